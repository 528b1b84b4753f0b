package app.delegates;

import hf.o_2;

import kotlin.SinceKotlin;

@SinceKotlin(version = "1.4")
public interface LegacyReadOnlyProperty<T, D> {

    D getValue(T thisRef, @sf.d_2 o_2<?> property);
}
