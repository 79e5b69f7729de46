/*
 * Plain holder for one entry of a stuff array, with four string fields read and written through
 * getters and setters.
 */
package com.symetia.mobile.android.mytelstra.domain.adobe;

import java.io.Serializable;

public class Stuff implements Serializable {
    private static final long serialVersionUID = 331664317107524834L;

    private String cn;
    private String cv;
    private String dmn;
    private String ttl;

    public String getCn() {
        return cn;
    }

    public String getCv() {
        return cv;
    }

    public String getDmn() {
        return dmn;
    }

    public String getTtl() {
        return ttl;
    }

    public void setCn(String cn) {
        this.cn = cn;
    }

    public void setCv(String cv) {
        this.cv = cv;
    }

    public void setDmn(String dmn) {
        this.dmn = dmn;
    }

    public void setTtl(String ttl) {
        this.ttl = ttl;
    }
}
