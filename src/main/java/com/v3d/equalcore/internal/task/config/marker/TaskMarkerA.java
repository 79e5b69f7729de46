/*
 * Declares an empty public class with no fields, methods or superclass.
 */
package com.v3d.equalcore.internal.task.config.marker;

public class TaskMarkerA {
}
