package app.delegates;

import hf.o_2;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
     @Override
     V getValue(T thisRef, @sf.d_2 o_2<?> property);

     void setValue(T thisRef, @sf.d_2 o_2<?> property, V value);
}
