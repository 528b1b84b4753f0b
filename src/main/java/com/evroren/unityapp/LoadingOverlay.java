/*
 * Builds and manages a full-screen loading view. show creates a fresh view with a background, a
 * top-centred logo and a bottom spinner, then adds it to the caller's FrameLayout. dismiss fades
 * that view to transparent over 500 ms and leaves its removal to ViewRemovingAnimatorListener. One
 * lazily created instance holds the current view, so show and dismiss must go through the same
 * instance, and as Android views they must run on the UI thread.
 */
package com.evroren.unityapp;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class LoadingOverlay
{
	/**
	 * The static instance holds a View, so the lint warning about keeping a Context in a static
	 * field is suppressed.
	 */
	@SuppressLint("StaticFieldLeak")
	private static LoadingOverlay instance;

	/**
	 * Latest view added by show, null until show first runs; a later show replaces this reference,
	 * and only the newest view is tracked.
	 */
	View overlayView;

	private View createLoadingView(Activity activity)
	{
		RelativeLayout backgroundView = new RelativeLayout(activity);
		backgroundView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		// The container and a full-size child image both use the same drawable; the child scales
		// it with CENTER_CROP over the whole area.
		backgroundView.setBackgroundResource(R.drawable.loading_bor);

		ImageView backgroundImage = new ImageView(activity);
		backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
		backgroundImage.setBackgroundResource(R.drawable.loading_bor);
		backgroundImage.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		backgroundView.addView(backgroundImage);

		ImageView imgLogo = new ImageView(activity);
		imgLogo.setImageResource(R.drawable.loading_logo);
		RelativeLayout.LayoutParams logoParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		logoParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		logoParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imgLogo.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imgLogo.setLayoutParams(logoParams);
		backgroundView.addView(imgLogo);

		ProgressBar spinner = new ProgressBar(activity);
		RelativeLayout.LayoutParams spinnerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		spinnerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// LayoutParams margins are in raw pixels, so this gap differs in size across screen
		// densities.
		spinnerParams.bottomMargin = 16;
		spinner.setLayoutParams(spinnerParams);
		backgroundView.addView(spinner);

		return backgroundView;
	}

	/**
	 * Created on first use and then reused, so every caller shares one overlayView reference.
	 */
	public static LoadingOverlay getInstance()
	{
		if (instance == null)
		{
			instance = new LoadingOverlay();
		}
		return instance;
	}

	public void dismiss()
	{
		// Returns early when show never ran or the view is already detached, so repeated dismiss
		// calls do not start the fade again.
		if (overlayView == null || overlayView.getParent() == null)
		{
			return;
		}

		overlayView
				.animate()
				.alpha(0)
				.setDuration(500)
				.setListener(new ViewRemovingAnimatorListener(this))
				.start();
	}

	public void show(Activity activity, FrameLayout view)
	{
		overlayView = createLoadingView(activity);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT,
				Gravity.CENTER);
		view.addView(overlayView, layoutParams);

	}
}
