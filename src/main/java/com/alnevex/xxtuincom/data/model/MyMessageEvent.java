package com.alnevex.xxtuincom.data.model;

/**
 * 功能描述：EventBus 消息：code 区分事件，message 与 object 为附带的内容（如目的地名称与坐标）
 */
public class MyMessageEvent {
    private int code;
    private String message;
    private Object object;

    public MyMessageEvent(int code) {
        this.code = code;
    }

    public MyMessageEvent(String message, int code, Object object) {
        this.message = message;
        this.code = code;
        this.object = object;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
