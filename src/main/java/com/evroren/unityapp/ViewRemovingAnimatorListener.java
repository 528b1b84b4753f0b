/*
 * Removes LoadingOverlay's overlayView from its parent when an animation ends and does nothing on
 * start, repeat or cancel. The view is read from the overlay at the end of the animation, so the
 * listener acts on whatever view the field holds at that moment. Android also calls onAnimationEnd
 * after a cancel, so a cancelled animation still removes the view.
 */
package com.evroren.unityapp;

import android.animation.Animator;
import android.view.ViewGroup;

class ViewRemovingAnimatorListener implements Animator.AnimatorListener {
    final LoadingOverlay loadingOverlay;

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationStart(Animator animator) {
    }

    ViewRemovingAnimatorListener(LoadingOverlay loadingOverlay) {
        this.loadingOverlay = loadingOverlay;
    }

    @Override // android.animation.Animator.AnimatorListener
    public void onAnimationEnd(Animator animator) {
        // Returns early when the field is null or the view is already detached, since a null
        // parent cannot be cast and called.
        if (this.loadingOverlay.overlayView == null || this.loadingOverlay.overlayView.getParent() == null) {
            return;
        }
        ((ViewGroup) this.loadingOverlay.overlayView.getParent()).removeView(this.loadingOverlay.overlayView);
    }
}
