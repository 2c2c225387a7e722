/*
 * Holds app-wide static settings that other code reads directly: a setting mode and a version type
 * tagged with empty marker annotations, a default timeout, and key, code and id strings.
 */
package com.alnevex.xxtuincom;

public class AppConfig {
    @SettingType
    public static int settingMode = 3;
    public static int defaultTimeout = 6;
    public static String sdkKey = "YOUR_SDK_KEY";
    public static String appCode = "YOUR_APP_CODE";
    public static String encryptKey = "12345678";
    public static String encryptIv = "12345678";
    public static String appid = "YOUR_APP_ID";
    /**
     * 版本类型，随请求发送，也用于检查更新
     */
    @VType
    public static int versionType = 1;

    public @interface SettingType {
    }

    public @interface VType {
    }
}
