/*
 * Provides one static monitor object, lock, shared by all code that synchronizes on it.
 */
package transfer;

// The transfer service; ActionClickListener only reads its lock and instance.
public final class ServiceLocator {
    public static final Object lock = new Object();
}
