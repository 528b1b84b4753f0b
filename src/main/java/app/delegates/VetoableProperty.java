/*
 * Delegate whose supplied callback decides each write before it happens: the callback's Boolean
 * result is returned from beforeChange, so false keeps the old value.
 */
package app.delegates;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 *
 * 可取消的变更信息（beforeChange会被观察）
 */
public final class VetoableProperty extends ObservableProperty {
    final Function3 onChange;
    final Object initialValue;

    public VetoableProperty(Function3 onChange, Object initialValue, Object value) {
        super(value);
        this.onChange = onChange;
        this.initialValue = initialValue;
    }

    @Override
    protected boolean beforeChange(@org.jetbrains.annotations.NotNull KProperty property, Object oldValue, Object newValue) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null result from the callback fails with NullPointerException when it is unboxed.
        return (Boolean) onChange.invoke(property, oldValue, newValue);
    }
}
