/*
 * Drives a suspendable builder block as a pull iterator. hasNext resumes the block through
 * nextStep until it parks one value via yield, parks a non-empty iterator via yieldAll, or
 * finishes, and then resumeWith marks it done. next hands out the parked value or one element of
 * the parked iterator. setNextStep must be called before the first hasNext; each resumption
 * consumes nextStep, so the block runs only as far as the consumer pulls.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.sequences.SequenceScope;

import static sequence.SequenceBuilders.*;

/**
 * The iterator behind SequenceBuilders.buildIterator: it runs the builder block as a coroutine,
 * one step per value (yield) or per handed-on iterator (yieldAll), and is the block's completion.
 */
final class SequenceBuilderIterator<T> extends SequenceScope<T> implements Iterator<T>, Continuation<Unit> {
    private int state = STATE_NOT_READY;
    private T nextValue;
    private Iterator<? extends T> nextIterator;
    private Continuation<? super Unit> nextStep;

    void setNextStep(Continuation<? super Unit> nextStep) {
        this.nextStep = nextStep;
    }

    @Override
    public boolean hasNext() {
        while (true) {
            switch (state) {
                case STATE_NOT_READY:
                    break;
                case STATE_MANY_NOT_READY:
                    if (nextIterator.hasNext()) {
                        state = STATE_MANY_READY;
                        return true;
                    }
                    // The handed-on iterator is used up; drop it and resume the block for its next
                    // step.
                    nextIterator = null;
                    break;
                case STATE_READY:
                case STATE_MANY_READY:
                    return true;
                case STATE_DONE:
                    return false;
                default:
                    // STATE_FAILED ends here: a resumption that threw never reached a yield or
                    // completion to reset the state, so the iterator refuses to continue.
                    throw new IllegalStateException("Iterator has failed.");
            }
            // run the block to its next yield; it stays FAILED if the block throws
            state = STATE_FAILED;
            Continuation<? super Unit> step = nextStep;
            nextStep = null;
            step.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public T next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Trace: yieldAll over [1, 2] parks the list; hasNext finds 1 and moves to MANY_READY;
        // next returns 1 and goes back to MANY_NOT_READY; the next hasNext finds 2, and the one
        // after that drops the list and resumes the block.
        if (state == STATE_MANY_READY) {
            state = STATE_MANY_NOT_READY;
            return nextIterator.next();
        }
        state = STATE_NOT_READY;
        T value = nextValue;
        nextValue = null;
        return value;
    }

    @Override
    public Object yield(T value, Continuation<? super Unit> continuation) {
        nextValue = value;
        state = STATE_READY;
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public Object yieldAll(Iterator<? extends T> iterator, Continuation<? super Unit> continuation) {
        // An empty iterator returns Unit at once, so the block goes on without suspending, inside
        // the same resumption.
        if (!iterator.hasNext()) {
            return Unit.INSTANCE;
        }
        nextIterator = iterator;
        state = STATE_MANY_NOT_READY;
        nextStep = continuation;
        return IntrinsicsKt.getCOROUTINE_SUSPENDED();
    }

    @Override
    public void resumeWith(Object result) {
        // A failure result rethrows the block's exception out of resumeWith, into the hasNext call
        // that resumed it, leaving the state at FAILED.
        ResultKt.throwOnFailure(result);
        state = STATE_DONE;
    }

    @Override
    public CoroutineContext getContext() {
        return EmptyCoroutineContext.INSTANCE;
    }
}
