/*
 * Typed receiver for a reply. A subclass sets modelClass or genericType; parseAndDeliver turns the
 * JSON with Gson into that type and passes it to onData with the raw response text.
 * BaseNetWorkSocket calls onTimeout when a message's retries run out.
 */
package com.alnevex.nutil.net;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public  abstract  class NetWorkDataHandler<T>  {
    //用于对返回的数据进行接受
    protected Class<T> modelClass = null;
    /**
     * Used for parameterized types such as lists, which a Class object cannot express.
     */
    protected Type genericType = null;
    /**
     * 用于反序列化应答结果
     *
     * @param gson
     * @param data
     */
    public void parseAndDeliver(Gson gson, String data,String responsData) {
        T result = null;
        if (modelClass != null) {
            result = gson.fromJson(data, modelClass);
        }
        // If both targets are set, genericType wins because it is parsed second; if neither is
        // set, onData receives null.
        if (genericType != null) {
            result = gson.fromJson(data,  genericType);
        }
        onData(result,responsData);
    }

    /**
     * <p>
     * 服务器返回的响应的类型。发起请求的实现时，实现这个方法，在方法中进行对返回值的解析，当解析完毕后，需要返回相应的实体类。框架会将实体类传给这里
     * </p>
     *
     * @param result
     * @param rawData
     */
    public abstract void onData( T result, String rawData);

    /**
     * 请求的超时回调
     */
    public void onTimeout() {
    }

}
