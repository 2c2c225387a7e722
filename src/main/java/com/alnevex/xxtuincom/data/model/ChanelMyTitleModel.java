/*
 * Empty class that ChanelMyTitleDelegate reports as its model class and casts items to.
 */
package com.alnevex.xxtuincom.data.model;

public class ChanelMyTitleModel {
}
