package com.alnevex.xxtuincom.data.model;

/**
 * 功能描述：历史记录列表末尾的"清除历史记录"一项
 */
public class HistoryClearModel {
}
