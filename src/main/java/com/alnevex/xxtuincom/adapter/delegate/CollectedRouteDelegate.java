/*
 * Renders one saved route row from a GetRouteCollectionResult into an item_route binding.
 * onCreateViewHolder inflates the row and wraps it in a CollectedStationViewHolder, and bindItem
 * casts the untyped model and holder before passing them to bindRoute. bindRoute fills the icon,
 * name, stop count, arrival time and direction in a fixed order, so later steps can overwrite what
 * earlier ones set. type_id 4 changes the icon and wording and, as the last step, blanks the count
 * and time fields.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.data.resultData.GetRouteCollectionResult;
import com.alnevex.xxtuincom.databinding.ItemRouteBinding;

import java.util.List;

public class CollectedRouteDelegate extends BaseAdapterDelegate {
    public CollectedRouteDelegate(Context context, int layoutId) {
        super(context, layoutId);
    }

    /**
     * Declares GetRouteCollectionResult as the model type this delegate takes.
     */
    @NonNull
    @Override
    protected Class<GetRouteCollectionResult> getModelClass() {
        return GetRouteCollectionResult.class;
    }

    /**
     * The order of the blocks below matters. The time block always writes tvTime, so it replaces
     * the "0分" set in the count == 0 branch. The type_id 4 block runs last and clears what both
     * blocks wrote.
     */
    public void bindRoute(GetRouteCollectionResult collectedRoute, int position, @NonNull CollectedStationViewHolder holder){
        holder.binding.ivIcon.setImageResource( collectedRoute.type_id == 4 ?
                R.drawable.ic_route_water : R.drawable.ic_route_bus);
        holder.binding.tvRouteName.setText(collectedRoute.title);
        // A negative count shows a not-yet-departed message instead of a number, worded by
        // type_id.
        if (collectedRoute.count < 0){
            String count = collectedRoute.type_id == 4 ? "尚未发船" : "尚未发车";
            holder.binding.tvStationCount.setText(count );
        } else if (collectedRoute.count == 0){
            holder.binding.tvStationCount.setText("已进站");
            holder.binding.tvTime.setText("0分");
        } else {
            // A positive count is wrapped in a font tag and parsed with Html.fromHtml so only the
            // number is red, e.g. count 3 gives "距您 3 站" with 3 coloured.
            holder.binding.tvStationCount.setText(Html.fromHtml(String.format("距您 <font color=\"#F85858\">%s</font> 站",collectedRoute.count)));
        }
        // Zero or negative time hides the unit view. Zero shows "0分", and a negative time shows
        // "--".
        if (collectedRoute.time<=0){
            holder.binding.tvTime.setText("--");
            holder.binding.tvTimeUnit.setVisibility(View.GONE);
            if (collectedRoute.time==0){
                holder.binding.tvTime.setText("0分");
            }
        } else {
            holder.binding.tvTime.setText(String.format("%d",collectedRoute.time));
            holder.binding.tvTimeUnit.setText("分");
            holder.binding.tvTimeUnit.setVisibility(View.VISIBLE);
        }
        // dName takes priority. Otherwise the text after the last "-" in content is used, e.g.
        // "A-B-C" gives "开往: C". If content has no "-", the whole string is shown.
        if (!TextUtils.isEmpty(collectedRoute.dName)){
            holder.binding.tvDirection.setText("开往: "+collectedRoute.dName);
        } else if (!TextUtils.isEmpty(collectedRoute.content)){
            String[] context = collectedRoute.content.split("-");
            holder.binding.tvDirection.setText("开往: "+context[context.length-1]);
        }
        if (collectedRoute.type_id == 4){
            holder.binding.tvTime.setText("");
            holder.binding.tvTimeUnit.setText("");
            holder.binding.tvTimeUnit.setVisibility(View.GONE);
            holder.binding.tvStationCount.setText("");
        }
    }

    public void bindRoutes(List<GetRouteCollectionResult> collectedStationList, int position, @NonNull CollectedStationViewHolder holder){

    }
    /**
     * Inflates with attachToRoot false so that RecyclerView attaches the row itself.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemRouteBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(parent.getContext()), R.layout.item_route, parent, false);
        return new CollectedStationViewHolder(binding);
    }

    public class CollectedStationViewHolder extends RecyclerView.ViewHolder {
        public ItemRouteBinding binding;

        public CollectedStationViewHolder(ItemRouteBinding binding){
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public void bindItem(Object obj, int position, @NonNull RecyclerView.ViewHolder holder) {
        // The casts throw ClassCastException if this delegate is handed another model or holder
        // type.
        bindRoute((GetRouteCollectionResult) obj, position, (CollectedStationViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindRoutes(list, position, (CollectedStationViewHolder) holder);
    }
}
