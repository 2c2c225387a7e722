package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.alnevex.xxtuincom.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

/**
 * Finds the binding class for an inflated layout. Each binding class is looked up by name when its
 * layout is bound, so a layout whose binding class is left out of the build fails only when used.
 */
class DataBinderMapper {
    final static int TARGET_MIN_SDK = 16;

    /**
     * Layout id to its name, its binding class and, for a layout with a layout-v21 variant, the
     * binding class of that variant.
     */
    private static final SparseArray<String[]> BINDINGS = new SparseArray<>();

    static {
        BINDINGS.put(R.layout.act_count_down, new String[]{"act_count_down", "com.alnevex.xxtuincom.databinding.ActCountDownBinding"});
        BINDINGS.put(R.layout.activity_about, new String[]{"activity_about", "com.alnevex.xxtuincom.databinding.ActivityAboutBinding"});
        BINDINGS.put(R.layout.activity_account_upgrade, new String[]{"activity_account_upgrade", "com.alnevex.xxtuincom.databinding.ActivityAccountUpgradeBinding"});
        BINDINGS.put(R.layout.activity_all_route, new String[]{"activity_all_route", "com.alnevex.xxtuincom.databinding.ActivityAllRouteBinding"});
        BINDINGS.put(R.layout.activity_amap_navi, new String[]{"activity_amap_navi", "com.alnevex.xxtuincom.databinding.ActivityAmapNaviBinding"});
        BINDINGS.put(R.layout.activity_base, new String[]{"activity_base", "com.alnevex.until.databinding.ActivityBaseBinding"});
        BINDINGS.put(R.layout.activity_base_no_toolbar, new String[]{"activity_base_no_toolbar", "com.alnevex.xxtuincom.databinding.ActivityBaseNoToolbarBinding"});
        BINDINGS.put(R.layout.activity_call_bus, new String[]{"activity_call_bus", "com.alnevex.xxtuincom.databinding.ActivityCallBusBinding"});
        BINDINGS.put(R.layout.activity_chanel_edit, new String[]{"activity_chanel_edit", "com.alnevex.xxtuincom.databinding.ActivityChanelEditBinding"});
        BINDINGS.put(R.layout.activity_login, new String[]{"activity_login", "com.alnevex.xxtuincom.databinding.ActivityLoginBinding"});
        BINDINGS.put(R.layout.activity_login_by_verify_code, new String[]{"activity_login_by_verify_code", "com.alnevex.xxtuincom.databinding.ActivityLoginByVerifyCodeBinding"});
        BINDINGS.put(R.layout.activity_map_choose, new String[]{"activity_map_choose", "com.alnevex.xxtuincom.databinding.ActivityMapChooseBinding"});
        BINDINGS.put(R.layout.activity_map_location, new String[]{"activity_map_location", "com.alnevex.xxtuincom.databinding.ActivityMapLocationBinding"});
        BINDINGS.put(R.layout.activity_map_search, new String[]{"activity_map_search", "com.alnevex.xxtuincom.databinding.ActivityMapSearchBinding"});
        BINDINGS.put(R.layout.activity_mode, new String[]{"activity_mode", "com.alnevex.xxtuincom.databinding.ActivityModeBinding"});
        BINDINGS.put(R.layout.activity_nearby_station_map, new String[]{"activity_nearby_station_map", "com.alnevex.xxtuincom.databinding.ActivityNearbyStationMapBinding"});
        BINDINGS.put(R.layout.activity_personal_info, new String[]{"activity_personal_info", "com.alnevex.xxtuincom.databinding.ActivityPersonalInfoBinding"});
        BINDINGS.put(R.layout.activity_photo, new String[]{"activity_photo", "com.alnevex.xxtuincom.databinding.ActivityPhotoBinding"});
        BINDINGS.put(R.layout.activity_preferential, new String[]{"activity_preferential", "com.alnevex.xxtuincom.databinding.ActivityPreferentialBinding"});
        BINDINGS.put(R.layout.activity_real_time_bus, new String[]{"activity_real_time_bus", "com.alnevex.xxtuincom.databinding.ActivityRealTimeBusBinding"});
        BINDINGS.put(R.layout.activity_realbus, new String[]{"activity_realbus", "com.alnevex.xxtuincom.databinding.ActivityRealbusBinding"});
        BINDINGS.put(R.layout.activity_register_or_froget, new String[]{"activity_register_or_froget", "com.alnevex.xxtuincom.databinding.ActivityRegisterOrFrogetBinding"});
        BINDINGS.put(R.layout.activity_reset_psw, new String[]{"activity_reset_psw", "com.alnevex.xxtuincom.databinding.ActivityResetPswBinding"});
        BINDINGS.put(R.layout.activity_route_detail, new String[]{"activity_route_detail", "com.alnevex.xxtuincom.databinding.ActivityRouteDetailBinding"});
        BINDINGS.put(R.layout.activity_scale_image, new String[]{"activity_scale_image", "com.alnevex.xxtuincom.databinding.ActivityScaleImageBinding"});
        BINDINGS.put(R.layout.activity_scheduling, new String[]{"activity_scheduling", "com.alnevex.xxtuincom.databinding.ActivitySchedulingBinding"});
        BINDINGS.put(R.layout.activity_scheduling_detail, new String[]{"activity_scheduling_detail", "com.alnevex.xxtuincom.databinding.ActivitySchedulingDetailBinding"});
        BINDINGS.put(R.layout.activity_search_map_result, new String[]{"activity_search_map_result", "com.alnevex.xxtuincom.databinding.ActivitySearchMapResultBinding"});
        BINDINGS.put(R.layout.activity_settings, new String[]{"activity_settings", "com.alnevex.xxtuincom.databinding.ActivitySettingsBinding"});
        BINDINGS.put(R.layout.activity_speech_search, new String[]{"activity_speech_search", "com.alnevex.xxtuincom.databinding.ActivitySpeechSearchBinding"});
        BINDINGS.put(R.layout.activity_station_msg, new String[]{"activity_station_msg", "com.alnevex.xxtuincom.databinding.ActivityStationMsgBinding"});
        BINDINGS.put(R.layout.activity_sub_way, new String[]{"activity_sub_way", "com.alnevex.xxtuincom.databinding.ActivitySubWayBinding"});
        BINDINGS.put(R.layout.activity_time_table, new String[]{"activity_time_table", "com.alnevex.xxtuincom.databinding.ActivityTimeTableBinding"});
        BINDINGS.put(R.layout.activity_traffic_map, new String[]{"activity_traffic_map", "com.alnevex.xxtuincom.databinding.ActivityTrafficMapBinding"});
        BINDINGS.put(R.layout.activity_transfer_plan, new String[]{"activity_transfer_plan", "com.alnevex.xxtuincom.databinding.ActivityTransferPlanBinding"});
        BINDINGS.put(R.layout.activity_upgrade_notify, new String[]{"activity_upgrade_notify", "com.alnevex.xxtuincom.databinding.ActivityUpgradeNotifyBinding"});
        BINDINGS.put(R.layout.activity_verify_phone, new String[]{"activity_verify_phone", "com.alnevex.xxtuincom.databinding.ActivityVerifyPhoneBinding"});
        BINDINGS.put(R.layout.activity_walk_detail, new String[]{"activity_walk_detail", "com.alnevex.xxtuincom.databinding.ActivityWalkDetailBinding"});
        BINDINGS.put(R.layout.activity_water_station, new String[]{"activity_water_station", "com.alnevex.xxtuincom.databinding.ActivityWaterStationBinding"});
        BINDINGS.put(R.layout.activity_zhujiang_station, new String[]{"activity_zhujiang_station", "com.alnevex.xxtuincom.databinding.ActivityZhujiangStationBinding"});
        BINDINGS.put(R.layout.ad_rollpager_bottom_banner, new String[]{"ad_rollpager_bottom_banner", "com.alnevex.xxtuincom.databinding.AdRollpagerBottomBannerBinding"});
        BINDINGS.put(R.layout.dialog_bus_select, new String[]{"dialog_bus_select", "com.alnevex.xxtuincom.databinding.DialogBusSelectBinding"});
        BINDINGS.put(R.layout.dialog_call_bus, new String[]{"dialog_call_bus", "com.alnevex.xxtuincom.databinding.DialogCallBusBinding"});
        BINDINGS.put(R.layout.fragment_h5, new String[]{"fragment_h5", "com.alnevex.xxtuincom.databinding.FragmentH5Binding"});
        BINDINGS.put(R.layout.fragment_intelligent_method, new String[]{"fragment_intelligent_method", "com.alnevex.xxtuincom.databinding.FragmentIntelligentMethodBinding"});
        BINDINGS.put(R.layout.fragment_main, new String[]{"fragment_main", "com.alnevex.xxtuincom.databinding.FragmentMainBinding"});
        BINDINGS.put(R.layout.fragment_main_new, new String[]{"fragment_main_new", "com.alnevex.xxtuincom.databinding.FragmentMainNewBinding"});
        BINDINGS.put(R.layout.fragment_myself, new String[]{"fragment_myself", "com.alnevex.xxtuincom.databinding.FragmentMyselfBinding"});
        BINDINGS.put(R.layout.fragment_picture_method, new String[]{"fragment_picture_method", "com.alnevex.xxtuincom.databinding.FragmentPictureMethodBinding"});
        BINDINGS.put(R.layout.fragment_real_time_bus, new String[]{"fragment_real_time_bus", "com.alnevex.xxtuincom.databinding.FragmentRealTimeBusBinding"});
        BINDINGS.put(R.layout.fragment_transfer_plan, new String[]{"fragment_transfer_plan", "com.alnevex.xxtuincom.databinding.FragmentTransferPlanBinding"});
        BINDINGS.put(R.layout.item_auth_module, new String[]{"item_auth_module", "com.alnevex.xxtuincom.databinding.ItemAuthModuleBinding"});
        BINDINGS.put(R.layout.item_bus_plan, new String[]{"item_bus_plan", "com.alnevex.xxtuincom.databinding.ItemBusPlanBinding"});
        BINDINGS.put(R.layout.item_bus_plan_bus, new String[]{"item_bus_plan_bus", "com.alnevex.xxtuincom.databinding.ItemBusPlanBusBinding"});
        BINDINGS.put(R.layout.item_bus_plan_end, new String[]{"item_bus_plan_end", "com.alnevex.xxtuincom.databinding.ItemBusPlanEndBinding"});
        BINDINGS.put(R.layout.item_bus_plan_pass_station, new String[]{"item_bus_plan_pass_station", "com.alnevex.xxtuincom.databinding.ItemBusPlanPassStationBinding"});
        BINDINGS.put(R.layout.item_bus_plan_start, new String[]{"item_bus_plan_start", "com.alnevex.xxtuincom.databinding.ItemBusPlanStartBinding"});
        BINDINGS.put(R.layout.item_bus_plan_walk, new String[]{"item_bus_plan_walk", "com.alnevex.xxtuincom.databinding.ItemBusPlanWalkBinding"});
        BINDINGS.put(R.layout.item_clear, new String[]{"item_clear", "com.alnevex.xxtuincom.databinding.ItemClearBinding"});
        BINDINGS.put(R.layout.item_complex_search_history, new String[]{"item_complex_search_history", "com.alnevex.xxtuincom.databinding.ItemComplexSearchHistoryBinding"});
        BINDINGS.put(R.layout.item_dialog_bus_select, new String[]{"item_dialog_bus_select", "com.alnevex.xxtuincom.databinding.ItemDialogBusSelectBinding"});
        BINDINGS.put(R.layout.item_drive_plan, new String[]{"item_drive_plan", "com.alnevex.xxtuincom.databinding.ItemDrivePlanBinding"});
        BINDINGS.put(R.layout.item_footer, new String[]{"item_footer", "com.alnevex.xxtuincom.databinding.ItemFooterBinding"});
        BINDINGS.put(R.layout.item_mapsearch_history, new String[]{"item_mapsearch_history", "com.alnevex.xxtuincom.databinding.ItemMapsearchHistoryBinding"});
        BINDINGS.put(R.layout.item_mapsearch_location, new String[]{"item_mapsearch_location", "com.alnevex.xxtuincom.databinding.ItemMapsearchLocationBinding"});
        BINDINGS.put(R.layout.item_mapsearch_result, new String[]{"item_mapsearch_result", "com.alnevex.xxtuincom.databinding.ItemMapsearchResultBinding"});
        BINDINGS.put(R.layout.item_preferential_ad, new String[]{"item_preferential_ad", "com.alnevex.xxtuincom.databinding.ItemPreferentialAdBinding"});
        BINDINGS.put(R.layout.item_realbus, new String[]{"item_realbus", "com.alnevex.xxtuincom.databinding.ItemRealbusBinding"});
        BINDINGS.put(R.layout.item_route, new String[]{"item_route", "com.alnevex.xxtuincom.databinding.ItemRouteBinding"});
        BINDINGS.put(R.layout.item_scheduling, new String[]{"item_scheduling", "com.alnevex.xxtuincom.databinding.ItemSchedulingBinding"});
        BINDINGS.put(R.layout.item_schedulingdetail, new String[]{"item_schedulingdetail", "com.alnevex.xxtuincom.databinding.ItemSchedulingdetailBinding"});
        BINDINGS.put(R.layout.item_station, new String[]{"item_station", "com.alnevex.xxtuincom.databinding.ItemStationBinding"});
        BINDINGS.put(R.layout.item_station_msg, new String[]{"item_station_msg", "com.alnevex.xxtuincom.databinding.ItemStationMsgBinding"});
        BINDINGS.put(R.layout.item_subway, new String[]{"item_subway", "com.alnevex.xxtuincom.databinding.ItemSubwayBinding"});
        BINDINGS.put(R.layout.item_transfer_history, new String[]{"item_transfer_history", "com.alnevex.xxtuincom.databinding.ItemTransferHistoryBinding"});
        BINDINGS.put(R.layout.item_walk_item, new String[]{"item_walk_item", "com.alnevex.xxtuincom.databinding.ItemWalkItemBinding"});
        BINDINGS.put(R.layout.item_walk_plan, new String[]{"item_walk_plan", "com.alnevex.xxtuincom.databinding.ItemWalkPlanBinding"});
        BINDINGS.put(R.layout.item_water_bus_route_end, new String[]{"item_water_bus_route_end", "com.alnevex.xxtuincom.databinding.ItemWaterBusRouteEndBinding"});
        BINDINGS.put(R.layout.item_water_bus_route_mid, new String[]{"item_water_bus_route_mid", "com.alnevex.xxtuincom.databinding.ItemWaterBusRouteMidBinding"});
        BINDINGS.put(R.layout.item_water_bus_route_start, new String[]{"item_water_bus_route_start", "com.alnevex.xxtuincom.databinding.ItemWaterBusRouteStartBinding"});
        BINDINGS.put(R.layout.item_water_route, new String[]{"item_water_route", "com.alnevex.xxtuincom.databinding.ItemWaterRouteBinding"});
        BINDINGS.put(R.layout.item_water_station_msg, new String[]{"item_water_station_msg", "com.alnevex.xxtuincom.databinding.ItemWaterStationMsgBinding"});
        BINDINGS.put(R.layout.layout_bus_plan, new String[]{"layout_bus_plan", "com.alnevex.xxtuincom.databinding.LayoutBusPlanBinding"});
        BINDINGS.put(R.layout.layout_bus_plan_list, new String[]{"layout_bus_plan_list", "com.alnevex.xxtuincom.databinding.LayoutBusPlanListBinding"});
        BINDINGS.put(R.layout.layout_dialog_double_choice, new String[]{"layout_dialog_double_choice", "com.alnevex.xxtuincom.databinding.LayoutDialogDoubleChoiceBinding"});
        BINDINGS.put(R.layout.layout_dialog_edit, new String[]{"layout_dialog_edit", "com.alnevex.xxtuincom.databinding.LayoutDialogEditBinding"});
        BINDINGS.put(R.layout.layout_marker_station, new String[]{"layout_marker_station", "com.alnevex.xxtuincom.databinding.LayoutMarkerStationBinding"});
        BINDINGS.put(R.layout.layout_station_info, new String[]{"layout_station_info", "com.alnevex.xxtuincom.databinding.LayoutStationInfoBinding"});
        BINDINGS.put(R.layout.layout_tab_real_time_bus, new String[]{"layout_tab_real_time_bus", "com.alnevex.xxtuincom.databinding.LayoutTabRealTimeBusBinding"});
        BINDINGS.put(R.layout.layout_transfer_fail, new String[]{"layout_transfer_fail", "com.alnevex.xxtuincom.databinding.LayoutTransferFailBinding"});
        BINDINGS.put(R.layout.old_gz_ranking, new String[]{"old_gz_ranking", "com.alnevex.xxtuincom.databinding.OldGzRankingBinding"});
        BINDINGS.put(R.layout.old_gz_traffic_map, new String[]{"old_gz_traffic_map", "com.alnevex.xxtuincom.databinding.OldGzTrafficMapBinding"});
        BINDINGS.put(R.layout.old_gz_weibo, new String[]{"old_gz_weibo", "com.alnevex.xxtuincom.databinding.OldGzWeiboBinding"});
        BINDINGS.put(R.layout.toolbar_menu_for_loading, new String[]{"toolbar_menu_for_loading", "com.alnevex.xxtuincom.databinding.ToolbarMenuForLoadingBinding"});
        BINDINGS.put(R.layout.view_loading_progress, new String[]{"view_loading_progress",
                "com.alnevex.until.databinding.ViewLoadingProgressBindingImpl",
                "com.alnevex.until.databinding.ViewLoadingProgressBindingV21Impl"});
        BINDINGS.put(R.layout.view_subway_recyclerview, new String[]{"view_subway_recyclerview", "com.alnevex.xxtuincom.databinding.ViewSubwayRecyclerviewBinding"});
        BINDINGS.put(R.layout.view_time_table, new String[]{"view_time_table", "com.alnevex.xxtuincom.databinding.ViewTimeTableBinding"});
        BINDINGS.put(R.layout.view_time_table_item, new String[]{"view_time_table_item", "com.alnevex.xxtuincom.databinding.ViewTimeTableItemBinding"});
    }

    public DataBinderMapper() {
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        final String[] binding = BINDINGS.get(layoutId);
        if (binding == null) {
            return null;
        }
        final Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (("layout/" + binding[0] + "_0").equals(tag)) {
            return create(binding[1], bindingComponent, view);
        }
        if (binding.length > 2 && ("layout-v21/" + binding[0] + "_0").equals(tag)) {
            return create(binding[2], bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for " + binding[0] + " is invalid. Received: " + tag);
    }

    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // No layout has a merge root.
        return null;
    }

    int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        for (int i = 0; i < BINDINGS.size(); i++) {
            final String[] binding = BINDINGS.valueAt(i);
            if (tag.equals("layout/" + binding[0] + "_0")
                    || binding.length > 2 && tag.equals("layout-v21/" + binding[0] + "_0")) {
                return BINDINGS.keyAt(i);
            }
        }
        return 0;
    }

    String convertBrIdToString(int id) {
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        return InnerBrLookup.sKeys[id];
    }

    private static ViewDataBinding create(String className, DataBindingComponent bindingComponent, View view) {
        try {
            Constructor<?> constructor = Class.forName(className).getConstructor(DataBindingComponent.class, View.class);
            return (ViewDataBinding) constructor.newInstance(bindingComponent, view);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(className + " is not in the build", e);
        } catch (InvocationTargetException e) {
            // A view of the wrong type in the layout fails inside the binding's constructor.
            if (e.getCause() instanceof RuntimeException) {
                throw (RuntimeException) e.getCause();
            }
            throw new IllegalStateException("cannot bind " + className, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot bind " + className, e);
        }
    }

    private static class InnerBrLookup {
        static String[] sKeys = new String[]{
            "_all"};
    }
}
