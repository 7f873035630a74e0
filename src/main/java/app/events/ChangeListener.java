package app.events;

/** A listener kept in a listener set. */
public interface ChangeListener {
}
