/*
 * Builds and shows a two-button choice dialog. inflateBinding fills the message and button labels
 * into the data-bound layout, GciDialogManager2 turns the root view into an AlertDialog, and the
 * window is then centred and widened. Each button dismisses the dialog first and then notifies the
 * optional listener.
 */
package com.alnevex.xxtuincom.tool;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.LayoutDialogDoubleChoiceBinding;
import com.alnevex.xxtuincom.ui.AppActivity;

public class DialogUtil {

    /**
     * text needs at least two entries, with text[0] labelling the left button and text[1] the
     * right; a shorter array throws ArrayIndexOutOfBoundsException before any dialog is shown.
     */
    public static AlertDialog showDoubleChoiceDialog(AppActivity activity , String content , String[] text , OnDoubleClickListener listener) {
        LayoutDialogDoubleChoiceBinding binding = inflateBinding(activity , content ,text);
        AlertDialog dialog = GciDialogManager2.getInstance().showViewDialog(activity, binding.getRoot(), false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        dialog.show();
        // Window gravity and width are changed after show(), once the dialog window has applied
        // its own layout.
        dialog.getWindow().setGravity(Gravity.CENTER);
        // dialog takes 90% of the screen width
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For example, a screen width of 1080 gives 1080 * 0.9 = 972; the int cast drops any
        // fraction.
        lp.width = (int) (AppTool.getScreenWidth(activity)*0.9);
        dialog.getWindow().setAttributes(lp);

        binding.tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback; with a null listener the click only closes the
                // dialog.
                dialog.dismiss();
                if(listener != null) {
                    listener.onLeftClick();
                }
            }
        });

        binding.tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null) {
                    listener.onRightClick();
                }
            }
        });
        return dialog;
    }


    /**
     * Inflates with no parent and sets all three texts before the view reaches the dialog.
     */
    private static LayoutDialogDoubleChoiceBinding inflateBinding(AppActivity activity ,String content , String[] text) {
        LayoutDialogDoubleChoiceBinding mBinding = DataBindingUtil.inflate(LayoutInflater.from(activity) ,
                R.layout.layout_dialog_double_choice, null, false);
        mBinding.tvContent.setText(content);
        mBinding.tvLeft.setText(text[0]);
        mBinding.tvRight.setText(text[1]);
        return mBinding;
    }

    public interface OnDoubleClickListener {
        void onLeftClick();
        void onRightClick();
    }


}
