/*
 * Holds one fetch's gateway name info and link state. The nested builder is filled field by field
 * by the call callbacks, and build then turns it into a WsGatewayInfo.
 */
package gateway.ws.model;

import com.v3d.android.library.gateway.model.abstracts.FetchTypes;

public class WsGatewayInfo implements FetchTypes {

    /**
     * Fixed at construction, while stateInfo may be null and can be replaced later.
     */
    public final WsNameInfo nameInfo;
    public WsStateInfo stateInfo;

    public WsGatewayInfo(WsNameInfo nameInfo, WsStateInfo stateInfo) {
        this.nameInfo = nameInfo;
        this.stateInfo = stateInfo;
    }

    /**
     * Builder for {@link WsGatewayInfo}
     */
    public static class WsGatewayInfoBuilder extends FetchResult {
        public WsNameInfo nameInfo;
        public WsStateInfo stateInfo;

        /**
         * @return an {@link WsGatewayInfo}, or null without name info
         */
        @Override
        public WsGatewayInfo build() {

            WsGatewayInfo result = null;
            // Without name info no result is made, so a failed DeviceInfo call gives null even
            // when the link state is known.
            if (null != nameInfo) {
                Long current = System.currentTimeMillis();

                result = new WsGatewayInfo(nameInfo, stateInfo);
            }

            return result;

        }

    }
}
