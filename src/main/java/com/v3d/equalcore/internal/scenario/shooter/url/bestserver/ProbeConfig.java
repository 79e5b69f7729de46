/*
 * Holds the parameters a best server probe needs to build check URLs: network type, cell id and
 * label, user id and group. Values are copied from a ProbeConfigBuilder when build is called, so
 * later setter calls do not change an already built config. Fields never set stay null, or 0 for
 * group. BestServerSelector reads them to create a ShooterUrlBuilder.
 */
package com.v3d.equalcore.internal.scenario.shooter.url.bestserver;

import com.v3d.equalcore.internal.kpi.enums.EQNetworkType;

public class ProbeConfig {

    private EQNetworkType networkType;
    /**
     * May be null; ShooterUrlBuilder turns a null cell id into an empty string.
     */
    private Integer cellId;
    private String cellLabel;
    private String userId;
    private int group;

    /**
     * Package-private, so outside this package instances come only from newBuilder().build().
     */
    ProbeConfig(ProbeConfigBuilder builder) {
        this.networkType = builder.networkType;
        this.cellId = builder.cellId;
        this.cellLabel = builder.cellLabel;
        this.userId = builder.userId;
        this.group = builder.group;
    }

    public static ProbeConfigBuilder newBuilder() {
        return new ProbeConfigBuilder();
    }

    String getCellLabel() {
        return cellLabel;
    }

    public int getGroup() {
        return group;
    }

    public Integer getCellId() {
        return cellId;
    }

    public String getUserId() {
        return userId;
    }

    public EQNetworkType getNetworkType() {
        return networkType;
    }

    public static final class ProbeConfigBuilder {
        private EQNetworkType networkType;
        private Integer cellId;
        private String cellLabel;
        private String userId;
        private int group;

         /**
          * Package-private constructor; newBuilder is the public way to obtain a builder.
          */
         ProbeConfigBuilder() {

        }

        public ProbeConfigBuilder setGroup(int group) {
            this.group = group;
            return this;
        }

        public ProbeConfigBuilder setNetworkType(EQNetworkType networkType) {
            this.networkType = networkType;
            return this;
        }

        public ProbeConfigBuilder setCellId(Integer cellId) {
            this.cellId = cellId;
            return this;
        }

        public ProbeConfigBuilder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public ProbeConfig build() {
            return new ProbeConfig(this);
        }

        public ProbeConfigBuilder setCellLabel(String cellLabel) {
            this.cellLabel = cellLabel;
            return this;
        }
    }
}
