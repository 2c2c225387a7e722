/*
 * Turns walking route steps into rows of a RecyclerView list. onCreateViewHolder inflates
 * item_walk_item into a WalkDetailViewHolder, and bindItem casts the incoming item and holder
 * before passing both to bindStep. bindStep treats position 0 as the starting point. For every
 * later position it builds the step sentence from the step's road, orientation, distance and
 * action, and picks a direction icon from the action text.
 */
package com.alnevex.xxtuincom.adapter.delegate;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.amap.api.services.route.WalkStep;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.ItemWalkItemBinding;

import java.util.List;

public class WalkDetailDelegate extends BaseAdapterDelegate {

    public WalkDetailDelegate(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @NonNull
    @Override
    protected Class<WalkStep> getModelClass() {
        return WalkStep.class;
    }

    @Override
    public void bindItem(Object o, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindStep((WalkStep) o, position, (WalkDetailViewHolder) holder);
    }

    @Override
    public void bindItems(List list, int position, @NonNull RecyclerView.ViewHolder holder) {
        bindStepList(list, position, (WalkDetailViewHolder) holder);
    }

    public void bindStep(WalkStep model, int position, @NonNull WalkDetailViewHolder holder) {
        // Position 0 shows the fixed start text and start icon without reading the model, so the
        // first row is the origin whatever step it holds.
        if (position == 0) {
            holder.binding.stepText.setText("从我的位置出发");
            holder.binding.stepIcon.setImageResource(R.drawable.walk_start);
        } else {
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            // A missing road or orientation becomes an empty string rather than a prefixed one.
            // The span offsets below add up part lengths and stay within the built text either
            // way.
            String road = TextUtils.isEmpty(model.getRoad()) ? "" : "沿" + model.getRoad();
            String orientation = TextUtils.isEmpty(model.getOrientation()) ? "" : "向" + model.getOrientation();

            String distance = String.format("步行%s米", model.getDistance());

            // When the main action is empty, the assistant action is used in its place.
            String action =
                    TextUtils.isEmpty(model.getAction()) ? model.getAssistantAction() : model.getAction();

            ForegroundColorSpan roadSpan = new ForegroundColorSpan(Color.rgb(0, 0, 0));
            ForegroundColorSpan actionSpan = new ForegroundColorSpan(Color.rgb(0, 0, 0));
            StyleSpan roadStyleSpan = new StyleSpan(Typeface.BOLD);
            StyleSpan actionStyleSpan = new StyleSpan(Typeface.BOLD);

            // The four parts go in a fixed order, and each span offset below is the sum of the
            // lengths of the parts before it. Reordering the appends means changing those sums
            // too.
            ssb.append(road);
            ssb.append(orientation);
            ssb.append(distance);
            ssb.append(action);

            //步行轨迹
            ssb.setSpan(roadSpan, road.length(), road.length() + orientation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // For example, the prefix plus a three-character road gives road length 4, and the
            // prefix plus a one-character orientation gives length 2. Both spans then cover
            // characters 4 to 6, which is the orientation text, drawn black and bold.
            ssb.setSpan(roadStyleSpan, road.length(), road.length() + orientation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            //步行动作
            ssb.setSpan(actionSpan, road.length() + orientation.length() + distance.length(),
                    road.length() + orientation.length() + distance.length() + action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // These two spans start after road, orientation and distance and run for the action's
            // length, so the action text is drawn black and bold.
            ssb.setSpan(actionStyleSpan, road.length() + orientation.length() + distance.length(),
                    road.length() + orientation.length() + distance.length() + action.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.binding.stepText.setText(ssb);

            if (!TextUtils.isEmpty(action)) {
                // The combined front-right and front-left checks run before the single right and
                // left checks. Any action containing the combined text also contains the single
                // character, and checked the other way round it would get the plain turn icon.
                if (action.contains("右前")) {
                    holder.binding.stepIcon.setImageResource(R.drawable.walk_right_straight);
                } else if (action.contains("左前")) {
                    holder.binding.stepIcon.setImageResource(R.drawable.walk_left_straight);
                } else if (action.contains("右")) {
                    holder.binding.stepIcon.setImageResource(R.drawable.walk_right);
                } else if (action.contains("左")) {
                    holder.binding.stepIcon.setImageResource(R.drawable.walk_left);
                } else if (action.contains("目的")) {
                    holder.binding.stepIcon.setImageResource(R.drawable.walk_end);
                } else {
                    holder.binding.stepIcon.setImageResource(R.drawable.walk_straight);
                }
            } else {
                // An empty action gets the straight icon, the same as an action that matches none
                // of the checks above.
                holder.binding.stepIcon.setImageResource(R.drawable.walk_straight);
            }
        }
    }

    public void bindStepList(List<WalkStep> models, int startPosition, @NonNull WalkDetailViewHolder holder) {
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ItemWalkItemBinding binding =
                DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_walk_item,
                        parent, false);
        return new WalkDetailViewHolder(binding);
    }

    class WalkDetailViewHolder extends RecyclerView.ViewHolder {

        public ItemWalkItemBinding binding;

        public WalkDetailViewHolder(ItemWalkItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
