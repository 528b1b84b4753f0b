package app.delegates;

import Ze.q_2;

import _e.K_2;

import hf.o_2;

/**
 *
 * 可观察信息（属性变更会被观察）
 */
public final class OnChangeProperty extends ObservableProperty {

    final q_2 onChange;
    final Object initialValue;

    public OnChangeProperty(q_2 onChange, Object initialValue, Object value) {
        super(value);
        this.onChange = onChange;
        this.initialValue = initialValue;
    }

    @Override
    protected void afterChange(@sf.d_2 o_2 property, Object oldValue, Object newValue) {
        K_2.u(property, "property");
        onChange.d(property, oldValue, newValue);
    }
}
