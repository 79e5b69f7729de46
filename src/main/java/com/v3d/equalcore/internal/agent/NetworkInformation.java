package com.v3d.equalcore.internal.agent;

import android.os.Parcel;
import android.os.Parcelable;

import com.v3d.equalcore.external.manager.result.data.common.EQNetworkInformation;

/**
 * Holds WAN information about the current connectivity.
 *
 * It's about your internet service provider, it's IP address and the protocol you are using
 *
 */
public class NetworkInformation implements EQNetworkInformation {

    private String mInternetServiceProvider;
    private String mPrivateIpAddress;
    private int mProtocolPrivateIpAddress;
    private String mPublicIpAddress;
    private int mProtocolPublicIpAddress;

    NetworkInformation() {

    }

    /**
     * Define the internet service provider name (can be an operator)
     *
     * @param internetServiceProvider Name of the provider
     */
    void setInternetServiceProvider(String internetServiceProvider) {
        mInternetServiceProvider = internetServiceProvider;
    }


    /**
     * Define the private IP address of your connectivity
     *
     * @param privateIpAddress IP address
     */
    void setPrivateIpAddress(String privateIpAddress) {
        mPrivateIpAddress = privateIpAddress;
    }

    /**
     * Define the protocol type of you private IP address
     *
     * @param protocol Protocol to use
     */
    void setProtocolPrivateIpAddress(Integer protocol) {
        // Only -1 to 2 are stored. A null or other value leaves the previous value, which is 0 by
        // default.
        if (protocol != null) {
            switch (protocol) {
                case -1:
                    mProtocolPrivateIpAddress = -1;
                    break;
                case 0:
                    mProtocolPrivateIpAddress = 0;
                    break;
                case 1:
                    mProtocolPrivateIpAddress = 1;
                    break;
                case 2:
                    mProtocolPrivateIpAddress = 2;
                    break;
                default:
            }
        }
    }

    /**
     * Define the protocol type of you public IP address
     *
     * @param protocol Protocol to use
     */
    void setProtocolPublicIpAddress(Integer protocol) {
        // This follows the same rule as the private protocol: only -1 to 2 are stored, and a null
        // or other value keeps the current value.
        if (protocol != null) {
            switch (protocol) {
                case -1:
                    mProtocolPublicIpAddress = -1;
                    break;
                case 0:
                    mProtocolPublicIpAddress = 0;
                    break;
                case 1:
                    mProtocolPublicIpAddress = 1;
                    break;
                case 2:
                    mProtocolPublicIpAddress = 2;
                    break;
                default:
            }
        }
    }

    /**
     * Define the public IP address of your connectivity
     *
     * @param publicIpAddress IP address
     */
    void setPublicIpAddress(String publicIpAddress) {
        mPublicIpAddress = publicIpAddress;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order differs from the field declaration order, but it must match the Parcel
        // constructor below.
        dest.writeString(mPrivateIpAddress);
        dest.writeInt(mProtocolPrivateIpAddress);
        dest.writeString(mPublicIpAddress);
        dest.writeInt(mProtocolPublicIpAddress);
        dest.writeString(mInternetServiceProvider);
    }

    private NetworkInformation(Parcel in) {
        mPrivateIpAddress = in.readString();
        mProtocolPrivateIpAddress = in.readInt();
        mPublicIpAddress = in.readString();
        mProtocolPublicIpAddress = in.readInt();
        mInternetServiceProvider = in.readString();
    }

    public static final Parcelable.Creator<NetworkInformation> CREATOR = new Parcelable.Creator<NetworkInformation>() {
        @Override
        public NetworkInformation createFromParcel(Parcel in) {
            return new NetworkInformation(in);
        }

        @Override
        public NetworkInformation[] newArray(int size) {
            return new NetworkInformation[size];
        }
    };
}
