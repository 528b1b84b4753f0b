/*
 * Singleton factory for property delegates. notNull gives a delegate that must be written before
 * it is read. observable gives one that calls a callback after every write, and vetoable gives one
 * whose callback can reject a write.
 */
package app.delegates;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

import kotlin.Unit;

public final class Delegates {
    @org.jetbrains.annotations.NotNull
    public static final Delegates INSTANCE = new Delegates();

    private Delegates() {
    }

    @org.jetbrains.annotations.NotNull
    public final <T> ReadWriteProperty<Object, T> notNull() {
        return new NotNullProperty<T>();
    }

    @org.jetbrains.annotations.NotNull
    public final <T> ReadWriteProperty<Object, T> observable(T initialValue, @org.jetbrains.annotations.NotNull Function3<? super KProperty<?>, ? super T, ? super T, Unit> onChange) {
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        // The initial value is passed twice, once kept as initialValue and once as the starting
        // stored value, so both are equal at creation.
        return new OnChangeProperty(onChange, initialValue, initialValue);
    }

    @org.jetbrains.annotations.NotNull
    public final <T> ReadWriteProperty<Object, T> vetoable(T initialValue, @org.jetbrains.annotations.NotNull Function3<? super KProperty<?>, ? super T, ? super T, Boolean> onChange) {
        Intrinsics.checkNotNullParameter(onChange, "onChange");
        return new VetoableProperty(onChange, initialValue, initialValue);
    }
}
