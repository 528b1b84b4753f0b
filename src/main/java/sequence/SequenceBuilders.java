/*
 * Entry points that turn a suspending block over a SequenceScope into an Iterator or a Sequence.
 * buildIterator does the work: it wraps the block as a coroutine whose scope and completion are
 * one SequenceBuilderIterator. buildSequence returns a BuilderIterable that calls buildIterator
 * again for each iteration.
 */
package sequence;

import java.util.Iterator;

import org.jetbrains.annotations.NotNull;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.internal.InlineOnly;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.BuilderInference;
import kotlin.Deprecated;
import kotlin.DeprecationLevel;
import kotlin.ReplaceWith;
import kotlin.SinceKotlin;
import kotlin.Unit;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequenceScope;

class SequenceBuilders {
   static final int STATE_DONE = 4;
   static final int STATE_FAILED = 5;
   static final int STATE_MANY_NOT_READY = 1;
   static final int STATE_MANY_READY = 2;
   static final int STATE_NOT_READY = 0;
   static final int STATE_READY = 3;

   @Deprecated(
      level = DeprecationLevel.ERROR,
      message = "Use 'iterator { }' function instead.",
      replaceWith = @ReplaceWith(
         expression = "iterator(builderAction)",
         imports = {}
      )
   )
   @InlineOnly
   @SinceKotlin(
      version = "1.3"
   )
   private static final <T> Iterator<T> buildIteratorLegacy(@BuilderInference Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> builderAction) {
      // Deprecated at error level; delegates to buildIterator.
      return buildIterator(builderAction);
   }

   @Deprecated(
      level = DeprecationLevel.ERROR,
      message = "Use 'sequence { }' function instead.",
      replaceWith = @ReplaceWith(
         expression = "sequence(builderAction)",
         imports = {}
      )
   )
   @InlineOnly
   @SinceKotlin(
      version = "1.3"
   )
   private static final <T> Sequence<T> buildSequenceLegacy(@BuilderInference Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> builderAction) {
      return new BuilderIterable(builderAction);
   }

   @Deprecated(
      level = DeprecationLevel.ERROR,
      message = "Use SequenceScope class instead.",
      replaceWith = @ReplaceWith(
         expression = "SequenceScope<T>",
         imports = {}
      )
   )
   public static void sequenceScopeMarker() {
   }

   public SequenceBuilders() {
   }


   @NotNull
   @SinceKotlin(
      version = "1.3"
   )
   public static <T> Iterator<T> buildIterator(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      // Rejects a null block from Java callers with an exception before any iterator exists.
      Intrinsics.checkNotNullParameter(block, "block");
      SequenceBuilderIterator<T> iterator = new SequenceBuilderIterator<>();
      // createCoroutineUnintercepted only creates the coroutine without starting it, so the block
      // runs later, in steps, as the iterator resumes this next step; the iterator is both the
      // scope the block yields into and the continuation told when the block ends.
      iterator.setNextStep(IntrinsicsKt.<SequenceScope<? super T>, Unit>createCoroutineUnintercepted(block, iterator, iterator));
      return iterator;
   }


   @NotNull
   @SinceKotlin(
      version = "1.3"
   )
   public static <T> Sequence<T> buildSequence(@BuilderInference @NotNull Function2<? super SequenceScope<? super T>, ? super Continuation<? super Unit>, ? extends Object> block) {
      Intrinsics.checkNotNullParameter(block, "block");
      // No coroutine is created here; each later iterator call on the returned sequence builds a
      // fresh one, so the block runs once per iteration.
      return new BuilderIterable(block);
   }
}
