/*
 * Tests TakeSequence, which limits a Kotlin Sequence to a count, and SequenceBuilders, which turn
 * a suspending block into a Sequence or an Iterator. The Kotlin lambdas are called directly from
 * Java. Each sequence is read to its end through the list helper.
 */
package sequence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;
import kotlin.sequences.SequencesKt;

import org.junit.Test;

public class SequenceJobsTest {
    /**
     * Collects what one fresh iterator gives, in order, so the sequence must be finite.
     */
    private static <T> List<T> list(Sequence<T> s) {
        List<T> out = new ArrayList<>();
        s.iterator().forEachRemaining(out::add);
        return out;
    }

    @Test
    public void takeSequenceTakesDropsAndIterates() {
        TakeSequence<Integer> first3 = new TakeSequence<>(SequencesKt.sequenceOf(1, 2, 3, 4, 5), 3);
        assertEquals(List.of(1, 2, 3), list(first3));
        assertEquals(List.of(2, 3), list(first3.drop(1)));
        assertEquals(List.of(1, 2), list(first3.take(2)));
        assertEquals(List.of(), list(first3.drop(3)));
        assertThrows(IllegalArgumentException.class, () -> new TakeSequence<>(first3, -1));
    }

    @Test
    public void takeBeyondTheEndStopsAtTheEnd() {
        // The limit of 5 is larger than the two source elements, so take(10) still stops after 2,
        // and the iterator throws NoSuchElementException once both are used.
        TakeSequence<Integer> seq = new TakeSequence<>(SequencesKt.sequenceOf(1, 2), 5);
        assertEquals(List.of(1, 2), list(seq.take(10)));
        Iterator<Integer> it = seq.iterator();
        it.next();
        it.next();
        assertFalse(it.hasNext());
        assertThrows(NoSuchElementException.class, it::next);
    }

    @Test
    public void builderSequenceYieldsWhatTheBlockHandsOn() {
        // The Java form of a suspending lambda: the scope and the continuation are passed in
        // explicitly, and the result of yieldAll becomes the block's result.
        Function2<SequenceScope<? super Integer>, Continuation<? super Unit>, Object> block =
                (scope, cont) -> scope.yieldAll(List.of(1, 2, 3).iterator(), cont);
        assertEquals(List.of(1, 2, 3), list(SequenceBuilders.buildSequence(block)));
    }

    @Test
    public void builderIteratorRunsTheBlockOneStepAtATime() {
        List<String> log = new ArrayList<>();
        Function2<SequenceScope<? super String>, Continuation<? super Unit>, Object> block = (scope, cont) -> {
            log.add("ran");
            return scope.yield("a", cont);
        };
        Iterator<String> it = SequenceBuilders.buildIterator(block);
        // Building the iterator does not run the block; the block runs only when next asks for the
        // first value.
        assertEquals(List.of(), log);
        assertEquals("a", it.next());
        assertFalse(it.hasNext());
        assertEquals(List.of("ran"), log);

        Iterator<String> failing = SequenceBuilders.buildIterator((scope, cont) -> {
            throw new ArithmeticException();
        });
        // The first hasNext rethrows the block's exception. After that the iterator is in a failed
        // state, and any further call throws IllegalStateException.
        assertThrows(ArithmeticException.class, failing::hasNext);
        assertThrows(IllegalStateException.class, failing::hasNext);
    }
}
