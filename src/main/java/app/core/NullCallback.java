/*
 * A DebugBackend.ResultListener whose onResult ignores every result it receives.
 */
package app.core;

final class NullCallback
  implements DebugBackend.ResultListener
{
  
  @Override
  public final void onResult(String id, DebugBackend.Result result){}
}
