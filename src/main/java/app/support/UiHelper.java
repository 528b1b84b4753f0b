/*
 * Builds activity-bound UI in code: a short Toast, and a loading Dialog that shows an
 * indeterminate spinner beside a text label on a rounded background. Both methods check that the
 * activity is not finishing and, from API 17, not destroyed before showing anything.
 */
package app.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import decoder.StringDecoder;

/**
 * Holds no state, so each call builds fresh views for the activity it is given.
 */
public class UiHelper {

    /**
     * Displays a {@link Toast} with the specified message on the given Activity.
     * Before showing the toast, it checks if the activity is in a valid state
     * (not finishing or destroyed).
     *
     * @param activity The activity context
     * @param message  The message to display
     */
    public static void showToast(Activity activity, String message) {
        // isDestroyed exists only from API 17, so older devices can check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isFinishing() || activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }
    @SuppressLint("")
    public static Dialog createLoadingDialog(Activity activity) {
        // The dialog is built before any state check, so it is returned even when it was never
        // shown; callers cannot assume it is visible.
        Dialog loadingDialog = new Dialog(activity);

        LinearLayout linearLayout = new LinearLayout(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        layoutParams.setMargins(0, 0, 0, 0);
        linearLayout.setLayoutParams(layoutParams);
        // This padding and the 24 left margin below are raw pixels, while the width of 280 goes
        // through DpUtils.dpToPx, so their proportions shift with screen density.
        linearLayout.setPadding(16, 20, 16, 20);

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(8f);
        gradientDrawable.setColor(Color.parseColor(StringDecoder.decode(new byte[]{}, "")));
        linearLayout.setBackground(gradientDrawable);

        ProgressBar progressBar = new ProgressBar(activity, null, android.R.attr.progressBarStyle);
        progressBar.setIndeterminate(true);
        progressBar.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        ));

        TextView textView = new TextView(activity);
        // Weight 1 lets the label take all the width the spinner leaves in the horizontal row.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
        );
        textViewParams.gravity = Gravity.CENTER_VERTICAL;
        textViewParams.leftMargin = 24;
        textView.setLayoutParams(textViewParams);
        textView.setText(StringDecoder.decode(new byte[]{}, ""));

        linearLayout.addView(progressBar);
        linearLayout.addView(textView);

        loadingDialog.setContentView(linearLayout);

        // Only the width is changed here; the other window attributes are written back as they
        // were read.
        Window window = loadingDialog.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.width = DpUtils.dpToPx(activity, 280);
        window.setAttributes(windowParams);
        // A transparent window background lets only the rounded GradientDrawable show, not the
        // default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Same API split as in showToast, so the dialog is never shown for an activity that is
        // going away.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                loadingDialog.show();
            }
        } else {
            if (!activity.isFinishing()) {
                loadingDialog.show();
            }
        }
        return loadingDialog;
    }
}
