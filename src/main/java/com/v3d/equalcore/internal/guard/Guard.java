package com.v3d.equalcore.internal.guard;

/**
 * Protection interface
 */

public interface Guard {

}
