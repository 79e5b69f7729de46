/*
 * A GatewayResponse that carries no data; its toString falls back to Object's default.
 */
package gateway.status;

import com.v3d.android.library.gateway.model.abstracts.GatewayResponse;

public class EmptyResult implements GatewayResponse {
    @Override
    public String toString() {
        return super.toString();
    }
}
