package app.delegates;

import hf.o_2;

public interface ReadOnlyProperty<T, V> {
    V getValue(T thisRef, @sf.d_2 o_2<?> property);
}
