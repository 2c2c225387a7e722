/*
 * Hosts a single Wave child sized to fill the layout and shows a fill level by pushing that child
 * down with a top margin. setProgress stores a percentage capped at 100, and updateMargin turns it
 * into a margin equal to the unfilled share of the height. The margin is recomputed on window
 * focus because getHeight() is zero before layout. Progress survives state saving through
 * SavedState, which writes it after the superclass state and reads it back in the same order.
 */
package com.alnevex.nutil.control.wave;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class WaveView extends LinearLayout {

    //宽高参数
    private final int widthParam = ViewGroup.LayoutParams.MATCH_PARENT;
    private final int heightParam = ViewGroup.LayoutParams.MATCH_PARENT;
    private int mProgress;
    private AttributeSet attrs;
    private Wave waveView;
    private int topOffset;

    private final int gravity = Gravity.BOTTOM;

    public class WaveInfo {

    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        waveView = new Wave(context, attrs);
        addView(waveView, widthParam, heightParam);
    }


    public void setProgress(int progress) {
        // Values above 100 become 100; smaller values, including negatives, are stored as given.
        mProgress = (progress > 100) ? 100 : progress;
        updateMargin();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            updateMargin();
        }
    }

    private void updateMargin() {
        // Height 400 and progress 25 give 400 × (1 − 0.25) = 300, leaving the lower quarter for
        // the wave.
        topOffset = (int) (getHeight() * (1F - (float) mProgress / 100));

        ViewGroup.LayoutParams params = waveView.getLayoutParams();
        // LayoutParams here resolves to LinearLayout.LayoutParams, the margin-capable type that
        // addView gives the child; null means the child has no params yet.
        if (null != params)
            ((LayoutParams) params).topMargin = topOffset;
        waveView.setLayoutParams(params);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState state = new SavedState(superState);
        state.progress = mProgress;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable produced by onSaveInstanceState.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        setProgress(savedState.progress);
    }

    private static class SavedState extends BaseSavedState {
        int progress;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // The read order must match writeToParcel: superclass state first, then progress.
            progress = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(progress);
        }

        public static final Creator<SavedState> CREATOR =
                new Creator<SavedState>() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }

                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
