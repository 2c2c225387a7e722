/*
 * Stateless helpers, each reading only the Context, View or arguments it is given. They cover
 * thread assertions, lenient parsing of numbers and dates, string cleanup, and unit and
 * screen-size conversion. They also cover app version lookup, a device identifier with a fallback
 * chain, a slide-down animation, and a check for whether an intent resolves to a non-system app.
 */
package com.alnevex.xxtuincom.tool;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.alnevex.nutil.comm.Installation;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppTool {

    public static void assertMainThread() {
        checkState(Looper.myLooper() == Looper.getMainLooper(), "Must be called on the main thread.");
    }

    /**
     * Throws IllegalStateException with the message as its text. A null message becomes the text
     * "null" through String.valueOf.
     */
    private static void checkState(boolean expression, @Nullable Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void assertWorkThread() {
        checkState(Looper.myLooper() != Looper.getMainLooper(), "Must be called on the work thread.");
    }

    public static boolean isNumeric(String str) {
        // The star allows zero digits, so an empty string counts as numeric. Only ASCII 0-9 pass,
        // so signs and decimal points fail, and a null str throws.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        if (!isNum.matches()) {
            return false;
        }
        return true;
    }


    public static String unescapeNewlines(final String s) {
        String newString = "";
        if (s == null) {
            return newString;
        }
        // Replace literal backslash-n sequences with real newlines.
        final String[] a = s.split("\\\\n"); // regex =  slash-slash-n
        // split drops trailing empty strings. Input made only of backslash-n sequences therefore
        // gives an empty array and is returned unchanged.
        if (a.length <= 0) {
            return s;
        }
        for (int i = 0; i < a.length; i++) {
            // No newline follows the last piece. Trailing escapes are lost in the split, so a
            // followed by backslash-n becomes just "a".
            newString += a[i] + (i == (a.length - 1) ? "" : "\n");
        }
        return newString;
    }

    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest whole number. For
        // example, 15 sp at scaledDensity 1.5 gives 22.5 + 0.5 = 23.
        return (int) (spValue * fontScale + 0.5f);
    }

    //校验名称（中英文、数字、下划线、括号）
    public static boolean isValidName(String name) {
        // Needs at least one character. Each character must be a CJK ideograph from U+4E00 to
        // U+9FA5, an ASCII letter or digit, an underscore, or an ASCII parenthesis. A null name
        // throws.
        return name.matches("^[\u4e00-\u9fa5_a-zA-Z0-9()]+$");
    }


    public static int parseIntSafe(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }
        try {
            // Text that is not a number, or is outside the int range, yields 0. A result of 0
            // therefore cannot tell failure from a real zero.
            return Integer.valueOf(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static long parseDateToMillis(String date, String pattern) {
        long begin = 0;
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
        // Only an exactly empty date returns 0 early. A ParseException also yields 0, but a null
        // date reaches sdf.parse and its exception is not caught here.
        if (("").equals(date)) {
            return begin;
        }
        try {
            begin = sdf.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return begin;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getVersionName(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        String version = "";
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            // On NameNotFoundException the empty string is returned.
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int getVersionCode(Context context) {
        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packInfo;
        int version = 0;
        try {
            packInfo = packageManager.getPackageInfo(context.getPackageName(),
                    0);
            // Failure returns 0 without logging.
            version = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return version;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId2(Context context) {
        String result = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The fallback order is the telephony device id, then the Wi-Fi MAC, then ANDROID_ID.
            // A null or empty device id falls through to the MAC.
            String deviceId = tm.getDeviceId();
            result = deviceId;
            if (deviceId == null || "".equals(deviceId)) {
                WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                String mac = wm.getConnectionInfo().getMacAddress();
                result = mac;
                if (mac == null || "".equals(mac)) {
                    // An empty MAC is turned into an exception. That way both a missing MAC and
                    // any lookup or permission exception land in the ANDROID_ID branch.
                    throw new Exception("获取wifi mac失败");
                }
            }
        } catch (Exception e) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // ANDROID_ID is used unless it is null, empty or equal to the fixed value compared
            // here. In those cases Installation.id supplies the identifier.
            return (androidId == null || "".equals(androidId) ||
                    "9774d56d682e549c".equals(androidId)) ?
                    Installation.id(context) : androidId;
        }
        return result;
    }

    /*
     *根据手机的分辨率从dp 转成为 px
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as sp2px. For example, 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75,
        // truncated to 26 px.
        return (int) (dpValue * scale + 0.5f);
    }


    /*
     *根据手机的分辨率从 px 转成为 dp
     */
    public static int px2dp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // For example, 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    public static boolean isViewVisible(View view) {
        Rect rect = new Rect();
        // getGlobalVisibleRect returns true when any part of the view is on screen, so partial
        // visibility counts as visible.
        return view.getGlobalVisibleRect(rect);
    }

    public static String stripTrailingBrackets(String str) {
        // Matches, at the very end, a parenthesised span of the form "( ... -- ... )". One nested
        // bracket pair is allowed on either side of the double dash. For example, X(A--B) matches
        // (A--B), and X is returned. Strings without such an ending are returned as they are.
        Pattern pattern = Pattern.compile("(\\([^()]+?|\\([^()]+?\\([^()]+?\\)|\\([^()]+?\\([^()]+?\\)[^()]+?)--([^()]+?\\)|[^()]+?\\([^()]+?\\)[^()]+?\\)|[^()]+?\\([^()]+?\\)\\))$");
        Matcher matcher = pattern.matcher(str);
        if (matcher.find()) {
            final String bracketsStr = matcher.group(0);
            // replace removes every occurrence of the matched text, not only the final one.
            return str.replace(bracketsStr, "");
        }
        return str;
    }

    public static void animateSlideDown(final View view, int offset) {
        Animation translateAnimation = view.getAnimation();
        if (translateAnimation != null) {
            // A view that still has an animation attached is left alone, so repeated calls do not
            // stack slides.
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, offset);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(200);
        // fillAfter holds the drawn end position until onAnimationEnd moves the real view.
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();
                // Clearing the animation and then shifting the real Y keeps the view in place and
                // moves its touch area with it. For example, offset 100 from Y 50 leaves Y at 150.
                // The clear also lets the next call past the guard above.
                view.setY(offset + view.getY());
                return;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(animation);
    }

    /**
     * 判断是否有第三方应用
     */
    public static boolean hasThirdPartyHandler(Context context, Intent intent) {
        PackageManager manager = context.getPackageManager();
        ResolveInfo info = manager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Returns false when nothing resolves or when the match belongs to package android. That
        // package is the one the system resolver reports when several apps match and none is the
        // default.
        if (info == null || "android".equals(info.activityInfo.packageName)) {
            return false;
        }
        return true;
    }


}
