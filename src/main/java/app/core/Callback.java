/*
 * Callbacks keyed by a string id that report an ad's result and readiness and ask for it to be
 * cancelled or initialized.
 */
package app.core;

public interface Callback
{

  public abstract void notifyResult(String id, DebugBackend.Result result);

  public abstract void notifyReady(DebugBackend.NetworkChecker networkChecker, String id);

  public abstract void cancelAd(String id);

  public abstract void initAd(String id);
}
