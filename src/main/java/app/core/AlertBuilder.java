/*
 * Collects dialog settings into one AlertParams and turns them into an AlertDialogHolder in
 * create(). Each setter takes a button's label from a string resource, stores the listener and
 * returns the builder so calls can be chained.
 */
package app.core;

import android.content.Context;
import android.content.DialogInterface;

import app.shell.R;

/** Builds an {@link AlertDialogHolder} from its {@link AlertParams}. */
public class AlertBuilder {

    public final AlertParams params;

    public AlertBuilder(Context context) {
        params = new AlertParams(context);
    }

    public AlertBuilder setCancelAction(DialogInterface.OnClickListener listener) {
        params.negativeText = params.context.getText(R.string.w2at);
        params.negativeListener = listener;
        return this;
    }

    public AlertBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        params.positiveText = params.context.getText(R.string.sjcj);
        params.positiveListener = listener;
        return this;
    }

    /**
     * Every call builds a new dialog from the same params object.
     */
    public AlertDialogHolder create() {
        return new AlertDialogHolder(params);
    }
}
