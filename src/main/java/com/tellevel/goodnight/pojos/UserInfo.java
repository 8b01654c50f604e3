/*
 * Plain holder with a single field; gcmId stays null until it is set.
 */
package com.tellevel.goodnight.pojos;

/**
 * What the registration server is told about this install: its push registration id.
 */
public class UserInfo {
    private String gcmId;

    public String getGcmId() {
        return gcmId;
    }

    public void setGcmId(String gcmId) {
        this.gcmId = gcmId;
    }
}
