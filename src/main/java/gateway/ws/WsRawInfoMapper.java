/*
 * Turns a finished WsGatewayInfo into the library's RawGateway. The name info's name becomes the
 * first field of RawGatewayInformation, and the state info's enabled flag becomes the online flag
 * of RawGatewayStatus; all other fields stay null. A null input gives a null RawGateway.
 */
package gateway.ws;

import com.v3d.android.library.gateway.model.abstracts.FetchTypes;
import com.v3d.android.library.gateway.model.abstracts.GatewayDataMapper;
import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.android.library.gateway.model.raw.RawGatewayInformation;
import com.v3d.android.library.gateway.model.raw.RawGatewayStatus;

import gateway.ws.model.WsGatewayInfo;
import gateway.ws.model.WsStateInfo;

public class WsRawInfoMapper extends GatewayDataMapper {

    @Override
    public RawGateway map(FetchTypes result) {

        // The cast throws ClassCastException for any other FetchTypes; null passes through as
        // null.
        WsGatewayInfo wsResult = (WsGatewayInfo) result;

        RawGatewayInformation rawInfo = null;
        RawGatewayStatus rawStatus = null;

        RawGateway gatewayRaw = null;

        if (null != wsResult) {
            // There is no null check here; results from WsGatewayInfoBuilder.build always have
            // non-null nameInfo.
            String configVersion = wsResult.nameInfo.name;
            WsStateInfo stateInfo = wsResult.stateInfo;
            // Without state info the online flag is null (unknown) rather than false; enabled true
            // gives Boolean.TRUE.
            Boolean mIsOnline = stateInfo != null ? Boolean.valueOf(stateInfo.enabled) : null;


            rawInfo = new RawGatewayInformation(configVersion,
                    null, null, null, null,
                    null, null, null,
                    null);

            rawStatus = new RawGatewayStatus(null,
                    null,
                    null, null,
                    null, null,
                    mIsOnline, null, null, null,
                    null);
        }

        // The result is stored even when it is null, so the inherited mResult field follows each
        // map call that gets past the cast.
        mResult = wsResult;

        // if have result, should create RawGateway
        if (null != rawInfo) { // at least configsVersion should be found
            // rawInfo is set exactly when wsResult is non-null, so a RawGateway is made only in
            // that case.
            gatewayRaw = new RawGateway(rawInfo, rawStatus, null, 0L, null);
        }

        // return null if we didn't fetch anything
        return gatewayRaw;
    }
}
