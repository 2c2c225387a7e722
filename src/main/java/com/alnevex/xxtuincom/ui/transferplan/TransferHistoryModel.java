/*
 * Holds one saved search: the start and end names with their latitudes and longitudes, all set
 * once by the constructor. It is Serializable so it can be stored or passed as a whole.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import java.io.Serializable;

/**
 * 历史搜索model
 */
public class TransferHistoryModel implements Serializable{
    public String start;
    public String end;
    public double startLat;
    public double startLng;
    public double endLat;
    public double endLng;

    public TransferHistoryModel(String start, String end, double startLat, double startLng, double endLat, double endLng) {
        this.start = start;
        this.end = end;
        this.startLat = startLat;
        this.startLng = startLng;
        this.endLat = endLat;
        this.endLng = endLng;
    }
}
