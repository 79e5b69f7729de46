/*
 * Passes each message to a private d instance while holding this object's lock.
 */
package com.newrelic.agent.android.a;

public class c implements a_2 {
    private a_2 a = new d();

    @Override
    public void a(String message) {
        synchronized (this) {
            a.a(message);
        }
    }
}
