package app.delegates;

import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

public interface ReadOnlyProperty<T, V> {
    V getValue(T thisRef, @NotNull KProperty<?> property);
}
