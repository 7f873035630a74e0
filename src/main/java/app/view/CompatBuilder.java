package app.view;

/** Builder implementation for the platform below API 29. */
public class CompatBuilder {
}
