/*
 * Shared mutable fields, all null at first, that callers use together to coordinate opening the
 * overflow menu.
 */
package app.dispatch;

import app.state.StateHolder;

/**
 * The overflow-menu state that TaskRunner case 0 reads: the menu state, the menu view, the
 * presenter shown last and the pending open task.
 */
public class OverflowMenuState {
    public StateHolder stateHolder;
    public Object view;
    public Presenter activePresenter;
    public Runnable pendingTask;
}
