package com.v3d.equalcore.internal.configuration.server.model.steps;

import java.util.List;

/**
 * FTP step: one URL per bearer.
 * Filled by Gson from the server configuration (see ServerConfigJsonParser).
 */
public class Ftptest extends Step {

    private List<Ftptesturl> ftptesturl;

    public List<Ftptesturl> getFtptesturl() {
        return ftptesturl;
    }

    public void setFtptesturl(List<Ftptesturl> value) {
        this.ftptesturl = value;
    }
}
