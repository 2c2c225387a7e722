package com.alnevex.xxtuincom.data.resultData;

/**
 * 功能描述：广告。type 1 图片，2 链接，3 文字，4 图文；isBrowser 0 在应用内打开；
 * oneDayCount、dayCount 为展示次数的限制（负数不限），showConut、showTime 由本地记录
 */
public class AdvertisementResult {
    public long id;
    public String title;
    public String content;
    public String pic;
    public String url;
    public int type;
    public int isBrowser;
    public int countDown;
    public int sort;
    public long updatetime;
    public int oneDayCount;
    public int dayCount;
    public int showConut;
    public long showTime;
}
