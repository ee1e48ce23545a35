/*
 * Common envelope of server replies: code and message, plus errorCodeLocal, which has its own
 * setter so client code can record a local error code beside what the server sent.
 */
package com.bravadex.strategyassist.been;

public class BaseResult {

    private String code;
    private String message;
    private String errorCodeLocal;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getErrorCodeLocal() {
        return errorCodeLocal;
    }

    public void setErrorCodeLocal(String errorCodeLocal) {
        this.errorCodeLocal = errorCodeLocal;
    }
}
