/*
 * Shows a grid of module tiles, each with an icon, a title and a new badge, and opens a module
 * when it is tapped. The badge shows only for modules flagged isNew whose module number is not in
 * the watched list that DataHelper stores under chanel_local_has_watch. The static openChannel
 * routes by login need, type and module number, then adds a new module's number to that list, and
 * other screens can call it without an adapter.
 */
package com.alnevex.xxtuincom.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.GetModuleResult;
import com.alnevex.xxtuincom.sharePreference.LoginResultPreference;
import com.alnevex.xxtuincom.tool.DataHelper;
import com.alnevex.xxtuincom.ui.Html5Activity;
import com.alnevex.xxtuincom.ui.login.LoginActivity;
import com.alnevex.xxtuincom.ui.realtimebus.RealTimeBusActivity;
import com.alnevex.xxtuincom.ui.trafficmap.TrafficMapActivity;
import com.alnevex.xxtuincom.ui.water.AllRouteActivity;
import com.alnevex.xxtuincom.ui.zhujiangstation.ZhuJiangStation.ZhuJiangStationActivity;

import java.util.ArrayList;
import java.util.List;

public class AllChanelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<GetModuleResult> data;
    //本地缓存的已经查看过新应用的模块的id列表
    private List<String> watchedModuleNos;

    public AllChanelAdapter(Context context, List<GetModuleResult> data) {
        // Read once in the constructor and null when nothing has been stored yet, in which case
        // isNew alone decides the badge.
        watchedModuleNos = (List<String>) DataHelper.getObject(context, "chanel_local_has_watch");
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so layout params on the item XML root are not applied.
        return new AllChanelAdapter.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chanel_edit_normal, null, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Glide caches both the source and the transformed images on disk.
        Glide.with(context).load(data.get(position).pic).diskCacheStrategy(DiskCacheStrategy.ALL).into(((ViewHolder) holder).iconView);
        ((ViewHolder) holder).titleView.setText(data.get(position).description);
        ((ViewHolder) holder).newBadgeView.setVisibility(data.get(position).isNew == 1 ? View.VISIBLE : View.GONE);
        // For a new module the badge is hidden again if its number was already recorded as
        // watched.
        if (data.get(position).isNew == 1 && watchedModuleNos != null) {
            if (watchedModuleNos.contains(data.get(position).moduleNo)) {
                ((ViewHolder) holder).newBadgeView.setVisibility(View.GONE);
            } else {
                ((ViewHolder) holder).newBadgeView.setVisibility(View.VISIBLE);
            }
        }
        ((ViewHolder) holder).iconView.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The module opens first, then isNew is cleared in memory and this row is rebound
                // so its badge disappears at once; position is the value captured at bind time.
                openChannel(context, data.get(position));
                data.get(position).isNew = 0;
                notifyItemChanged(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return data == null ? 0 : data.size();
    }

    /**
     * For a needLogin == 1 module a logged-out user is sent to login and the module is not opened,
     * yet a new module is still recorded as watched below. Type 1 opens url in an external viewer
     * when isBrowser is nonzero, else in Html5Activity. Other types map moduleNo to native
     * screens: 10001 traffic map, 10002 real-time bus, 10003 ZhuJiangStationActivity, 10005 all
     * routes; any other number opens nothing.
     */
    public static void openChannel(Context context, GetModuleResult module) {
        if (module.needLogin == 1) {
            if (!LoginResultPreference.getInstance().isLoggedIn()) {
                LoginActivity.startLoginActivity(context);
            } else {
                if (module.type == 1) {
                    //打开外链H5
                    if (!TextUtils.isEmpty(module.url)) {
                        if (module.isBrowser != 0) {
                            // ACTION_VIEW lets the system choose an app for the url; startActivity
                            // throws ActivityNotFoundException if no app handles it.
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(module.url));
                            context.startActivity(intent);
                        } else {
                            Html5Activity.startHtml5WithBanaerActivity(context, module.url, module.description, module.moduleNo);
                        }
                    }
                } else {
                    //打开原生模块
                    switch (Integer.valueOf(module.moduleNo)) {
                        case 10002:
                            RealTimeBusActivity.startActivity(context);
                            break;
                        case 10001:
                            TrafficMapActivity.startTrafficMapActivity(context);
                            break;
                        case 10005:
                            AllRouteActivity.startAllRouteActivity(context);
                            break;
                        case 10003:
                            ZhuJiangStationActivity.startActivity(context);
                            break;
                        default:
                            break;
                    }
                }

            }
        } else {
            //type == 1为h5,其余为原生模块
            if (module.type == 1) {
                if (!TextUtils.isEmpty(module.url)) {
                    if (module.isBrowser != 0) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(module.url));
                        context.startActivity(intent);
                    } else {
                        Html5Activity.startHtml5WithBanaerActivity(context, module.url, module.description, module.moduleNo);
                    }
                }
            } else {
                // The case order differs from the logged-in branch, but each number opens the same
                // screen.
                switch (Integer.valueOf(module.moduleNo)) {
                    case 10002:
                        RealTimeBusActivity.startActivity(context);
                        break;
                    case 10003:
                        ZhuJiangStationActivity.startActivity(context);
                        break;
                    case 10001:
                        TrafficMapActivity.startTrafficMapActivity(context);
                        break;
                    case 10005:
                        AllRouteActivity.startAllRouteActivity(context);
                        break;
                    default:
                        break;
                }
            }

        }

        //如果打开的是“新”的应用，本地缓存
        if (module.isNew == 1) {
            // The first new module creates the list; later ones are appended only when absent, so
            // each number is stored once, and the list is written back in both cases.
            if (DataHelper.getObject(context, "chanel_local_has_watch") == null) {
                List<String> watchedModule = new ArrayList<>();
                watchedModule.add(module.moduleNo);
                DataHelper.putObject(context, "chanel_local_has_watch", watchedModule);
            } else {
                List<String> tempData = (List<String>) DataHelper.getObject(context, "chanel_local_has_watch");
                if (tempData.contains(module.moduleNo)) {
                } else {
                    tempData.add(module.moduleNo);
                }
                DataHelper.putObject(context, "chanel_local_has_watch", tempData);
            }
        }
    }

    /**
     * Looks up the title, icon and badge views once per inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public ImageView iconView;
        public ImageView newBadgeView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_ch);
            iconView = (ImageView) itemView.findViewById(R.id.iv_ch);
            newBadgeView = (ImageView) itemView.findViewById(R.id.iv_isNew);
        }
    }
}
