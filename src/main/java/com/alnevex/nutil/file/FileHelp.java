/*
 * Builds a default save path for a file name, under the app's external downloads folder when
 * CommonTool.hasSdCard is true, otherwise under the internal files folder.
 */
package com.alnevex.nutil.file;

import android.content.Context;
import android.os.Environment;

import com.alnevex.nutil.comm.CommonTool;

import java.io.File;

public class FileHelp {

    /**
     * 获取文件保存路径
     * @param fileName
     * @return
     */
    public static String getFilePath(Context context,String fileName){
        File cacheDir = null;
        if (CommonTool.hasSdCard()){
            cacheDir = context.getApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        }else {
            cacheDir = context.getApplicationContext().getFilesDir();
        }
        // The name is appended as given, so "a.apk" becomes "<folder>/a.apk".
        return cacheDir.getAbsolutePath()+"/"+fileName;
    }

}
