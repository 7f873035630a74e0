/*
 * Two static pass-through helpers that callers route string literals through; neither one alters
 * or copies its input.
 */
package app.browser.ui;

/**
 * The app hides some of its strings from a reader. They are not decoded here: both methods hand back their argument
 * unchanged, so a hidden (blank) literal stays what it is.
 */
public final class StringDecoder {

    public static String decode(String text) {
        return text;
    }

    public static String decodeText(String text) {
        return text;
    }
}
