package com.alnevex.xxtuincom.data.request;

/**
 * 功能描述：交通微博，不分类型
 */
public class WeiboQuery {
}
