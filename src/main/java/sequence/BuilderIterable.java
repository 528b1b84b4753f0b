package sequence;

import java.util.Iterator;

import annotations.NotNull;
import functions.Function2;

public final class BuilderIterable implements Sequence {

    final Function2 block;

    public BuilderIterable(Function2 block) {
        this.block = block;
    }



    @Override
    @NotNull
    public Iterator iterator() {
        return SequenceFacade.buildIterator(this.block);
    }

}
