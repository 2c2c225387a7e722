// Stand-in for the AdPoymer SDK's configuration answer (com.ly.adpoymer.model.ConfigResponseModel);
// the SDK is a vendor library that can't be had here. Config keeps what it is given.
package com.ly.adpoymer.model;

public class ConfigResponseModel {

    /** One platform's settings for an ad position. */
    public static class Config {
        private String appId;
        private String adSpaceId;
        /** Ads requested, and ads received. */
        private int rc;
        private int sc;
        private int drawType;
        private boolean adFormatMatch;
        private int width;
        private int height;

        public String getAppId() {
            return appId;
        }

        public String getAdSpaceId() {
            return adSpaceId;
        }

        public int getRc() {
            return rc;
        }

        public void setSc(int sc) {
            this.sc = sc;
        }

        public int getDrawType() {
            return drawType;
        }

        public boolean isAdFormatMatch() {
            return adFormatMatch;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
