/*
 * Bottom-sheet dialog for choosing route avoidance options: a default choice plus toggles for
 * avoiding jams, tolls and highways. The choices live in one DriveMode object held by the
 * fragment, and that object sets the icons and selected states each time the content is built.
 * Every option click dismisses the dialog, updates the object and passes it to the
 * OnIntelligentListener, so reusing one fragment instance keeps the options between showings.
 */
package com.alnevex.xxtuincom.ui.transferplan;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.FragmentIntelligentMethodBinding;
import com.alnevex.xxtuincom.tool.AppTool;

public class IntelligentMethodFragment extends DialogFragment {
    private FragmentIntelligentMethodBinding binding;
    private OnIntelligentListener listener;
    /**
     * The single options object. The listener receives this same instance on every change, so
     * later clicks also change any reference a listener kept.
     */
    private DriveMode driveMode = new DriveMode();

    public static IntelligentMethodFragment newInstance() {
        return new IntelligentMethodFragment();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog(getContext());
    }

    /**
     * The content is inflated twice, so the binding and listeners in use are those of the view
     * passed to setContentView.
     */
    private AlertDialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BottomDialogFragment)
                .setCancelable(true)
                .setView(createContentView(context))
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createContentView(context));
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        int width = AppTool.getScreenWidth(context);
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialogFragment_Animation);
        return dialog;
    }

    private View createContentView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_intelligent_method, null, false);

        refreshIcons();

        // The default choice clears all three avoid flags. Its layout's selected state is set
        // here, but the icons are redrawn only by refreshIcons when the content is rebuilt.
        binding.intelligentLayout.setOnClickListener(v -> {
            dismiss();
            v.setSelected(true);
            driveMode.avoidToll = false;
            driveMode.avoidJam = false;
            driveMode.avoidHighway = false;
            if (listener != null) {
                listener.onModeChanged(driveMode);
            }
        });

        // Each avoid option toggles its layout's selected state and copies it into its flag, so
        // the layout state, which refreshIcons sets from the flag, drives the toggle. Example:
        // with avoidJam false, a click makes the layout selected and sets the flag to true.
        binding.avoidJamLayout.setOnClickListener(v -> {
            dismiss();
            v.setSelected(!v.isSelected());
            driveMode.avoidJam = v.isSelected();
            if (listener != null) {
                listener.onModeChanged(driveMode);
            }
        });

        binding.avoidPayLayout.setOnClickListener(v -> {
            dismiss();
            v.setSelected(!v.isSelected());
            driveMode.avoidToll = v.isSelected();
            if (listener != null) {
                listener.onModeChanged(driveMode);
            }
        });

        binding.avoidHighWayLayout.setOnClickListener(v -> {
            dismiss();
            v.setSelected(!v.isSelected());
            driveMode.avoidHighway = v.isSelected();
            if (listener != null) {
                listener.onModeChanged(driveMode);
            }
        });
        binding.cancelButton.setOnClickListener(v -> dismiss());

        return binding.getRoot();
    }

    /**
     * sddArd is true when no avoid flag is set, so the default option is highlighted only when all
     * three are off. Every icon and layout is then set from the flags.
     */
    private void refreshIcons() {
        boolean sddArd = !driveMode.avoidJam && !driveMode.avoidToll && !driveMode.avoidHighway;
        binding.intelligentIcon.setImageResource(sddArd ? R.drawable.ic_intelligent : R.drawable.ic_intelligent_gray);
        binding.avoidJamIcon.setImageResource(driveMode.avoidJam ? R.drawable.ic_avoid_jam : R.drawable.ic_avoid_jam_gray);
        binding.avoidPayIcon.setImageResource(driveMode.avoidToll ? R.drawable.ic_avoid_pay : R.drawable.ic_avoid_pay_gray);
        binding.avoidHighWayIcon.setImageResource(driveMode.avoidHighway ? R.drawable.ic_avoid_high_way : R.drawable.ic_avoid_high_way_gray);

        binding.intelligentLayout.setSelected(sddArd);
        binding.avoidJamLayout.setSelected(driveMode.avoidJam);
        binding.avoidPayLayout.setSelected(driveMode.avoidToll);
        binding.avoidHighWayLayout.setSelected(driveMode.avoidHighway);

    }

    /**
     * Ignored while already added, so repeated taps cannot stack a second show of the same
     * fragment.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        if(isAdded()){
            return;
        }
        super.show(manager, tag);
    }

    public void setListener(OnIntelligentListener listener) {
        this.listener = listener;
    }

    public interface OnIntelligentListener {
        void onModeChanged(DriveMode mode);
    }

    /**
     * All three flags false means the default choice.
     */
    public static class DriveMode {
        // 避免拥堵
        public boolean avoidJam = false;
        // 避免高速
        public boolean avoidHighway = false;
        // 避免收费
        public boolean avoidToll = false;
    }
}
