/*
 * Static holder of two reflective Method slots shared across the process, so callers must check
 * each one for null before invoking it.
 */
package app.compat;

import java.lang.reflect.Method;

/**
 * The cached reflective methods TaskRunner case 3 invokes: method takes (token, Boolean, String),
 * fallbackMethod (token, Boolean). Both stay null until someone stores them.
 */
public final class ReflectCache {
    public static Method method;
    public static Method fallbackMethod;
}
