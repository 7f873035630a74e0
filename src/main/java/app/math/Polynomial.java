/*
 * Represents polynomials over a GaloisField as trimmed coefficient arrays. It provides the
 * operations a codec needs: addition, which equals subtraction in characteristic two, scalar
 * multiplication and evaluation. Each result is either a new instance or one of the operands, and
 * no method here writes to an existing array.
 */
package app.math;

import java.util.Arrays;

import app.codec.GaloisField;

/** A polynomial over a {@link GaloisField}, coefficients highest degree first, without leading zeros. */
public final class Polynomial {
    public final GaloisField field;
    public final int[] coefficients;

    public Polynomial(GaloisField field, int[] coefficients) {
        // An empty array has no constant term to keep, so it is rejected; zero is written as {0}.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int first = 0;
        // Trimming stops at the last entry, so an all-zero input keeps one zero: {0,0,3,1} becomes
        // {3,1}, and {0,0} becomes {0}.
        while (first < coefficients.length - 1 && coefficients[first] == 0) {
            first++;
        }
        this.coefficients = Arrays.copyOfRange(coefficients, first, coefficients.length);
    }

    public int degree() {
        return coefficients.length - 1;
    }

    public boolean isZero() {
        // This works because leading zeros were trimmed, so only {0} can have a zero first
        // coefficient.
        return coefficients[0] == 0;
    }

    public int getCoefficient(int degree) {
        // Counts from the end: for {3,1}, degree 0 is 1 and degree 1 is 3.
        return coefficients[coefficients.length - 1 - degree];
    }

    public Polynomial addOrSubtract(Polynomial other) {
        // GaloisField does not override equals, so both operands must share one field instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException();
        }
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        int[] smaller = coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            smaller = other.coefficients;
            larger = coefficients;
        }
        // The shorter array lines up with the low-degree end. {1,2,3} + {5,6} gives {1,2^5,3^6} =
        // {1,7,5}.
        int[] sum = larger.clone();
        int shift = larger.length - smaller.length;
        for (int i = 0; i < smaller.length; i++) {
            sum[shift + i] ^= smaller[i];
        }
        return new Polynomial(field, sum);
    }

    public Polynomial multiplyScalar(int scalar) {
        if (scalar == 0) {
            return field.zero;
        }
        if (scalar == 1) {
            return this;
        }
        int[] product = new int[coefficients.length];
        for (int i = 0; i < coefficients.length; i++) {
            product[i] = field.multiply(coefficients[i], scalar);
        }
        return new Polynomial(field, product);
    }

    /** Horner's rule; at 0 this is the constant term. */
    public int evaluateAt(int a) {
        int result = 0;
        for (int coefficient : coefficients) {
            result = field.multiply(a, result) ^ coefficient;
        }
        return result;
    }
}
