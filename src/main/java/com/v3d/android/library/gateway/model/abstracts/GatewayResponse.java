package com.v3d.android.library.gateway.model.abstracts;

/**
 * Represents the basic server response object. This is an interface used as endpoint result type (see {@link GatewayAPI})
 */
public interface GatewayResponse {
}
