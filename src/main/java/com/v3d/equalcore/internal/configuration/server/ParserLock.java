/*
 * Empty class with no fields or methods; ServerConfigJsonParser creates one per instance.
 */
package com.v3d.equalcore.internal.configuration.server;

public class ParserLock {
}
