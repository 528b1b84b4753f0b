/*
 * Shows a short toast with the captured message, using the global AppContext.context; the text is
 * set at creation and set again before showing.
 */
package com.evroren.unityapp;

import core.AppContext;

import android.widget.Toast;

	final class ShowToastRunnable implements Runnable {
		final String message;
		
		ShowToastRunnable(String message) {
			this.message = message;
		}
		
		public void run() {
			Toast toast = Toast.makeText(AppContext.context, this.message, Toast.LENGTH_SHORT);
			toast.setText(this.message);
			toast.show();
		}
	}
