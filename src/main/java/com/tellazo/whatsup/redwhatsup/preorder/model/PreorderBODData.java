/*
 * Pairs a code with a name; both are set only by the constructor and have no setters, so they stay
 * fixed afterwards.
 */
package com.tellazo.whatsup.redwhatsup.preorder.model;

public class PreorderBODData {
    private String bodCod;
    private String bodName;

    public PreorderBODData(String bodCod, String bodName) {
        this.bodCod = bodCod;
        this.bodName = bodName;
    }

    public String getBodCod() {
        return bodCod;
    }

    public String getBodName() {
        return bodName;
    }
}
