/*
 * Mutable pair that links a presenter's menu to the callback it reports to.
 */
package app.dispatch;

import app.menu.CallbackHolder;
import app.menu.PresenterCallback;

/** A menu presenter's state: its menu and the callback it reports to. */
public class ViewState {
    public PresenterCallback callback;
    public CallbackHolder menu;
}
