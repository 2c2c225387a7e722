/*
 * Supplies the two dot drawables for ShapeHintView: 8dp squares with a 4dp corner radius, filled
 * with the selected or the normal color given to the constructor, so the base class only has to
 * swap them as the page changes.
 */
package com.alnevex.nutil.widget.adrollpage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.alnevex.nutil.widget.adrollpage.Util;

/**
 * 圆点
 */
public class ColorPointHintView extends ShapeHintView {

    /**
     * Packed ARGB ints, passed straight to GradientDrawable.setColor.
     */
    private int selectedColor;
    private int normalColor;

    public ColorPointHintView(Context context,int selectedColor,int normalColor) {
        super(context);
        this.selectedColor = selectedColor;
        this.normalColor = normalColor;
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable selectedDrawable = new GradientDrawable();
        selectedDrawable.setColor(selectedColor);
        // A radius of half the 8dp side turns the square into a circle.
        selectedDrawable.setCornerRadius(Util.dp2px(getContext(), 4f));
        selectedDrawable.setSize(Util.dp2px(getContext(), 8f), Util.dp2px(getContext(), 8f));
        return selectedDrawable;
    }

    @Override
    public Drawable createNormalDrawable() {
        GradientDrawable normalDrawable = new GradientDrawable();
        normalDrawable.setColor(normalColor);
        normalDrawable.setCornerRadius(Util.dp2px(getContext(), 4f));
        normalDrawable.setSize(Util.dp2px(getContext(), 8f), Util.dp2px(getContext(),  8f));
        return normalDrawable;
    }
}
