package app.gateway.handlers;

import app.bbox.model.Bbox;
import app.bbox.model.BboxCpu;
import app.bbox.model.BboxInfo;
import app.bbox.model.BboxMemory;
import app.bbox.model.BboxWanIpInfo;
import app.bbox.model.BboxWanXdslStats;
import app.bbox.model.device.BboxDeviceInformation;
import app.bbox.model.device.BboxWirelessInformation;
import app.bbox.model.wan.IpStats;

import com.v3d.android.library.gateway.model.abstracts.GatewayDataMapper;
import com.v3d.android.library.gateway.model.raw.RawGateway;
import com.v3d.android.library.gateway.model.raw.RawGatewayDataStatus;
import com.v3d.android.library.gateway.model.raw.RawGatewayDevice;
import com.v3d.android.library.gateway.model.raw.RawGatewayInformation;
import com.v3d.android.library.gateway.model.raw.RawGatewayStatus;
import com.v3d.android.library.gateway.model.raw.RawWirelessInformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a {@link Bbox} fetched by {@link SessionGateway} or {@link AltSessionGateway} to the
 * library's {@link RawGateway}: information, load and line status, and the connected devices.
 */
public class GatewayInformationMapper extends GatewayDataMapper<Bbox> {

    @Override
    public RawGateway map(Bbox bbox) {
        // The last result is stored even when it is null.
        mResult = bbox;
        // Bbox.Builder gives null without device information: nothing was fetched.
        if (bbox == null) {
            return null;
        }

        BboxInfo info = bbox.mBboxInfo;
        BboxWanIpInfo wanIp = bbox.mBboxWanIpInfo;
        RawGatewayInformation information = new RawGatewayInformation(
                info.mSerialNumber, info.mModel, info.mFirmwareVersion, info.mUptime, info.mNumberOfBoots,
                lineType(wanIp),
                wanIp != null ? wanIp.mPrimaryDnsAddress : null,
                wanIp != null ? wanIp.mSecondaryDnsAddress : null,
                wanIp != null ? wanIp.mIpAddress : null);

        BboxWanXdslStats xdsl = bbox.mBboxWanXdslStats;
        RawGatewayStatus status = new RawGatewayStatus(
                cpuLoad(bbox.mBboxCpu), memoryLoad(bbox.mBboxMemory),
                xdsl != null ? xdsl.mLocalCrc : null, xdsl != null ? xdsl.mRemoteCrc : null,
                xdsl != null ? xdsl.mLocalHec : null, xdsl != null ? xdsl.mRemoteHec : null,
                null, null, null,
                bbox.mBboxWanIpStats != null ? dataStatus(bbox.mBboxWanIpStats.mRx) : null,
                bbox.mBboxWanIpStats != null ? dataStatus(bbox.mBboxWanIpStats.mTx) : null);

        List<RawGatewayDevice> devices = null;
        if (bbox.mBboxAllConnectedDeviceInformation != null
                && bbox.mBboxAllConnectedDeviceInformation.mDevicesInformation != null) {
            devices = new ArrayList<>();
            for (BboxDeviceInformation device : bbox.mBboxAllConnectedDeviceInformation.mDevicesInformation) {
                devices.add(new RawGatewayDevice(device.mHostname, linkType(device.mLinkType),
                        device.mIpAddress, device.mMacAddress, wireless(device.mBboxWirelessInformation)));
            }
        }

        return new RawGateway(information, status, devices, bbox.mTimestamp, bbox.mMapOfFailedEndPoints);
    }

    /**
     * The WAN access type ("ftth", "adsl2+", ...) as a line type; UNKNOWN when absent or not known.
     */
    private static RawGatewayInformation.RawLineType lineType(BboxWanIpInfo wanIp) {
        if (wanIp != null && wanIp.mType != null) {
            for (BboxWanIpInfo.WanAccessType type : BboxWanIpInfo.WanAccessType.values()) {
                if (wanIp.mType.equalsIgnoreCase(type.value)) {
                    return RawGatewayInformation.RawLineType.valueOf(type.name());
                }
            }
        }
        return RawGatewayInformation.RawLineType.UNKNOWN;
    }

    /**
     * Busy share of the CPU time in percent, or null without a usable total.
     */
    private static Double cpuLoad(BboxCpu cpu) {
        if (cpu == null || cpu.mTotal == null || cpu.mIdle == null || cpu.mTotal <= 0) {
            return null;
        }
        return 100. * (cpu.mTotal - cpu.mIdle) / cpu.mTotal;
    }

    /**
     * Used share of the memory in percent, or null without a usable total.
     */
    private static Double memoryLoad(BboxMemory memory) {
        if (memory == null || memory.mTotal <= 0) {
            return null;
        }
        return 100. * (memory.mTotal - memory.mFree) / memory.mTotal;
    }

    private static RawGatewayDataStatus dataStatus(IpStats stats) {
        if (stats == null) {
            return null;
        }
        return new RawGatewayDataStatus(stats.mPackets, stats.mBytes, stats.mPacketsErrors, stats.mPacketsDiscards,
                (long) stats.mAvailableBandwidth, (long) stats.mMaxBandwidth);
    }

    private static RawGatewayDevice.LinkType linkType(String link) {
        for (BboxDeviceInformation.LinkType type : BboxDeviceInformation.LinkType.values()) {
            if (type.value != null && type.value.equalsIgnoreCase(link)) {
                return RawGatewayDevice.LinkType.valueOf(type.name());
            }
        }
        return RawGatewayDevice.LinkType.UNKNOWN;
    }

    private static RawWirelessInformation wireless(BboxWirelessInformation wireless) {
        if (wireless == null) {
            return null;
        }
        RawWirelessInformation.Band band = RawWirelessInformation.Band.UNKNOWN;
        for (BboxWirelessInformation.WirelessBand known : BboxWirelessInformation.WirelessBand.values()) {
            if (known.value != null && known.value.equals(wireless.mBand)) {
                band = RawWirelessInformation.Band.valueOf(known.name());
            }
        }
        return new RawWirelessInformation(band, wireless.mRSSI, wireless.mMCS, wireless.mRate);
    }
}
