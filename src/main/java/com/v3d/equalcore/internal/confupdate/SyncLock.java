/*
 * Empty class; ConfigurationManager holds one instance of it in a final field.
 */
package com.v3d.equalcore.internal.confupdate;

public class SyncLock {
}
