/*
 * Abstract java.util.Observable subtype that declares no members of its own.
 */
package com.v3d.equalcore.internal.confupdate.event;

import java.util.Observable;

public abstract class ConfigurationObservable extends Observable {
}
