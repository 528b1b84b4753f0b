/*
 * Contract for a delegate that only supplies a property's value.
 */
package app.delegates;

import kotlin.reflect.KProperty;

public interface ReadOnlyProperty<T, V> {
    V getValue(T thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property);
}
