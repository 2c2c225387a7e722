/*
 * Keeps one app-wide preference store for the server app config, a permission flag, two ad-click
 * flags, two single ads and a set of ad, notice and provider lists, each saved as Gson JSON under
 * its own key. Most list getters follow one path: read the stored string, return a new empty list
 * when it is empty, otherwise parse it into a typed list through a TypeToken, and on any exception
 * print the trace and return whatever the local holds. The two SDK banner getters instead return a
 * one-entry default when nothing is stored. Setters serialize with the same Gson from
 * MyApplication and call apply() in the same statement.
 */
package com.alnevex.xxtuincom.sharePreference;

import com.alnevex.nutil.base.app.BaseAppPreference;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.data.resultData.AdProviderResult;
import com.alnevex.xxtuincom.data.resultData.AdvertisementResult;
import com.alnevex.xxtuincom.data.resultData.AppConfigResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AppPreference extends BaseAppPreference {
    /**
     * Created when the class loads, so getInstance() always hands back this same object and the
     * constructor runs once.
     */
    private static AppPreference instance = new AppPreference();
    private AppPreference(){
        super("AppPreference");
    }
    public static AppPreference getInstance(){
        return instance;
    }

    private final String searchHistoryKey = "pref_key_search_history";
    private final String appConfigKey = "pref_key_app_config";
    /**
     * An empty stored string returns the new empty list without parsing. If the stored text is the
     * JSON literal null, which Gson writes for setAppConfigs(null), fromJson yields null and that
     * null is returned instead of the empty list.
     */
    public List<AppConfigResult> getAppConfigs(){
        List<AppConfigResult> results = new ArrayList<>();
        try{
            if("".equals(getString(appConfigKey))){
                return results;
            }
            // The anonymous TypeToken subclass keeps the generic element type that erasure would
            // drop, so Gson builds AppConfigResult objects rather than generic maps.
            Type type = new TypeToken<List<AppConfigResult>>() {}.getType();
            results = MyApplication.get().getGson().fromJson(getString(appConfigKey), type);
        }catch (Exception e){
            // Malformed JSON or a failure inside Gson lands here; results still holds the empty
            // list from above because the assignment never completed.
            e.printStackTrace();
        }
        return results;
    }
    public void setAppConfigs(List<AppConfigResult> results){
        // apply() is chained in the same statement, so unlike the editor-returning setters in
        // HistoryPreference nothing is left for the caller to commit.
        putString(appConfigKey, MyApplication.get().getGson().toJson(results)).apply();
    }

    /**
     * Defaults to true when the key was never written, so it reads true until false is stored.
     */
    public boolean isAskForPermission() {
        return preferences.getBoolean(askForPermissionKey, true);
    }
    public void setAskForPermission(boolean askForPermission) {
        putBoolean(askForPermissionKey, askForPermission).apply();
    }
    private final String askForPermissionKey = "ask_for_permission";

    /**
     * Defaults to false until setAdClick stores a value; it is kept apart from isAdClickSelf under
     * its own key.
     */
    public boolean isAdClick() {
        return preferences.getBoolean(adClickKey, false);
    }

    public void setAdClick(boolean adClick) {
        putBoolean(adClickKey, adClick).apply();
    }

    private final String adClickKey = "pref_key_ad_click";

    public boolean isAdClickSelf() {
        return preferences.getBoolean(adClickSelfKey, false);
    }

    public void setAdClickSelf(boolean adClickSelf) {
        putBoolean(adClickSelfKey, adClickSelf).apply();
    }

    private final String adClickSelfKey = "pref_key_ad_click_self";
    private final String sortAdKey = "pref_key_sort_ad";
    /**
     * Reads with a null default instead of going through getString, and Gson returns null for a
     * null string, so this yields null until setSortAd has run. Text that is not valid JSON is not
     * caught here and throws to the caller.
     */
    public AdvertisementResult getSortAd(){
        return MyApplication.get().getGson().fromJson(preferences.getString(sortAdKey, null), AdvertisementResult.class);
    }
    public void setSortAd(AdvertisementResult ad){
        putString(sortAdKey, MyApplication.get().getGson().toJson(ad)).apply();
    }
    private final String switchSortAdKey = "pref_key_switch_sort_ad";
    /**
     * Same scheme as getSortAd on a separate key, so the two ads are stored and replaced
     * independently.
     */
    public AdvertisementResult getSwitchSortAd(){
        return MyApplication.get().getGson().fromJson(preferences.getString(switchSortAdKey, null), AdvertisementResult.class);
    }
    public void setSwitchSortAd(AdvertisementResult ad){
        putString(switchSortAdKey, MyApplication.get().getGson().toJson(ad)).apply();
    }
    /**
     * 主页公告
     */
    private final String mainNoticeKey = "pref_key_main_notice";
    /**
     * Same read path as getAppConfigs, parsing into AdvertisementResult elements.
     */
    public List<AdvertisementResult> getMainNotices(){
        List<AdvertisementResult> notices = new ArrayList<>();
        try{
            if("".equals(getString(mainNoticeKey))){
                return notices;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            notices = MyApplication.get().getGson().fromJson(getString(mainNoticeKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return notices;
    }
    public void setMainNotices(List<AdvertisementResult> notices){
        // The list type is passed to toJson as well, matching the TypeToken the getter parses
        // with.
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(mainNoticeKey, MyApplication.get().getGson().toJson(notices, type)).apply();
    }
    /**
     * 优惠
     */
    private final String preferentialKey = "pref_key_Preferential";
    /**
     * The key string uses a capital P; preference keys are case-sensitive, so stored data is found
     * only with this exact spelling.
     */
    public List<AdvertisementResult> getPreferentials(){
        List<AdvertisementResult> notices = new ArrayList<>();
        try{
            if("".equals(getString(preferentialKey))){
                return notices;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            notices = MyApplication.get().getGson().fromJson(getString(preferentialKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return notices;
    }
    public void setPreferentials(List<AdvertisementResult> notices){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(preferentialKey, MyApplication.get().getGson().toJson(notices, type)).apply();
    }
    /**
     * 广告provider
     */
    private final String adProviderKey = "pref_key_ad_provider";
    /**
     * Parses into AdProviderResult; apart from the app configs, this is the only list here whose
     * elements are not AdvertisementResult.
     */
    public List<AdProviderResult> getAdProviders(){
        List<AdProviderResult> results = new ArrayList<>();
        try{
            if("".equals(getString(adProviderKey))){
                return results;
            }
            Type type = new TypeToken<List<AdProviderResult>>() {}.getType();
            results = MyApplication.get().getGson().fromJson(getString(adProviderKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return results;
    }
    public void setAdProviders(List<AdProviderResult> adProviders){
        Type type = new TypeToken<List<AdProviderResult>>() {}.getType();
        putString(adProviderKey, MyApplication.get().getGson().toJson(adProviders, type)).apply();
    }
    /**
     * 广告数据
     */
    private final String adInfoKey = "pref_key_adinfo";
    public List<AdvertisementResult> getAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(adInfoKey))){
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            adInfos = MyApplication.get().getGson().fromJson(getString(adInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(adInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
    /**
     * 查站banner广告数据
     */
    private final String stationsBannerAdInfoKey = "pref_key_stations_banner_ad_info";
    /**
     * Unlike getStationsBannerSdkAdInfos, an empty store here yields an empty list with no default
     * entry.
     */
    public List<AdvertisementResult> getStationsBannerAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(stationsBannerAdInfoKey))){
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            adInfos = MyApplication.get().getGson().fromJson(getString(stationsBannerAdInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setStationsBannerAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(stationsBannerAdInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
    /**
     * 查站banner广告sdk数据
     */
    private final String stationsBannerSdkAdInfoKey = "pref_key_stations_banner_sdk_ad_info";
    /**
     * When nothing is stored, returns a newly built one-entry list with oneDayCount 3 and dayCount
     * -1. That default is not written back, so the key stays empty until
     * setStationsBannerSdkAdInfos runs. Stored text that fails to parse does not get the default:
     * the exception path returns the empty list.
     */
    public List<AdvertisementResult> getStationsBannerSdkAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(stationsBannerSdkAdInfoKey))){
                // 无缓存数据时返回默认配置
                AdvertisementResult adv = new AdvertisementResult();
                adv.oneDayCount = 3;
                adv.dayCount = -1;
                adInfos.add(adv);
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            // Stored text replaces the default entirely, so a saved empty array [] gives an empty
            // list, not the default entry.
            adInfos = MyApplication.get().getGson().fromJson(getString(stationsBannerSdkAdInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setStationsBannerSdkAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(stationsBannerSdkAdInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
    /**
     * 查公交banner广告数据
     */
    private final String realBusTimeBannerAdInfoKey = "pref_key_real_bus_time_banner_ad_info";
    /**
     * Same empty-means-empty-list rule as the stations banner list, on its own key.
     */
    public List<AdvertisementResult> getRealBusTimeBannerAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(realBusTimeBannerAdInfoKey))){
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            adInfos = MyApplication.get().getGson().fromJson(getString(realBusTimeBannerAdInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setRealBusTimeBannerAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(realBusTimeBannerAdInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
    /**
     * 查公交banner广告sdk数据
     */
    private final String realBusTimeBannerSdkAdInfoKey = "pref_key_real_bus_time_banner_sdk_ad_info";
    /**
     * Mirrors getStationsBannerSdkAdInfos with the same oneDayCount 3 and dayCount -1 default. The
     * default is built anew on each call, so a caller changing it does not affect later results.
     */
    public List<AdvertisementResult> getRealBusTimeBannerSdkAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(realBusTimeBannerSdkAdInfoKey))){
                // 无缓存数据时返回默认配置
                AdvertisementResult adv = new AdvertisementResult();
                adv.oneDayCount = 3;
                adv.dayCount = -1;
                adInfos.add(adv);
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            adInfos = MyApplication.get().getGson().fromJson(getString(realBusTimeBannerSdkAdInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setRealBusTimeBannerSdkAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(realBusTimeBannerSdkAdInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
    /**
     * 查站广告插图数据
     */
    private final String stationsImgAdInfoKey = "pref_key_stations_img_ad_info";
    /**
     * Empty storage and unparseable storage both give an empty list here.
     */
    public List<AdvertisementResult> getStationsImgAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(stationsImgAdInfoKey))){
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            adInfos = MyApplication.get().getGson().fromJson(getString(stationsImgAdInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setStationsImgAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(stationsImgAdInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
    /**
     * 查公交广告插图数据
     */
    private final String realBusTimeImgAdInfoKey = "pref_key_real_bus_time_img_ad_info";
    /**
     * Same parse path as the lists above. setRealBusTimeImgAdInfos below overwrites the whole
     * list, so adding one item means reading, appending and writing the list back.
     */
    public List<AdvertisementResult> getRealBusTimeImgAdInfos(){
        List<AdvertisementResult> adInfos = new ArrayList<>();
        try{
            if("".equals(getString(realBusTimeImgAdInfoKey))){
                return adInfos;
            }
            Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
            adInfos = MyApplication.get().getGson().fromJson(getString(realBusTimeImgAdInfoKey), type);
        }catch (Exception e){
            e.printStackTrace();
        }
        return adInfos;
    }
    public void setRealBusTimeImgAdInfos(List<AdvertisementResult> adInfos){
        Type type = new TypeToken<List<AdvertisementResult>>() {}.getType();
        putString(realBusTimeImgAdInfoKey, MyApplication.get().getGson().toJson(adInfos, type)).apply();
    }
}
