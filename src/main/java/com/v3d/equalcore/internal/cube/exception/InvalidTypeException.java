package com.v3d.equalcore.internal.cube.exception;

/**
 * Thrown when a cube column or value has a type that the cube tables can't store (only Long,
 * String and Double can be).
 */
public class InvalidTypeException extends RuntimeException {

    public InvalidTypeException() {
        super("Unsupported cube column type");
    }
}
