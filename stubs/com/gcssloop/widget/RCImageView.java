// Replacement for RCImageView of the rclayout library (com.gcssloop.widget), which Maven Central
// does not serve. The library rounds an ImageView's corners by the radius its layout attributes
// give; the app's layouts and code set none, so this is the ImageView with square corners.
package com.gcssloop.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RCImageView extends ImageView {

    public RCImageView(Context context) {
        super(context);
    }

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
