package app.support;

/** A shared default value. */
public final class Defaults {
    /**
     * A unique sentinel object. Object.equals compares identity, so only this instance matches it.
     */
    public static final Object VALUE = new Object();

    private Defaults() {
    }
}
