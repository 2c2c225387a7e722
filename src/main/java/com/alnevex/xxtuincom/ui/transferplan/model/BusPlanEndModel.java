/*
 * Holds the destination name shown as the final item of a transfer plan; createWithEndName builds
 * one from a given name.
 */
package com.alnevex.xxtuincom.ui.transferplan.model;

/**
 * Description 方案xx---终点
 */

public class BusPlanEndModel
{

    public String endName;  //终点

    public static BusPlanEndModel createWithEndName( String endName )
    {
        BusPlanEndModel busPlanEndModel = new BusPlanEndModel();
        busPlanEndModel.endName = endName;
        return busPlanEndModel;
    }

}
