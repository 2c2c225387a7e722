// Stand-in for the AdPoymer SDK's native ad data (com.ly.adpoymer.model.NativeInfo); the SDK is a
// vendor library that can't be had here. It keeps what it is given.
package com.ly.adpoymer.model;

public class NativeInfo {
    private String description;
    private String iconUrl;
    private String imgUrl;
    private String title;
    private String ration;
    private Object origin;
    private int mPosition;
    private ConfigResponseModel.Config mBean;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRation(String ration) {
        this.ration = ration;
    }

    public void setOrigin(Object origin) {
        this.origin = origin;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public void setmBean(ConfigResponseModel.Config mBean) {
        this.mBean = mBean;
    }
}
