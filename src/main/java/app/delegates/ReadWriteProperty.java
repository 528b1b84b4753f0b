/*
 * Extends the read-only delegate contract with a setter taking the owner, property and new value.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface ReadWriteProperty<T, V> extends ReadOnlyProperty<T, V> {
     @Override
     V getValue(T thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property);

     void setValue(T thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property, V value);
}
