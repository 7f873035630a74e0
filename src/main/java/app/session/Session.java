package app.session;

/**
 * A session handed to a Consumer (TaskRunner case 6). It has no members of its own.
 */
public class Session {
}
