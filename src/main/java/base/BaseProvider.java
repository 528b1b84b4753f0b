package base;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evroren.unityapp.LoadingOverlay;

/**
 * Base of the offerwall providers: holds the activity they show on, and shows the app's loading overlay
 * over its content while an offerwall loads.
 */
public abstract class BaseProvider {
    protected Activity activity;

    public BaseProvider(Activity activity) {
        this.activity = activity;
    }

    public abstract void initialize();

    public abstract void show();

    public void showLoading() {
        if (activity == null) {
            return;
        }
        LoadingOverlay.getInstance().show(activity, (FrameLayout) activity.findViewById(android.R.id.content));
    }

    public void hideLoading() {
        LoadingOverlay.getInstance().dismiss();
    }
}
