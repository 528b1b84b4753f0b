/*
 * Holds a View weakly so it can be collected. get() may return null.
 */
package view.ref;

import android.view.View;

import java.lang.ref.WeakReference;

public class ViewRef extends WeakReference<View> {
    public ViewRef(View view) {
        super(view);
    }
}
