/*
 * Plain mutable holder of a dialog's title, message, two buttons, item list and cancel listener;
 * only the context is fixed. AlertDialogHolder leaves out any button or item list whose field is
 * null.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

/** The values an {@link AlertBuilder} puts into its dialog. */
public class AlertParams {

    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;
    public DialogInterface.OnCancelListener onCancelListener;

    public AlertParams(Context context) {
        this.context = context;
    }
}
