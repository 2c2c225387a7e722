/*
 * Builds a centered text-input dialog once in the constructor and reuses it: show() fills in the
 * current text and displays it, and each of the two buttons hides the keyboard, closes the dialog
 * and passes the trimmed input to the listener. The edit type only changes the input mode,
 * switching to numeric entry for ages.
 */
package com.alnevex.xxtuincom.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.alnevex.nutil.dialog.GciDialogManager2;
import com.alnevex.xxtuincom.R;
import com.alnevex.xxtuincom.databinding.LayoutDialogEditBinding;
import com.alnevex.xxtuincom.tool.AppTool;
import com.alnevex.xxtuincom.ui.AppActivity;

/**
 * NOTES:自定义编辑Dialog
 */
public class EditDialog {

    private EditType editType;
    private AlertDialog dialog;
    private OnItemClickListener itemClickListener;

    public EditDialog(final AppActivity activity, String title, EditType editType, String[] infos, OnItemClickListener itemClickListener) {
        // editType is set before createDialog, since initBinding reads it to choose the input
        // type.
        this.editType = editType;
        dialog = createDialog(activity, title, infos);
        // The listener can be assigned after building because the click handlers read the field at
        // click time.
        this.itemClickListener = itemClickListener;
    }

    /**
     * Uses the dialog built in the constructor; the cursor goes after the given text, e.g. "Tom"
     * puts it at index 3.
     */
    public void show(String info) {
        binding.etContent.setText(info);
        binding.etContent.setSelection(binding.etContent.getText().length());
        dialog.show();
    }

    private AlertDialog createDialog(final AppActivity activity, String title, String[] infos) {
        initBinding(activity, title, infos);
        final AlertDialog dialog = GciDialogManager2.getInstance().showViewDialog(activity, binding.getRoot(), false, new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        // Dismissed at once, so the dialog appears only when show() is called.
        dialog.dismiss();
        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  //获取对话框当前的参数值
        // Example: a 1080px wide screen gives a dialog width of 972px.
        p.width = (int) (AppTool.getScreenWidth(activity) * 0.9);    //宽度设置为屏幕的0.9
        dialog.getWindow().setAttributes(p);  //设置生效

        binding.btnFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides the keyboard before dismissing, using the edit field's window token.
                imm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
                dialog.dismiss();
                if (itemClickListener != null) {
                    // Input is trimmed, so an entry of only spaces arrives as an empty string.
                    itemClickListener.onFirstButtonClick(binding.etContent.getText().toString().trim());
                }
            }
        });
        binding.btnSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(binding.etContent.getWindowToken(), 0);
                dialog.dismiss();
                if (itemClickListener != null) {
                    itemClickListener.onSecondButtonClick(binding.etContent.getText().toString().trim());
                }
            }
        });
        // Clear only empties the field and keeps the dialog open.
        binding.btnClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.etContent.setText("");
            }
        });
        return dialog;
    }

    /**
     * Assigned in initBinding during construction and reused by show() and the button handlers.
     */
    private LayoutDialogEditBinding binding;

    private void initBinding(AppActivity activity, String title, String[] infos) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.layout_dialog_edit, null, false);
        binding.tvTitle.setText(title);
        binding.etContent.setText("");
        // infos needs at least two entries, used as the two button labels; fewer throws
        // ArrayIndexOutOfBoundsException.
        binding.btnFirst.setText(infos[0]);
        binding.btnSecond.setText(infos[1]);
        // Only EDIT_AGE changes the input type; EDIT_NAME keeps the layout's setting.
        if (editType == EditType.EDIT_AGE) {
            binding.etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    public interface OnItemClickListener {
        void onFirstButtonClick(String content);

        void onSecondButtonClick(String content);
    }

    /**
     * 描述：---------编辑类型
     */
    public enum EditType {
        EDIT_NAME,
        EDIT_AGE
    }

}
