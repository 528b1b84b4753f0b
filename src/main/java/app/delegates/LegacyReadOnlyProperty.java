package app.delegates;

import kotlin.reflect.KProperty;

import kotlin.SinceKotlin;
import org.jetbrains.annotations.NotNull;

@SinceKotlin(version = "1.4")
public interface LegacyReadOnlyProperty<T, D> {

    D getValue(T thisRef, @NotNull KProperty<?> property);
}
