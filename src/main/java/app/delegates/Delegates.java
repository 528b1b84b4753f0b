package app.delegates;

import Ze.q_2;

import _e.K_2;

import hf.o_2;

import kotlin.Unit;

public final class Delegates {
    @sf.d_2
    public static final Delegates INSTANCE = new Delegates();

    private Delegates() {
    }

    @sf.d_2
    public final <T> ReadWriteProperty<Object, T> notNull() {
        return new NotNullProperty<T>();
    }

    @sf.d_2
    public final <T> ReadWriteProperty<Object, T> observable(T initialValue, @sf.d_2 q_2<? super o_2<?>, ? super T, ? super T, Unit> onChange) {
        K_2.u(onChange, "onChange");
        return new OnChangeProperty(onChange, initialValue, initialValue);
    }

    @sf.d_2
    public final <T> ReadWriteProperty<Object, T> vetoable(T initialValue, @sf.d_2 q_2<? super o_2<?>, ? super T, ? super T, Boolean> onChange) {
        K_2.u(onChange, "onChange");
        return new VetoableProperty(onChange, initialValue, initialValue);
    }
}
