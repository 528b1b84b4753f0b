package app.util2;

import collections.ArrayUtils;

import platform.SuppressionSupport;

import checks.Preconditions;

import java.util.List;

import annotations.NotNull;

public  class SuppressingStrategy extends SuppressionSupport
{
  @Override
  @NotNull
  public List<Throwable> getSuppressed(@NotNull Throwable exception)
  {
    Preconditions.checkParameterNotNull(exception, "exception");
    Throwable[] arrayOfThrowable = exception.getSuppressed();
    Preconditions.checkValueNotNull(arrayOfThrowable, "exception.suppressed");
    return ArrayUtils.asList(arrayOfThrowable);
  }
  
  @Override
  public void addSuppressed(@NotNull Throwable cause, @NotNull Throwable exception)
  {
    Preconditions.checkParameterNotNull(cause, "cause");
    Preconditions.checkParameterNotNull(exception, "exception");
    cause.addSuppressed(exception);
  }
}
