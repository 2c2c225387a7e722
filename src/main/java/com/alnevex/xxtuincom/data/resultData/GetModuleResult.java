/*
 * Describes one module as parsed by Gson from the annotated JSON keys, plus two fields without a
 * SerializedName annotation, index and isDefault. Unlike the other result types here, it is
 * Serializable rather than Parcelable. equals and hashCode both depend only on moduleNo, so two
 * modules with the same moduleNo count as one in hash-based collections. isSame also requires
 * matching isDefault values.
 */
package com.alnevex.xxtuincom.data.resultData;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 功能：模块数据结构
 */
public class GetModuleResult implements Serializable {
    @SerializedName("description")
    public String description;
    @SerializedName("id")
    public int id;
    @SerializedName("isBrowser")
    public int isBrowser;
    @SerializedName("isMarket")
    public int isMarket;
    @SerializedName("isNew")
    public int isNew;
    @SerializedName("isValid")
    public int isValid;
    @SerializedName("type")
    public int type;
    @SerializedName("moduleId")
    public int moduleId;
    @SerializedName("moduleNo")
    public String moduleNo;
    @SerializedName("needLogin")
    public int needLogin;
    @SerializedName("paramName")
    public String paramName;
    @SerializedName("paramValue")
    public String paramValue;
    @SerializedName("pic")
    public String pic;
    @SerializedName("picSmall")
    public int picSmall;
    /**
     * This key differs from the one above only by letter case. "picSmall" fills the int field
     * picSmall, while "picsMall" fills this string field.
     */
    @SerializedName("picsMall")
    public String picsMall;
    @SerializedName("sort")
    public int sort;
    @SerializedName("url")
    public String url;
    @SerializedName("vType")
    public int vType;

    public int index;//第几个

    public boolean isDefault; //是否是默认榜单

    public GetModuleResult() {
    }

    public GetModuleResult(int type){
        this.type = type;
    }

    @Override
    public int hashCode() {
        return moduleNo == null ? 0 : moduleNo.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if(null == o){
            return false;
        }
        if(((GetModuleResult)o).moduleNo.equals(this.moduleNo)){
            return true;
        }else {
            return false;
        }
    }

    public boolean isSame(GetModuleResult module){
        if(module.moduleNo.equals(this.moduleNo) && module.isDefault == this.isDefault){
            return true;
        }
        return false;
    }
}
