/*
 * Mutable holder of an int type and a String label; the one-argument constructor leaves label
 * null.
 */
package com.alnevex.xxtuincom.data.model;

public class ChanelModel {

    public String label;


    public int type;


    public ChanelModel(int type, String label) {
        this.type = type;
        this.label = label;
    }

    public ChanelModel(int type) {
        this.type = type;
    }
}
