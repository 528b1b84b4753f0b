/*
 * Iterator behind TakeSequence that passes through at most count elements of the wrapped sequence,
 * counting them down in left.
 */
package sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class CountLimitedIterator implements Iterator, KMappedMarker {

   @org.jetbrains.annotations.NotNull
   private final Iterator iterator;
   private int left;
   final TakeSequence takeSequence;

   CountLimitedIterator(TakeSequence takeSequence) {
      this.takeSequence = takeSequence;
      this.left = TakeSequence.getCount(this.takeSequence);
      this.iterator = TakeSequence.getSequence(takeSequence).iterator();
   }

   @org.jetbrains.annotations.NotNull
   public final Iterator getIterator() {
      return this.iterator;
   }

   public final int getLeft() {
      return this.left;
   }

   @Override
   public boolean hasNext() {
      boolean result;
      // Both checks are needed: with count 2 over five elements, hasNext turns false after two;
      // over one element, after one.
      if(this.left > 0 && this.iterator.hasNext()) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public Object next() {
      // Only a used-up limit throws here; when the wrapped iterator runs out first, its own next
      // decides what happens.
      if(this.left == 0) {
         throw new NoSuchElementException();
      } else {
         --this.left;
         return this.iterator.next();
      }
   }

   /**
    * Changing left moves the limit for the remaining elements.
    */
   public final void setLeft(int left) {
      this.left = left;
   }

   @Override
   public void remove() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }
}
