package app.view;

/** Builder implementation for API 30 and up. */
public class CompatBuilder30 extends CompatBuilder29 {
}
