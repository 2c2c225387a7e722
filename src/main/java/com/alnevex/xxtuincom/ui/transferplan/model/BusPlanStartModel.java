/*
 * Holds the departure name shown as the first item of a transfer plan; createWithStartName builds
 * one from a given name.
 */
package com.alnevex.xxtuincom.ui.transferplan.model;

/**
 * Description 方案xx---起点
 */

public class BusPlanStartModel
{

    public String startName; //起点

    public static BusPlanStartModel createWithStartName( String startName )
    {
        BusPlanStartModel busPlanStartModel = new BusPlanStartModel();
        busPlanStartModel.startName = startName;
        return busPlanStartModel;
    }


}
