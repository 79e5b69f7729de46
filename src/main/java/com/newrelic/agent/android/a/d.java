/*
 * Implements a_2 by discarding every message it receives.
 */
package com.newrelic.agent.android.a;

public class d implements a_2 {
    @Override
    public void a(String message) {
    }
}
