/*
 * Declares one callback with no arguments and no result, for code to run when it is triggered.
 */
package action;

/**
 * What ActionClickListener's action 0 runs.
 */
public interface ActionHandler {
    void perform();
}
