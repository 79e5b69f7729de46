package com.v3d.equalcore.external.manager.session;

/**
 * This class allows you to define marker to add in the current user session.
 */
public interface EQSessionMarker {

}
