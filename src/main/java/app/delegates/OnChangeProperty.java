/*
 * Observable delegate that calls the supplied three-argument callback with the property, old value
 * and new value after each write has been stored; the callback runs even when the old and new
 * values are equal.
 */
package app.delegates;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 *
 * 可观察信息（属性变更会被观察）
 */
public final class OnChangeProperty extends ObservableProperty {

    final Function3 onChange;
    final Object initialValue;

    public OnChangeProperty(Function3 onChange, Object initialValue, Object value) {
        super(value);
        this.onChange = onChange;
        this.initialValue = initialValue;
    }

    @Override
    protected void afterChange(@org.jetbrains.annotations.NotNull KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        onChange.invoke(property, oldValue, newValue);
    }
}
