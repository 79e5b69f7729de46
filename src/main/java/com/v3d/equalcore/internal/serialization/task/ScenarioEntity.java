/*
 * Declares an empty public class in the task serialization package.
 */
package com.v3d.equalcore.internal.serialization.task;

public class ScenarioEntity {}
