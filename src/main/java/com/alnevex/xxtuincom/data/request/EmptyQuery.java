package com.alnevex.xxtuincom.data.request;

/**
 * 功能描述：没有参数的请求
 */
public class EmptyQuery {
}
