/*
 * Checks the notNull, observable and vetoable property delegates through their getValue and
 * setValue calls. A Kotlin property reference named name stands in for the property, and its name
 * shows up in the error message and in the observer's report.
 */
package app.delegates;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.MutablePropertyReference0Impl;
import kotlin.reflect.KProperty;

import org.junit.Test;

public class DelegatesJobsTest {
    /**
     * Only the name of this reference is used, in messages and callbacks.
     */
    private final KProperty<?> name = new MutablePropertyReference0Impl(Object.class, "name", "getName()Ljava/lang/String;", 0);

    @Test
    public void notNullRefusesAReadBeforeTheFirstSet() {
        ReadWriteProperty<Object, String> p = Delegates.INSTANCE.notNull();
        // The message names the property taken from the reference.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> p.getValue(null, name));
        assertEquals("Property name should be initialized before get.", e.getMessage());
        p.setValue(null, name, "x");
        assertEquals("x", p.getValue(null, name));
    }

    @Test
    public void observableReportsEachChangeAfterItIsMade() {
        List<String> seen = new ArrayList<>();
        // The observer gets the property, the old value and the new one on each set; 1 to 2 and
        // then 2 to 3 here.
        ReadWriteProperty<Object, Integer> p = Delegates.INSTANCE.observable(1, (prop, old, now) -> {
            seen.add(prop.getName() + ":" + old + "->" + now);
            return Unit.INSTANCE;
        });
        p.setValue(null, name, 2);
        p.setValue(null, name, 3);
        assertEquals(3, (int) p.getValue(null, name));
        assertEquals(List.of("name:1->2", "name:2->3"), seen);
    }

    @Test
    public void vetoableKeepsTheOldValueWhenTheCheckRefuses() {
        // The check accepts only a larger value: 3 is refused and 5 stays, 8 is accepted.
        ReadWriteProperty<Object, Integer> p = Delegates.INSTANCE.vetoable(5, (prop, old, now) -> now > old);
        p.setValue(null, name, 3);
        assertEquals(5, (int) p.getValue(null, name));
        p.setValue(null, name, 8);
        assertEquals(8, (int) p.getValue(null, name));
    }
}
