package com.v3d.equalcore.internal.utils.ip;

/**
 * What an IP lookup asks the server for: the public IP address and/or the ISP. Built once per
 * collector through {@link Builder}.
 */
public final class RequestOptions {

    private final boolean checkPublicIp;
    private final boolean checkIsp;

    private RequestOptions(boolean checkPublicIp, boolean checkIsp) {
        this.checkPublicIp = checkPublicIp;
        this.checkIsp = checkIsp;
    }

    public boolean getCheckPublicIp() {
        return checkPublicIp;
    }

    public boolean getCheckIsp() {
        return checkIsp;
    }

    /**
     * Collects the options; both lookups are off until set.
     */
    public static final class Builder {

        private boolean checkPublicIp;
        private boolean checkIsp;

        public Builder setCheckPublicIp(boolean checkPublicIp) {
            this.checkPublicIp = checkPublicIp;
            return this;
        }

        public Builder setCheckIsp(boolean checkIsp) {
            this.checkIsp = checkIsp;
            return this;
        }

        public RequestOptions build() {
            return new RequestOptions(checkPublicIp, checkIsp);
        }
    }
}
