/*
 * Empty public class in the marker package, declaring no fields or methods.
 */
package com.v3d.equalcore.internal.task.config.marker;

public class TaskSerializerPlaceholderQ {
}
