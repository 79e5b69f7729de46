/*
 * Holds one snapshot of device readings (battery, SIMs, radio, Wi-Fi, location, gateway and WAN
 * information), filled in through its setters and passed between processes as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the fields in exactly the same order, so a
 * new field has to be added at the same position in both.
 */
package com.v3d.equalcore.internal.agent;

import android.os.Parcel;

import com.v3d.equalcore.external.manager.result.data.common.EQBattery;
import com.v3d.equalcore.external.manager.result.data.common.EQCommonParcelable;
import com.v3d.equalcore.external.manager.result.data.common.EQLocation;
import com.v3d.equalcore.external.manager.result.data.common.EQNetworkInformation;
import com.v3d.equalcore.external.manager.result.data.common.EQRadio;
import com.v3d.equalcore.external.manager.result.data.common.EQSim;
import com.v3d.equalcore.external.manager.result.data.common.EQWiFi;
import com.v3d.equalcore.external.manager.result.data.common.EQWifiAccessPoints;
import com.v3d.equalcore.external.manager.result.data.full.EQLiveData;
import com.v3d.equalcore.external.manager.result.enums.EQNetworkGeneration;

import java.util.ArrayList;
import java.util.List;

public class EQLiveDataImpl implements EQLiveData {

    private EQBattery mBattery;
    private EQSim mSim;
    private EQRadio mRadio;
    private EQWiFi mWiFi;
    private EQLocation mLocation;
    private EQNetworkGeneration mNetworkTechnology;
    private EQWifiAccessPoints mWifiAccessPoints;
    /**
     * Starts as an empty list, so a snapshot whose SIM list was never set still writes a
     * zero-length list rather than null.
     */
    private List<EQSim> mSimsList = new ArrayList<>();
    private EQCommonParcelable mGateway;
    private EQNetworkInformation mNetworkInformation;

    /**
     * Package-private, so snapshots are built inside this package and then filled through the
     * setters.
     */
    EQLiveDataImpl() {

    }

    /**
     * Define the battery object
     *
     * @param battery Battery information
     */
    public void setBattery(EQBattery battery) {
        mBattery = battery;
    }

    /**
     * Define the default gateway object
     *
     * @param eqCommonParcelable Base gateway information
     */
    public void setGateway(EQCommonParcelable eqCommonParcelable) {
        mGateway = eqCommonParcelable;
    }

    /**
     * Define the location object
     *
     * @param eqLocation Location
     */
    public void setLocation(EQLocation eqLocation) {
        mLocation = eqLocation;
    }

    /**
     * Define the network information object
     *
     * @param networkInformation WAN information
     */
    public void setNetworkInformation(EQNetworkInformation networkInformation) {
        mNetworkInformation = networkInformation;
    }

    /**
     * Define the radio object
     *
     * @param radio Radio information
     */
    public void setRadio(EQRadio radio) {
        mRadio = radio;
    }

    /**
     * Define the SIM object
     *
     * @param sim Sim information
     */
    public void setSim(EQSim sim) {
        mSim = sim;
    }

    /**
     * Define the SIMs list object
     *
     * @param sims Sims list
     */
    public void setSims(List<EQSim> sims) {
        // Keeps the caller's list reference as it is, so later changes to that list show up in
        // this snapshot; passing null makes the parcel carry a null list.
        mSimsList = sims;
    }

    /**
     * Define the Wifi object
     *
     * @param wifi Wifi information
     */
    public void setWiFi(EQWiFi wifi) {
        mWiFi = wifi;
    }

    /**
     * Define the Wifi access points information object
     *
     * @param wifiAccessPoints Wifi access point information
     */
    public void setWifiAccessPoints(EQWifiAccessPoints wifiAccessPoints) {
        mWifiAccessPoints = wifiAccessPoints;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read in the Parcel constructor in the same position; null
        // objects are allowed, since writeParcelable records a null marker.
        dest.writeParcelable(mBattery, flags);
        dest.writeParcelable(mSim, flags);
        dest.writeParcelable(mRadio, flags);
        dest.writeParcelable(mWiFi, flags);
        dest.writeParcelable(mLocation, flags);
        // The enum is stored as its ordinal, with -1 standing for null; for example, ordinal 2 is
        // read back as values()[2], so both sides need the same constant order.
        dest.writeInt(mNetworkTechnology == null ? -1 : mNetworkTechnology.ordinal());
        dest.writeParcelable(mWifiAccessPoints, flags);
        // Writes the element count and then each SIM without its class name, which is why the
        // reader rebuilds them with EQSim.CREATOR.
        dest.writeTypedList(mSimsList);
        dest.writeParcelable(mGateway, flags);
        dest.writeParcelable(mNetworkInformation, flags);
    }

    /**
     * Rebuilds a snapshot from a parcel written by writeToParcel, reading the fields in the same
     * order they were written.
     */
    public EQLiveDataImpl(Parcel in) {

        // The class loader of the declared type is used to resolve the concrete class recorded in
        // the parcel.
        mBattery = in.readParcelable(EQBattery.class.getClassLoader());
        mSim = in.readParcelable(EQSim.class.getClassLoader());
        mRadio = in.readParcelable(EQRadio.class.getClassLoader());
        mWiFi = in.readParcelable(EQWiFi.class.getClassLoader());
        mLocation = in.readParcelable(EQLocation.class.getClassLoader());
        int networkTechnologyIndex = in.readInt();
        // An ordinal outside the enum's range would throw ArrayIndexOutOfBoundsException here.
        mNetworkTechnology = networkTechnologyIndex == -1 ? null : EQNetworkGeneration.values()[networkTechnologyIndex];
        mWifiAccessPoints = in.readParcelable(EQWifiAccessPoints.class.getClassLoader());
        // Produces a new list, or null when a null list was written.
        mSimsList = in.createTypedArrayList(EQSim.CREATOR);
        mGateway = in.readParcelable(EQCommonParcelable.class.getClassLoader());
        mNetworkInformation = in.readParcelable(EQNetworkInformation.class.getClassLoader());

    }
}
