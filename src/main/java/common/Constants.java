/*
 * A single global int that any code can change; it starts at 0.
 */
package common;

public final class Constants {
    public static int mode;
}
