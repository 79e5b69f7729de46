/*
 * Declares an empty class with no fields or behaviour.
 */
package com.v3d.equalcore.internal.scenario.doctor.reason;

public class ReasonBase {
}
