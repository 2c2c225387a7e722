/*
 * Bottom sheet that asks how to pick a picture, with camera, album and cancel buttons.
 * onCreateDialog builds an AlertDialog pinned to the bottom at full screen width, with its own
 * style and slide animation. Each choice button dismisses the sheet first and then, if a listener
 * is set, calls onFirstMethodSelected for camera or onSecondMethodSelected for album. Cancel only
 * dismisses.
 */
package com.alnevex.xxtuincom.ui.person;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.FragmentPictureMethodBinding;
import com.alnevex.xxtuincom.tool.AppTool;

public class PictureMethodFragment extends DialogFragment {
    private FragmentPictureMethodBinding binding;

    public static PictureMethodFragment newInstance() {
        return new PictureMethodFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context context = getContext();
        final AlertDialog dialog = createDialog(context);
        return dialog;
    }

    private AlertDialog createDialog(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.BottomDialogFragment)
                .setCancelable(true)
                .setView(createContentView(context))
                .create();
        // Both the back key and a tap outside the sheet close it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(createContentView(context));
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width is the screen width from AppTool, and the height wraps the content.
        int width = AppTool.getScreenWidth(context);
        window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.BottomDialogFragment_Animation);
        return dialog;
    }

    /**
     * Inflates the layout and wires the three buttons; the listener field is read at click time,
     * so a listener set after the dialog is built still gets the clicks.
     */
    private View createContentView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.fragment_picture_method, null, false);
        binding.tvAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureMethodFragment.this.dismiss();
                if (listener != null) {
                    listener.onSecondMethodSelected();
                }
            }
        });
        binding.tvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureMethodFragment.this.dismiss();
                if (listener != null) {
                    listener.onFirstMethodSelected();
                }
            }
        });
        binding.tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PictureMethodFragment.this.dismiss();
            }
        });

        return binding.getRoot();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Does nothing when the fragment is already added, so a second tap on the head row while
        // the sheet is open adds no second copy.
        if (isAdded()) return;
        super.show(manager, tag);
    }

    public interface OnMethodSelectListener {
        void onFirstMethodSelected();

        void onSecondMethodSelected();
    }

    /**
     * Optional; when it is null the buttons only dismiss the sheet.
     */
    private OnMethodSelectListener listener;

    public void setOnMethodSelectListener(OnMethodSelectListener listener) {
        this.listener = listener;
    }
}
