/*
 * Callbacks for a download's start, progress percentage, completion and failure; each does nothing
 * unless overridden.
 */
package com.alnevex.nutil.file;

public abstract class DownLoadFileListener {

    public void onStart(String url,String path){

    }

    public void onProgress(int percentage){

    }

    public void onComplete(String url,String path,long downloadSize,long fileSize){

    }

    public void onFail(String url,String msg){

    }

}
