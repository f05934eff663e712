package com.jn1.erakop.retrofit.DTO;

/**
 * Envelope of every answer from the app's own server: {"success", "message", "data"}.
 */
public class DTO<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
