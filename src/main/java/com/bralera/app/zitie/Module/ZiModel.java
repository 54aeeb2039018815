/*
 * Holds one string that starts as "" and changes only through setZi.
 */
package com.bralera.app.zitie.Module;

/**
 * One grid cell of the copybook: the single character it shows.
 */
public class ZiModel {
    private String zi = "";

    public String getZi() {
        return zi;
    }

    public void setZi(String zi) {
        this.zi = zi;
    }
}
