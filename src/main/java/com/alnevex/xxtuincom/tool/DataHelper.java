/*
 * Saves values in the private "config" SharedPreferences file. putObject serializes an object with
 * Java serialization and stores it as a Base64 string, and getObject reverses this. The channel
 * helpers use them to keep a mode under "mode_local" plus one channel list per mode: 100 under
 * "chanel_local_passger", 101 under "chanel_local_driver", 102 under "chanel_local_tourist". A
 * customized list is kept under "mode_customized_chanel". Each method opens the preferences handle
 * on first use and then reuses it.
 */
package com.alnevex.xxtuincom.tool;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.alnevex.xxtuincom.data.resultData.GetModuleResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

public class DataHelper {

    /**
     * Shared by all methods. Once it is set, later Context arguments are not used to open it
     * again.
     */
    private static SharedPreferences preferences;

    /**
     * Throws even when called through reflection, so the class is only a holder for static
     * methods.
     */
    private DataHelper() {
        throw new IllegalStateException("you can't instantiate me!");
    }

    public static void remove2(Context context, String key) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().remove(key).apply();
    }

    /**
     * value must be Serializable, otherwise writeObject throws and the method returns false. A
     * true result means the edit was queued with apply, not that it is already on disk.
     */
    public static <T> boolean putObject(Context context, String key, T value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(value);
            // 将字节流编码成base64的字符窜
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            preferences.edit().putString(key, objectVal).apply();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    public
    static <T> T getObject(Context context, String key) {

        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        String object = preferences.getString(key, null);
        // A missing key gives null. A value that fails to decode or read is also returned as null,
        // after its stack trace is printed.
        if (object == null) return null;
        byte[] buffer = Base64.decode(object, Base64.DEFAULT);

        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);

        T value = null;

        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast is unchecked, so a stored value of the wrong type fails later with
            // ClassCastException where the caller uses it, not here.
            value = (T) ois.readObject();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    public static void setLocalMode(Context context, int mode) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        preferences.edit().putInt("mode_local", mode).apply();
    }

    public static <T> void saveLocalChannels(Context context, int mode, List<T> value) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // The mode is saved even when it is not 100, 101 or 102; in that case no list is written.
        preferences.edit().putInt("mode_local", mode).apply();

        if (mode == 100) {

            putObject(context, "chanel_local_passger", value);
        } else if (mode == 101) {

            putObject(context, "chanel_local_driver", value);
        } else if (mode == 102) {

            putObject(context, "chanel_local_tourist", value);
        }
    }

    public static int getLocalMode(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return preferences.getInt("mode_local", -1);
    }

    public static List<GetModuleResult> getCustomizedChannels(Context context) {
        List<GetModuleResult> userChannels = getObject(context, "mode_customized_chanel");
        // Never returns null, so callers can add to the result straight away.
        if (userChannels == null) userChannels = new ArrayList<>();
        return userChannels;
    }

    public static boolean updateCustomizedChannel(Context context, GetModuleResult channel, boolean isNew) {
        List<GetModuleResult> customizedChannels = getCustomizedChannels(context);


        // With isNew false, the first channel with the same moduleNo is removed, and the list is
        // saved even if none matched.
        if (!isNew) {
            for (int i = 0; i < customizedChannels.size(); i++) {
                GetModuleResult channel2 = customizedChannels.get(i);
                if (channel2.moduleNo.equals(channel.moduleNo)) {
                    customizedChannels.remove(i);
                    break;
                }
            }
        } else {
            boolean found = false;
            for (int i = 0; i < customizedChannels.size(); i++) {
                GetModuleResult channel2 = customizedChannels.get(i);
                if (channel2.moduleNo.equals(channel.moduleNo)) {
                    found = true;
                    break;
                }
            }
            // Adding only happens when the moduleNo is absent. A duplicate returns false without
            // writing; for example, adding "M1" to [M1, M2] leaves the stored list unchanged.
            if (!found) {
                customizedChannels.add(channel);
            } else {
                return false;
            }
        }


        return putObject(context, "mode_customized_chanel", customizedChannels);
    }

    public static List<GetModuleResult> getLocalChannels(Context context) {

        if (preferences == null) {
            preferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        // 101 maps to driver and 102 to tourist; any other value, including 100 and the unset
        // default -1, falls back to the passenger list. The result is null when nothing was stored
        // for that key.
        int locMode = getLocalMode(context);
        if (locMode == 101) {

            return getObject(context, "chanel_local_driver");
        } else if (locMode == 102) {

            return getObject(context, "chanel_local_tourist");
        } else {

            List<GetModuleResult> passgerChannels = getObject(context, "chanel_local_passger");
            return passgerChannels;
        }
    }


}
