/*
 * Callback contract with one method that takes a single string message.
 */
package com.newrelic.agent.android.a;

public interface a_2 {
    void a(String message);
}
