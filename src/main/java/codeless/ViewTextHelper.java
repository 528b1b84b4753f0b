package codeless;

import android.widget.TextView;

/** Reads the text a view shows, for the codeless checks. */
final class ViewTextHelper {
    private ViewTextHelper() {
    }

    static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? "" : text.toString();
    }
}
