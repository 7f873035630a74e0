/*
 * A holder that keeps a fixed reference to a single TextView.
 */
package app.text;

import android.widget.TextView;

/** Holds the TextView it helps. */
public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
