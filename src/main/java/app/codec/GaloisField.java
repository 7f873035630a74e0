/*
 * Builds the exponent and logarithm tables once, in the constructor, so that multiplying and
 * inverting become table lookups. Polynomial keeps a reference to its field and uses multiply and
 * the zero and one constants.
 */
package app.codec;

import app.math.Polynomial;

/**
 * The field GF(2^m) of {@code size} elements: addition is XOR, products go through tables of
 * powers of the primitive element (expTable[k] = a^k, logTable[a^k] = k).
 */
public final class GaloisField {
    /** GF(256) with primitive polynomial x^8 + x^4 + x^3 + x^2 + 1, generator base 0. */
    public static final GaloisField DEFAULT = new GaloisField(0x011D, 256, 0);

    public final int[] expTable;
    public final int[] logTable;
    public final int size;
    public final int generatorBase;
    public final Polynomial zero;
    public final Polynomial one;

    public GaloisField(int primitive, int size, int generatorBase) {
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // A shift past size-1 means a degree-m term appeared, so the primitive polynomial is
            // XORed in to reduce it. In GF(256), 0x80<<1 = 0x100 becomes (0x100^0x11D)&0xFF =
            // 0x1D.
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // Powers repeat with period size-1, so only that many entries are logged. logTable[0] is
        // never read, because both multiply and inverse turn 0 away first.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }
        this.zero = new Polynomial(this, new int[]{0});
        this.one = new Polynomial(this, new int[]{1});
    }

    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Adds the exponents modulo size-1. In GF(256), a^200 times a^100 is a^(300 mod 255) =
        // a^45.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    public int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // a^k times a^(size-1-k) is a^(size-1) = 1. For a = 1 the log is 0, so this reads
        // expTable[size-1], which the first loop set to 1.
        return expTable[size - 1 - logTable[a]];
    }
}
