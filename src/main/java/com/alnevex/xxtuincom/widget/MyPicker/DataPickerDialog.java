package com.alnevex.xxtuincom.widget.MyPicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnevex.xxtuincom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：底部弹出的单列选择框。确定时回调选中的文字和下标，取消时回调 onCancel
 */
public class DataPickerDialog extends Dialog {
    private final List<String> data;
    private final NumberPicker picker;

    private DataPickerDialog(Context context, final Builder builder) {
        super(context, R.style.BottomDialogFragment);
        setContentView(R.layout.dialog_data_picker);
        data = builder.data;
        picker = findViewById(R.id.np_data);
        picker.setMinValue(0);
        picker.setMaxValue(data.size() - 1);
        picker.setDisplayedValues(data.toArray(new String[0]));
        picker.setWrapSelectorWheel(false);
        picker.setValue(Math.min(builder.selection, data.size() - 1));
        ((TextView) findViewById(R.id.tv_title)).setText(builder.title);
        TextView cancel = findViewById(R.id.tv_cancel);
        cancel.setText(builder.cancelText);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onCancel();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            dismiss();
            if (builder.listener != null) {
                builder.listener.onDataSelected(data.get(picker.getValue()), picker.getValue());
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 选中与 value 相同的一项，没有时不变
     */
    public void setSelection(String value) {
        int index = data.indexOf(value);
        if (index >= 0) {
            picker.setValue(index);
        }
    }

    public interface OnDataSelectedListener {
        void onDataSelected(String itemValue, int index);

        void onCancel();
    }

    public static class Builder {
        private final Context context;
        private List<String> data = new ArrayList<>();
        private int selection;
        private String title;
        private String cancelText;
        private OnDataSelectedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setData(List<String> data) {
            this.data = data;
            return this;
        }

        public Builder setSelection(int selection) {
            this.selection = selection;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnDataSelectedListener(OnDataSelectedListener listener) {
            this.listener = listener;
            return this;
        }

        public DataPickerDialog create() {
            return new DataPickerDialog(context, this);
        }
    }
}
