/*
 * Fills Kotlin's PlatformImplementations hooks for suppressed exceptions by passing them to the
 * JDK's Throwable.getSuppressed and addSuppressed, after Kotlin null checks on each argument.
 */
package app.util2;

import kotlin.collections.ArraysKt;

import kotlin.internal.PlatformImplementations;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public  class SuppressingStrategy extends PlatformImplementations
{
  @Override
  @NotNull
  public List<Throwable> getSuppressed(@NotNull Throwable exception)
  {
    // Throws, naming the parameter, if exception is null, before any JDK call is made.
    Intrinsics.checkNotNullParameter(exception, "exception");
    Throwable[] suppressed = exception.getSuppressed();
    Intrinsics.checkNotNullExpressionValue(suppressed, "exception.suppressed");
    return ArraysKt.asList(suppressed);
  }
  
  @Override
  public void addSuppressed(@NotNull Throwable cause, @NotNull Throwable exception)
  {
    Intrinsics.checkNotNullParameter(cause, "cause");
    Intrinsics.checkNotNullParameter(exception, "exception");
    // Attaches exception to cause, so cause is the one that lists it among its suppressed
    // exceptions.
    cause.addSuppressed(exception);
  }
}
