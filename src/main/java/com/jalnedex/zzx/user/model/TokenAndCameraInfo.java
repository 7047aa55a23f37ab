/*
 * Serializable bean pairing an access token with a project id, both Strings with plain getters and
 * setters, and with serialVersionUID fixed at 1L.
 */
package com.jalnedex.zzx.user.model;

import java.io.Serializable;

public class TokenAndCameraInfo implements Serializable{
    private String accesstoken;
    private String projId;

    public String getAccesstoken() {
        return accesstoken;
    }

    public void setAccesstoken(String accesstoken) {
        this.accesstoken = accesstoken;
    }

    public String getProjId() {
        return projId;
    }

    public void setProjId(String projId) {
        this.projId = projId;
    }

    private static final long serialVersionUID = 1L;
}
