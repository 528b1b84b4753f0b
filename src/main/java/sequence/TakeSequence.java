package sequence;

import java.util.Iterator;

import annotations.NotNull;
import jvm.Intrinsics;

public final class TakeSequence<T> implements Sequence<T>, DropSequence<T> {

   private final Sequence<T> sequence;
   private final int count;

   public TakeSequence(@NotNull Sequence<? extends T> sequence, int count) {

      super();
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.sequence = (Sequence<T>) sequence;
      this.count = count;
      if(!(this.count >= 0)) {
         String message = "count must be non-negative, but was " + this.count + '.';
         throw new IllegalArgumentException(message.toString());
      }
   }

     public static final int getCount(TakeSequence takeSequence) {
        return takeSequence.count;
     }

     public static final Sequence getSequence(TakeSequence takeSequence) {
        return takeSequence.sequence;
    }


   @Override
   @NotNull
   public Sequence<T> drop(int n) {
      return n >= this.count ? SequenceFacade.emptySequence() : new SubSequence<>(this.sequence, n, this.count);
   }

   @Override
   @NotNull
   public Iterator<T> iterator() {
      return new CountLimitedIterator(this);
   }

   @Override
   @NotNull
   public Sequence<T> take(int n) {
      return n >= this.count ? this : new TakeSequence<>(this.sequence, n);
   }
}
