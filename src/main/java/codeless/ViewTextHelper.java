package codeless;

import android.widget.TextView;

/** Reads the text a view shows, for the codeless checks. */
final class ViewTextHelper {
    static String getText(TextView view) {
        return view.getText().toString();
    }
}
