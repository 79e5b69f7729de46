package com.v3d.equalcore.internal.utils;

/**
 * Has no members: its holders only create it, so any use relies on its type alone.
 */
public class EmptyMarker {
}
