/*
 * Receives the picked image's file path and its scaled, rotated bitmap.
 */
package com.alnevex.nutil.file;

import android.graphics.Bitmap;

public abstract class OnPickImageCallBack {
    public abstract void onImagePicked(String path, Bitmap b);
}
