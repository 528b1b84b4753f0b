package app.delegates;

import _e.K_2;

import hf.o_2;

final class NotNullProperty<T> implements ReadWriteProperty<Object, T> {

    private T value;

    public NotNullProperty() {
    }

    @Override
    @sf.d_2
    public T getValue(@sf.e_2 Object thisRef, @sf.d_2 o_2<?> property) {
        K_2.u(property, "property");
        if (value == null) {
            throw new IllegalStateException("Property " + property.getName() + " should be initialized before get.");
        }
        return value;
    }

    @Override
    public void setValue(@sf.e_2 Object thisRef, @sf.d_2 o_2<?> property, @sf.d_2 T value) {
        K_2.u(property, "property");
        K_2.u(value, "value");
        this.value = value;
    }
}
