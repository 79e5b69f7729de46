package com.v3d.equalcore.internal.serialization.task;

/**
 * Empty placeholder type with no fields or behaviour.
 */
public class TaskTriggerEntity {}
