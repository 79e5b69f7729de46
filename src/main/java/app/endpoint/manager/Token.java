/*
 * Creates opaque string tokens from a signer, a claimant, the current wall-clock time and a random
 * number, and compares tokens by that string alone. Example: create("a", "b") gives "a/b/"
 * followed by the time in milliseconds, "/" and a random double.
 */
package app.endpoint.manager;

import android.os.SystemClock;

public class Token {

    /* ---------------------------------- Token's life --------------------------------------- */
    public static Token create(String signer, String claimant) {
        String value = signer + "/" + claimant + "/" + System.currentTimeMillis() + "/" + Math.random();
        SystemClock.elapsedRealtime();
        return new Token(value);
    }

    /* ---------------------------------- Members -------------------------------------------- */
    private final String value;

    private Token(String value) {
        this.value = value;
    }
    /* ---------------------------------------------------------------------------------------- */

    @Override
    public boolean equals(Object o) {
        // equals and hashCode both use value, which keeps them consistent for hash-based
        // collections.
        return (o != null && o instanceof Token && ((Token) o).value != null && value != null && value.equals(((Token) o).value));
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
