/*
 * Delegate for a property with no initial value: reading it before any write throws
 * IllegalStateException naming the property.
 */
package app.delegates;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

final class NotNullProperty<T> implements ReadWriteProperty<Object, T> {

    private T value;

    public NotNullProperty() {
    }

    @Override
    @org.jetbrains.annotations.NotNull
    public T getValue(@org.jetbrains.annotations.Nullable Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Null marks the unset state; because setValue rejects null, a written property cannot go
        // back to it.
        if (value == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }

    @Override
    public void setValue(@org.jetbrains.annotations.Nullable Object thisRef, @org.jetbrains.annotations.NotNull KProperty<?> property, @org.jetbrains.annotations.NotNull T value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Both arguments are checked before storing, so a rejected null leaves the earlier value
        // in place.
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
}
