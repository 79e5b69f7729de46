package app.bbox.model;

import app.bbox.model.device.BboxAllConnectedDeviceInformation;
import app.bbox.model.traffic.BboxTrafficStats;
import app.bbox.model.wan.BboxWanIpStats;
import com.v3d.android.library.gateway.model.abstracts.FetchTypes;
import com.v3d.android.library.gateway.model.abstracts.GatewayAPI;
import java.util.Map;

/**
 * Container model pour l'aggrégation de toutes les autres model du package {@link Bbox}
 */
public class Bbox implements FetchTypes
{
    /**
     * Set from System.currentTimeMillis() by Builder.build, so it marks when the snapshot was
     * assembled, not when any endpoint answered.
     */
    public final long mTimestamp;
    /**
     * Endpoints that failed during the fetch, with the exception each raised; the matching model
     * fields are then typically null.
     */
    public final Map<GatewayAPI, Exception> mMapOfFailedEndPoints;
    public final BboxInfo mBboxInfo;
    public final BboxMemory mBboxMemory;
    public final BboxDnsStats mBboxDnsStats;
    public final BboxWanIpInfo mBboxWanIpInfo;
    public final BboxWanIpStats mBboxWanIpStats;
    public final BboxXdslInfo mBboxXdslInfo;
    public final BboxWanXdslStats mBboxWanXdslStats;
    public final BboxCpu mBboxCpu;
    public final BboxTrafficStats mBboxDownstream;
    public final BboxTrafficStats mBboxUpstream;
    public final BboxAllConnectedDeviceInformation mBboxAllConnectedDeviceInformation;

    /**
     * Note the parameter order: WAN xDSL stats come before xDSL info, the reverse of the field
     * order, so positional calls must follow this signature.
     */
    public Bbox(final long pTimestamp, final BboxInfo pBboxInfo,
        final BboxMemory pBboxMemory,
        final BboxDnsStats pBboxDnsStats,
        final BboxWanIpInfo pBboxWanIpInfo,
        final BboxWanIpStats pBboxWanIpStats,
        final BboxWanXdslStats pBboxWanXdslStats,
        final BboxXdslInfo pBboxXdslInfo,
        final BboxCpu pBboxCpu,
        final BboxTrafficStats pBboxDownstream,
        final BboxTrafficStats pBboxUpstream,
        final BboxAllConnectedDeviceInformation pBboxAllConnectedDeviceInformation,
        final Map<GatewayAPI, Exception> pMapOfFailedEndPoints
    )
    {
        mTimestamp = pTimestamp;
        // Builder.build never passes null here; every other model argument may be null when its
        // endpoint gave nothing.
        mBboxInfo = pBboxInfo;
        mBboxMemory = pBboxMemory;
        mBboxDnsStats = pBboxDnsStats;
        mBboxWanIpInfo = pBboxWanIpInfo;
        mBboxWanIpStats = pBboxWanIpStats;
        mBboxWanXdslStats = pBboxWanXdslStats;
        mBboxXdslInfo = pBboxXdslInfo;
        mBboxCpu = pBboxCpu;
        mBboxDownstream = pBboxDownstream;
        mBboxUpstream = pBboxUpstream;
        mBboxAllConnectedDeviceInformation = pBboxAllConnectedDeviceInformation;
        // The map is stored as given, not copied, so later changes by the caller show through this
        // object.
        mMapOfFailedEndPoints = pMapOfFailedEndPoints;
    }

    /**
     * Permet d'avoir une représentation textuelle des données contenues par l'objet.
     *
     * @return la représentation textuelle des données
     */
    @Override
    public String toString()
    {
        // The label printed for the failure map is mMapOfFailedAPIs, which differs from the field
        // name.
        return "Bbox{" +
            "mTimestamp=" + mTimestamp +
            ", mBboxInfo=" + mBboxInfo +
            ", mBboxMemory=" + mBboxMemory +
            ", mBboxDnsStats=" + mBboxDnsStats +
            ", mBboxWanIpInfo=" + mBboxWanIpInfo +
            ", mBboxWanIpStats=" + mBboxWanIpStats +
            ", mBboxWanXdslStats=" + mBboxWanXdslStats +
            ", mBboxXdslInfo=" + mBboxXdslInfo +
            ", mBboxCpu=" + mBboxCpu +
            ", mBboxDownstream=" + mBboxDownstream +
            ", mBboxUpstream=" + mBboxUpstream +
            ", mBboxAllConnectedDeviceInformation=" + mBboxAllConnectedDeviceInformation +
            ", mMapOfFailedAPIs=" + mMapOfFailedEndPoints +
            '}';
    }

    //----------------------------------------------------------------------------------------------
    // CLASSE INTERNE UTLISEE POUR LA CONSTRUCTION DE BBOXMODEL
    //----------------------------------------------------------------------------------------------

    /**
     * Classe utilitaire pour la construction des objets {@link Bbox}
     */
    public static class Builder extends FetchTypes.FetchResult {
        /**
         * Public mutable slots filled one by one as each endpoint answers; any left unset reaches
         * the Bbox as null.
         */
        public BboxInfo mBboxInfo;
        public BboxMemory mBboxMemory;
        public BboxDnsStats mBboxDnsStats;
        public BboxWanIpInfo mBboxWanIpInfo;
        public BboxWanIpStats mBboxWanIpStats;
        public BboxXdslInfo mBboxXdslInfo;
        public BboxWanXdslStats mBboxWanXdslStats;
        public BboxCpu mBboxCpu;
        public BboxTrafficStats mBboxDownstream;
        public BboxTrafficStats mBboxUpstream;
        public BboxAllConnectedDeviceInformation mBboxAllConnectedDeviceInformation;

        /**
         * Contruit un {@link Bbox} avec les données reçues
         *
         * @return un objet {@link Bbox} avec toutes les données reçues, ou null sans {@link BboxInfo}
         */
        @Override
        public Object build()
        {
            // BboxInfo is the only required piece: without it the whole result is null even if
            // other endpoints succeeded, and failures in mErrors are lost with it.
            return mBboxInfo != null ? new Bbox(
                System.currentTimeMillis(),
                mBboxInfo,
                mBboxMemory,
                mBboxDnsStats,
                mBboxWanIpInfo,
                mBboxWanIpStats,
                mBboxWanXdslStats,
                mBboxXdslInfo,
                mBboxCpu,
                mBboxDownstream,
                mBboxUpstream,
                mBboxAllConnectedDeviceInformation,
                mErrors
            ) : null;
        }
    }
}
