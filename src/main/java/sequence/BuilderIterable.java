/*
 * Sequence over a coroutine builder block; each iterator call starts a new run of the block
 * through SequenceBuilders.buildIterator.
 */
package sequence;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.functions.Function2;
import kotlin.sequences.Sequence;

public final class BuilderIterable implements Sequence {

    final Function2 block;

    public BuilderIterable(Function2 block) {
        this.block = block;
    }



    @Override
    @NotNull
    public Iterator iterator() {
        return SequenceBuilders.buildIterator(this.block);
    }

}
