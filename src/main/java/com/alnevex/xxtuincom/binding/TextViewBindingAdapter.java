package com.alnevex.xxtuincom.binding;

import android.widget.TextView;

import com.alnevex.xxtuincom.MyApplication;

/**
 * Binding adapters for text views: the icon labels of the layouts are drawn with the icon font
 * that MyApplication loads.
 */
public class TextViewBindingAdapter {

    public static void bindIconTypeface(TextView textView, boolean iconTypeface) {
        if (iconTypeface) {
            textView.setTypeface(MyApplication.get().getTypeFace());
        }
    }

    /**
     * The list rows bind their icon label under this name; it is the same job.
     */
    public static void bindTextView(TextView textView, boolean iconTypeface) {
        bindIconTypeface(textView, iconTypeface);
    }
}
