package com.v3d.equalcore.external.manager.session;

/**
 * Interface received to trigger an Android Webview based Session.
 */
public interface EQSessionListener {
}
