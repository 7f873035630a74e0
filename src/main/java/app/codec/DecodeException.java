/*
 * Checked exception that carries only a message, so callers must catch or declare it.
 */
package app.codec;

/** Thrown when a codeword has more errors than its check symbols can correct. */
public class DecodeException extends Exception {
    public DecodeException(String message) {
        super(message);
    }
}
