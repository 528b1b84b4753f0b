package ads;

import com.appsflyer.independent.AppGlobals;

import base.BaseProvider;

/**
 * The SDK side's name for an offerwall provider (base.BaseProvider): connect is its initialize, showPlacement its
 * show. Made before any activity exists, it shows its loading overlay on the current activity.
 */
public abstract class AdProvider extends BaseProvider {
    public AdProvider() {
        super(null);
    }

    public abstract void connect();

    public abstract void showPlacement();

    @Override
    public void initialize() {
        connect();
    }

    @Override
    public void show() {
        showPlacement();
    }

    @Override
    public void showLoading() {
        if (AppGlobals.getActivity() != null) {
            activity = AppGlobals.getActivity();
        }
        super.showLoading();
    }
}
