/*
 * Picks or photographs an image and hands back its path plus a bitmap scaled for display. Two
 * activity-result listeners share the activity, callbacks and photoFile held in fields. The
 * gallery listener resolves a content URI to a file path through MediaStore, while the camera
 * listener scans, recompresses and reloads the photo file in place. loadScaledBitmap decodes with
 * a sample size chosen from a target box, then rotates by the EXIF orientation. compressImage
 * downsamples images above 1024 pixels and rewrites them as JPEG at quality 70, carrying the
 * orientation tag over.
 */
package com.alnevex.nutil.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.alnevex.nutil.DensityUtil;
import com.alnevex.nutil.base.BaseActivity;
import com.alnevex.nutil.base.callbackinterface.OnActivityResultListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUntil {
    private ImageUntil() {
    }

    private int pendingStateA = 0, pendingStateB = 0;
    private BaseActivity activity;                                            //请求的页面
    private OnPickImageCallBack pickCallback, cameraCallback;                 //图片选择结果回调
    /**
     * File the camera result is read from; the camera listener does nothing while it is null.
     */
    private File photoFile;

    /**
     * 扫描该图片, 根据路径
     * @param path
     */
    private void scanMediaFile(String path) {
        // Asks the media scanner to index the file so galleries can list it; the scan runs
        // asynchronously and its completion callback does nothing.
        MediaScannerConnection.scanFile(activity, new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
            @Override
            public void onScanCompleted(String path, Uri uri) {
            }
        });
    }

    /**
     * 压缩图片
     * @param path 图片地址
     */
    public void compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the dimensions, so no pixels are decoded and bm stays null.
        options.inJustDecodeBounds = true;
        Bitmap bm = BitmapFactory.decodeFile(path, options);
        // Images within 1024x1024 keep the default sample size. Example: 4000x3000 gives
        // ceil(max(3.906, 2.93)) = 4.
        if (options.outWidth > 1024 || options.outHeight > 1024) {
            if (options.outWidth > options.outHeight) {
                options.inSampleSize = Math.max(1, (int) Math.ceil(
                        Math.max((double) options.outWidth / 1024, (double) options.outHeight / 1024)));
            } else {
                options.inSampleSize = Math.max(1, (int) Math.ceil(
                        Math.max((double) options.outWidth / 1024, (double) options.outHeight / 1024)));
            }
        }
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(path, options);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The image is encoded in memory first, because opening the file below with append false
        // empties it.
        bm.compress(Bitmap.CompressFormat.JPEG, 70, baos);
        byte[] bitmapbyte = baos.toByteArray();
        FileOutputStream os = null;
        try {
            // The orientation tag is read before the overwrite because the bytes from
            // Bitmap.compress carry no EXIF data.
            String orientation = new ExifInterface(path).getAttribute(ExifInterface.TAG_ORIENTATION);
            os = new FileOutputStream(path, false);
            os.write(bitmapbyte);
            os.flush();
            os.close();
            // Restoring the tag lets getExifRotation still turn the compressed photo upright.
            if (orientation != null) {
                ExifInterface exif = new ExifInterface(path);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, orientation);
                exif.saveAttributes();
            }
        } catch (FileNotFoundException e) {
            // Failures are only printed; the caller gets no signal and no return value.
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 加载图片
     * @param path
     * @return
     */
    public Bitmap loadScaledBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        //判断 长宽
        if (options.outWidth > options.outHeight) {
            options.inSampleSize = Math.max(1, (int) Math.ceil(
                    Math.max((double) options.outWidth / DensityUtil.dp2px(activity, 220), (double) options.outHeight / DensityUtil.dp2px(activity, 110))));
        } else {
            options.inSampleSize = Math.max(1, (int) Math.ceil(
                    Math.max((double) options.outWidth / DensityUtil.dp2px(activity, 100), (double) options.outHeight / DensityUtil.dp2px(activity, 200))));
        }
        options.inJustDecodeBounds = false;
        Bitmap mBitmap = BitmapFactory.decodeFile(path, options);
        //经过缩放后的图片 再矫正 否则会出现 竖着的图片 反90度角的问题
        int rotation = getExifRotation(path);
        //翻转图片
        if (rotation != 0) {
            mBitmap = rotateBitmap(rotation, mBitmap);
        }
        return mBitmap;
    }

    /**
     * 矫正照片自身角度 根据矩阵的旋转
     * @param rotationInDegrees
     * @param bitmapToRotate
     * @return
     */
    public static Bitmap rotateBitmap(int rotationInDegrees, Bitmap bitmapToRotate) {
        // Returns a new filtered bitmap; for 90 and 270 degrees its width and height are swapped.
        // The input bitmap is left as it is.
        Matrix matrix = new Matrix();
        matrix.postRotate(rotationInDegrees);
        Bitmap result = Bitmap.createBitmap(bitmapToRotate, 0, 0, bitmapToRotate.getWidth(), bitmapToRotate.getHeight(), matrix, true);
        return result;
    }

    /**
     * 获取相片的旋转角度
     * @param filepath
     * @return
     */
    public static int getExifRotation(String filepath) {
        try {
            // Only the three plain rotation values map to degrees; any other orientation,
            // including mirrored ones, a missing tag or a read error gives 0.
            ExifInterface exifInterface = new ExifInterface(filepath);
            int rotation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            int rotationInDegrees = 0;
            switch (rotation) {
                //设置图片角度 根据阶段
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotationInDegrees = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotationInDegrees = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotationInDegrees = 270;
                    break;
            }
            return rotationInDegrees;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Handles the gallery result; any result other than RESULT_OK is ignored.
     */
    private OnActivityResultListener pickImageListener = new OnActivityResultListener(1001) {
        @Override
        public void a(int resultCode, Intent data) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    String path;
                    // A file URI already holds the path; other URIs are looked up in the
                    // MediaStore DATA column, and path stays null when the query finds no row.
                    if ("file".equals(data.getData().getScheme())) {
                        path = data.getData().getPath();
                    } else {
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor cursor = activity.getContentResolver().query(data.getData(), proj, null, null, null);
                        path = null;
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    int idx = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                                    path = cursor.getString(idx);
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                    }
                    // Nothing is delivered when no path could be resolved; the picked file is only
                    // read, never recompressed.
                    if (path != null && pickCallback != null) {
                        Bitmap b = loadScaledBitmap(path);
                        pickCallback.onImagePicked(path, b);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Handles the camera result, reading photoFile rather than anything in the returned intent.
     */
    private OnActivityResultListener cameraResultListener = new OnActivityResultListener(1002) {
        @Override
        public void a(int resultCode, Intent data) {
            switch (resultCode) {
                case Activity.RESULT_OK:
                    if (photoFile != null && cameraCallback != null) {
                        // The file is recompressed in place and then reloaded scaled and rotated,
                        // so the callback receives the compressed file's path.
                        scanMediaFile(photoFile.getAbsolutePath());
                        //压缩
                        compressImage(photoFile.getAbsolutePath());
                        //读取
                        Bitmap b = loadScaledBitmap(photoFile.getAbsolutePath());
                        cameraCallback.onImagePicked(photoFile.getAbsolutePath(), b);
                    }
                    break;
                default:
                    break;
            }
        }
    };
}
