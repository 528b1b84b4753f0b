package base;

import android.app.Activity;
import android.widget.FrameLayout;

import com.evroren.unityapp.LoadingOverlay;

/**
 * Base of the offerwall providers: holds the activity they show on, and shows a loading overlay of its own (the
 * splash keeps LoadingOverlay's shared one) over its content while an offerwall loads.
 */
public abstract class BaseProvider {
    protected Activity activity;
    private final LoadingOverlay loadingOverlay = new LoadingOverlay();

    public BaseProvider(Activity activity) {
        this.activity = activity;
    }

    public abstract void initialize();

    public abstract void show();

    public void showLoading() {
        if (activity == null) {
            return;
        }
        loadingOverlay.show(activity, (FrameLayout) activity.findViewById(android.R.id.content));
    }

    public void hideLoading() {
        loadingOverlay.dismiss();
    }
}
