package com.alnevex.nutil.http.app;

public class ServerException extends Exception {

    public ServerException(String message) {
        super(message);
    }
}
