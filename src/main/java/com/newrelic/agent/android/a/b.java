/*
 * Hands out one static c instance, created at class load, typed as a_2.
 */
package com.newrelic.agent.android.a;

public class b {
    private static c a = new c();

    public static a_2 a() {
        return a;
    }
}
