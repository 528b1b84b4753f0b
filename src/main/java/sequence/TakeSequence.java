/*
 * Sequence that yields at most count leading elements of a wrapped sequence, iterates through
 * CountLimitedIterator and folds further drop and take calls into single new sequences.
 */
package sequence;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;

public final class TakeSequence<T> implements Sequence<T>, kotlin.sequences.DropTakeSequence<T> {

   private final Sequence<T> sequence;
   private final int count;

   public TakeSequence(@NotNull Sequence<? extends T> sequence, int count) {

      super();
      Intrinsics.checkNotNullParameter(sequence, "sequence");
      this.sequence = (Sequence<T>) sequence;
      this.count = count;
      // A negative count is rejected here; zero is allowed and gives an empty iteration.
      if(!(this.count >= 0)) {
         String message = "count must be non-negative, but was " + this.count + '.';
         throw new IllegalArgumentException(message);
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
      // With count 5, drop(2) yields positions 2 to 4, and drop(5) or more yields nothing.
      return n >= this.count ? kotlin.sequences.SequencesKt.emptySequence() : new kotlin.sequences.SubSequence<>(this.sequence, n, this.count);
   }

   @Override
   @NotNull
   public Iterator<T> iterator() {
      return new CountLimitedIterator(this);
   }

   @Override
   @NotNull
   public Sequence<T> take(int n) {
      // With count 5, take(3) builds a take of 3 over the original sequence instead of nesting,
      // and take(7) returns this unchanged.
      return n >= this.count ? this : new TakeSequence<>(this.sequence, n);
   }
}
