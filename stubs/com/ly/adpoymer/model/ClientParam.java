// Stand-in for the AdPoymer SDK's client parameters (com.ly.adpoymer.model.ClientParam); the SDK is
// a vendor library that can't be had here. The adapters use only its statistics types.
package com.ly.adpoymer.model;

public class ClientParam {

    /** ar: ads arrived; fl: the load failed. */
    public enum StatisticsType {
        ar, fl
    }
}
