/*
 * Declares the two views shared by the loading-progress bindings, a progress view and the loading
 * dialog's text view, which a subclass constructor resolves from the layout and passes in.
 */
package com.alnevex.until.databinding;

import android.view.View;
import android.widget.TextView;

public abstract class ViewLoadingProgressBinding extends android.databinding.ViewDataBinding {
    // views
    @android.support.annotation.NonNull
    public final View pbLoad;
    @android.support.annotation.NonNull
    public final TextView tvLoadDialog;

    /**
     * localFieldCount is passed through unchanged; the subclasses shown pass 0.
     */
    protected ViewLoadingProgressBinding(@android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.Nullable View root, int localFieldCount, View pbLoad,
        TextView tvLoadDialog) {
        super(bindingComponent, root, localFieldCount);
        this.pbLoad = pbLoad;
        this.tvLoadDialog = tvLoadDialog;
    }
}
