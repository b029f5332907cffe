package com.velnezo.http;

/**
 * Envelope of most server replies: an error flag with code and message, and the payload in Data.
 */
public class BaseResponseBean<T> {

    private boolean Error;
    private int ErrorCode;
    private String ErrorMsg;
    private T Data;

    public boolean isError() {
        return Error;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public T getData() {
        return Data;
    }
}
