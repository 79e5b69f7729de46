package app.bbox.model;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

/**
 * Carries no data; it only implements GatewayResponse.
 */
public class BboxMarker implements GatewayResponse { }
