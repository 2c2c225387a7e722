/*
 * Lets the user take a photo or pick one from the gallery, sends it to the system crop screen at a
 * 1:1 aspect ratio, then compresses the cropped file and returns it as a Bitmap. It also has a
 * JPEG-to-Base64 encoder. The host's own result callback drives the flow: openCamera or
 * openGallery starts an activity, and the host forwards that result to onActivityResult.
 * onActivityResult starts the crop, and the host forwards the crop result to handleCropResult. The
 * static fields carry the camera Uri and the crop output path between these calls, so only one
 * pick-and-crop flow is tracked at a time. When a runtime permission is missing, the open methods
 * only request it and start nothing.
 */
package com.alnevex.xxtuincom.tool;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;

import com.alnevex.nutil.PermissionDispatcher.PermissionDispatcher;
import com.alnevex.nutil.base.app.AppActivityManager;
import com.alnevex.xxtuincom.MyApplication;
import com.alnevex.xxtuincom.widget.compress.CompressHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * 图片工具
 */
public class PictureUtil {

    private static final String TAG = "PictureUtil";

    /**
     * Output target handed to the camera, read back by onActivityResult as the image to crop. Each
     * openCamera call replaces it.
     */
    private static Uri cameraUri;

    private static String capturePath;
    /**
     * File the crop screen writes to. onActivityResult sets it and handleCropResult reads it;
     * handleCropResult does nothing while it is null or empty.
     */
    private static String cropPath;

    /**
     * Request code for the crop activity. handleCropResult only acts on results that carry this
     * code.
     */
    private static int cropRequestCode = 0x37;

    /**
     * Launches the camera with request code 0x0B, writing to a new file named by the current
     * millisecond time plus ".jpg" in the current activity's external cache dir. checkCaller
     * throws IllegalArgumentException for callers that are not supported.
     */
    public static void openCamera(Object caller) {
        checkCaller(caller);

        isCameraAvailable();

        if(PermissionDispatcher.hasPermissions(AppActivityManager.getInstance().getCurrentActivity(), new String[]{Manifest.permission.CAMERA})) {
            File file = new File(AppActivityManager.getInstance().getCurrentActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

            if(Build.VERSION.SDK_INT >= 24) {
                cameraUri = FileProvider.getUriForFile(AppActivityManager.getInstance().getCurrentActivity(), MyApplication.get().getPackageName() + ".fileprovider", file);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }else {
                cameraUri = Uri.fromFile(file);
            }

            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);

            capturePath = file.getPath();

            // The result goes back to whichever component launched the camera, and the host must
            // forward it to onActivityResult.
            if(caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(intent, 0x0B);
            }else if(caller instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) caller).startActivityForResult(intent, 0x0B);
            }else if(caller instanceof android.app.Fragment) {
                ((android.app.Fragment) caller).startActivityForResult(intent, 0x0B);
            }
        }else {
            // Asks for CAMERA with request code 66 through PermissionDispatcher and returns
            // without opening the camera.
            PermissionDispatcher.requestPermissions(caller, null, 66, Manifest.permission.CAMERA);
        }
    }

    public static void openGallery(Object caller) {
        checkCaller(caller);

        if(PermissionDispatcher.hasPermissions(AppActivityManager.getInstance().getCurrentActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");

            if(caller instanceof Activity) {
                ((Activity) caller).startActivityForResult(intent, 0x16);
            }else if(caller instanceof android.support.v4.app.Fragment) {
                ((android.support.v4.app.Fragment) caller).startActivityForResult(intent, 0x16);
            }else if(caller instanceof android.app.Fragment) {
                ((android.app.Fragment) caller).startActivityForResult(intent, 0x16);
            }
        }else {
            PermissionDispatcher.requestPermissions(caller, null, 55, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * Turns a successful camera (0x0B) or gallery (0x16) result into a square crop request. Any
     * other code, or a result that is not RESULT_OK, is ignored. Gallery results crop the Uri in
     * data, and camera results crop the stored cameraUri.
     */
    public static void onActivityResult(Object caller, int requestCode, int resultCode, Intent data) {
        if((requestCode != 0x0B && requestCode != 0x16) || resultCode != Activity.RESULT_OK) return;

        Intent intent = new Intent("com.android.camera.action.CROP");

        if(requestCode == 0x16)
            intent.setDataAndType(data.getData(), "image/*");

        if(requestCode == 0x0B)
            intent.setDataAndType(cameraUri, "image/*");

        intent.putExtra("crop", "true");

        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);

        intent.putExtra("scale", true);

        // The crop writes to a second new cache file, so the picked or captured image is left
        // unchanged.
        File file = new File(AppActivityManager.getInstance().getCurrentActivity().getExternalCacheDir(), System.currentTimeMillis() + ".jpg");

        Uri uri;

        if(Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(AppActivityManager.getInstance().getCurrentActivity(), MyApplication.get().getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The intent flags only cover the intent's data Uri, not the EXTRA_OUTPUT one. So
            // every activity that resolves the crop intent is granted access to the output Uri
            // explicitly.
            for(ResolveInfo resolveInfo : AppActivityManager.getInstance().getCurrentActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)) {
                String packageName = resolveInfo.activityInfo.packageName;
                AppActivityManager.getInstance().getCurrentActivity().grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }else {
            uri = Uri.fromFile(file);
        }

        cropPath = file.getPath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        // With return-data false, the crop result comes back as the file at EXTRA_OUTPUT, not as a
        // Bitmap in the result intent.
        intent.putExtra("return-data", false);

        intent.putExtra("noFaceDetection", true);

        int requestCode2 = cropRequestCode;

        if(caller instanceof Activity) {
            ((Activity) caller).startActivityForResult(intent, requestCode2);
        }else if(caller instanceof android.support.v4.app.Fragment) {
            ((android.support.v4.app.Fragment) caller).startActivityForResult(intent, requestCode2);
        }else if(caller instanceof android.app.Fragment) {
            ((android.app.Fragment) caller).startActivityForResult(intent, requestCode2);
        }
    }

    /**
     * Receives the cropped, compressed image along with the request code it came back with.
     */
    public interface ImageResultCallbacks {
        void onImageResult(int requestCode, Bitmap image);
    }

    /**
     * Acts only on a RESULT_OK result carrying cropRequestCode. It compresses the file at cropPath
     * through CompressHelper and decodes the compressed file for callbacks.
     * BitmapFactory.decodeFile returns null for a file it cannot decode, so the callback may
     * receive null.
     */
    public static void handleCropResult(Context context, String saveDir, int requestCode, int resultCode, Intent data, ImageResultCallbacks callbacks) {
        if(resultCode == Activity.RESULT_OK && requestCode == cropRequestCode) {
            if(TextUtils.isEmpty(cropPath))
                return;

            File file = CompressHelper.getInstance(context).compress(new File(cropPath));

            callbacks.onImageResult(requestCode, BitmapFactory.decodeFile(file.getAbsolutePath()));
        }
    }

    /**
     * Accepts an Activity or a support Fragment on any API level. A framework Fragment is accepted
     * only on API 23 or higher, the level where framework Fragment gained requestPermissions. Any
     * other caller throws IllegalArgumentException.
     */
    private static void checkCaller(Object caller) {
        boolean clz0 = caller instanceof Activity;
        boolean clz1 = caller instanceof android.support.v4.app.Fragment;
        boolean clz2 = caller instanceof android.app.Fragment;

        boolean clz3 = Build.VERSION.SDK_INT >= 23;

        if(!(clz1 || clz0 || (clz2 && clz3))) {
            throw new IllegalArgumentException(clz2 ? "Target SDK needs to be greater than 23 if caller is android.app.Fragment" : "Caller must be an Activity or a Fragment.");
        }
    }

    /**
     * True when at least one installed activity can handle ACTION_IMAGE_CAPTURE.
     */
    private static boolean isCameraAvailable() {
        return AppActivityManager.getInstance().getCurrentActivity().getPackageManager().queryIntentActivities(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
    }

    /**
     * Encodes the bitmap as quality-100 JPEG, then as Base64 without padding or line breaks. It
     * returns null for a null bitmap or on IOException. Example: 7 JPEG bytes give 10 characters
     * rather than the padded 12.
     */
    public static String bitmapToBase64(Bitmap bitmap){
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            if(bitmap != null){
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, Base64.NO_PADDING | Base64.NO_WRAP);
                // Only '+' becomes '-' and '/' is kept, so a decoder has to map '-' back to '+'
                // before standard Base64 decoding.
                result = result.replace("+", "-");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                if(baos != null){
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
