package app.view;

/** Builder implementation for API 29. */
public class CompatBuilder29 extends CompatBuilder {
}
