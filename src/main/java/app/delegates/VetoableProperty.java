package app.delegates;

import Ze.q_2;

import _e.K_2;

import hf.o_2;

/**
 *
 * 可取消的变更信息（beforeChange会被观察）
 */
public final class VetoableProperty extends ObservableProperty {
    final q_2 onChange;
    final Object initialValue;

    public VetoableProperty(q_2 onChange, Object initialValue, Object value) {
        super(value);
        this.onChange = onChange;
        this.initialValue = initialValue;
    }

    @Override
    protected boolean beforeChange(@sf.d_2 o_2 property, Object oldValue, Object newValue) {
        K_2.u(property, "property");
        return (Boolean) onChange.d(property, oldValue, newValue);
    }
}
