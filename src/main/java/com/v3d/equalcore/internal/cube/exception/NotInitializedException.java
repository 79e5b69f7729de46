package com.v3d.equalcore.internal.cube.exception;

/**
 * Thrown when a cube is asked for before its {@link com.v3d.equalcore.internal.cubedb.CubeProvider}
 * has created or upgraded the cube tables.
 */
public class NotInitializedException extends Exception {

    public NotInitializedException() {
        super("Cube provider is not initialized yet");
    }
}
