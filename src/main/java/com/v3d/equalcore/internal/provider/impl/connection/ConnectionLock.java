/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.v3d.equalcore.internal.provider.impl.connection;

class ConnectionLock {}
