package com.alnevex.xxtuincom.data.resultData;

/**
 * 功能描述：广告位由谁提供：id 为广告位，providerId 1000 为自己的服务器，1001 为 AdHub，1002 为不展示
 */
public class AdProviderResult {
    public String id;
    public String providerId;
}
