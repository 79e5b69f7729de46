/*
 * Maps a key to a string, with a default value passed alongside each lookup.
 */
package com.v3d.equalcore.external.manager;

public interface StringResolver {
	
	String resolve(String key, String defaultVal);
}
