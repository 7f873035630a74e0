/*
 * Keeps the single ServiceLocator instance, created when this class is first loaded.
 */
package transfer;

public final class ServiceLocatorHolder {
    public static final ServiceLocator instance = new ServiceLocator();
}
