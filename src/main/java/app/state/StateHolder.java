/*
 * A mutable holder whose public listener field stays null until someone assigns it.
 */
package app.state;

/**
 * Holds the listener that is told when the state changes.
 */
public class StateHolder {
    public StateListener listener;
}
