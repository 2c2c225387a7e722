/*
 * Converts dp to pixels and wires views by reflection. If the context's class carries ContentView,
 * its setContentView(int) is invoked with that layout id. Then every field of object annotated
 * with ViewControl is set to whatever the context's findViewById returns for the annotation's id.
 * The caught reflection failures for a field are printed and the loop moves on to the next field.
 */
package com.alnevex.nutil;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import com.alnevex.nutil.activity.annotaction.ContentView;
import com.alnevex.nutil.activity.annotaction.ViewControl;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ViewUtil {

    public static float dpToPixels(Context context, float dpValue) {
        // Returns an unrounded float pixel value.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, AppUtil.getDisplayMetrics(context));
    }

    /**
     * 注解活动类
     */
    public static void injectViews(Object context, Object object) {
        ContentView contentView = context.getClass().getAnnotation(
                ContentView.class);
        //设置布局文件
        if (contentView != null) {
            try {
                // getMethod finds only public methods, inherited ones included, so setContentView
                // must be public on the context's class.
                Method method = context.getClass().getMethod("setContentView",
                        int.class);
                method.invoke(context, contentView.value());
            } catch (Throwable e) {
                e.printStackTrace();
                Log.e("Error", "设置布局文件出错");
            }
        }

        //初始化控件
        if (object == null || context == null) {
            return;
        }

        // getDeclaredFields covers only fields declared on object's own class, not inherited ones;
        // setAccessible below lets private fields be set.
        Field[] fields = object.getClass().getDeclaredFields();
        for (int i = 0; i < fields.length; i++) {
            ViewControl viewControl = fields[i].getAnnotation(ViewControl.class);
            if (viewControl != null) {
                try {
                    Method method = context.getClass().getMethod("findViewById", int.class);
                    // A missing id yields null from findViewById, which is stored in the field as
                    // is.
                    View view = (View) method.invoke(context, viewControl.value());
                    fields[i].setAccessible(true);
                    fields[i].set(object, view);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
