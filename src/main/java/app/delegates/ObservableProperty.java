package app.delegates;

import _e.K_2;

import hf.o_2;

public abstract class ObservableProperty<V> implements ReadWriteProperty<Object, V> {
    private V value;

    public ObservableProperty(V value) {
        this.value = value;
    }

    protected boolean beforeChange(@sf.d_2 o_2<?> property, V oldValue, V newValue) {
        K_2.u(property, "property");
        return true;
    }

    protected void afterChange(@sf.d_2 o_2<?> property, V oldValue, V newValue) {
        K_2.u(property, "property");
    }

    @Override
    public V getValue(@sf.e_2 Object thisRef, @sf.d_2 o_2<?> property) {
        K_2.u(property, "property");
        return value;
    }

    @Override
    public void setValue(@sf.e_2 Object thisRef, @sf.d_2 o_2<?> property, V value) {
        K_2.u(property, "property");
        V oldValue = this.value;
        if (!beforeChange(property, oldValue, value)) {
            return;
        }
        this.value = value;
        afterChange(property, oldValue, value);
    }
}
