package com.brametra.mallback.net;

/**
 * The server's reply: errorCode "0000" is success, data holds the payload.
 */
public class Results {
    private String errorCode;
    private String errorMsg;
    private Object data;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Object getData() {
        return data;
    }
}
