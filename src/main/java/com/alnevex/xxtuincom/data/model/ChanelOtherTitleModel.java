/*
 * Empty class that ChanelOtherTitleDelegate reports as its model class and casts items to.
 */
package com.alnevex.xxtuincom.data.model;

public class ChanelOtherTitleModel {
}
