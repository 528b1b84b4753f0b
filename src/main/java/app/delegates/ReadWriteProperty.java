package app.delegates;

import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
     @Override
     V getValue(T thisRef, @NotNull KProperty<?> property);

     void setValue(T thisRef, @NotNull KProperty<?> property, V value);
}
