/*
 * Holds one decoded backend reply. isSuccess looks only at code, so message and data mean nothing
 * until code is checked; BaseListFragment.onSuccess calls isSuccess and shows getMessage when it
 * is false.
 */
package cn.symebex.common_base.base;

import cn.symebex.common_base.net.Result;

import java.io.Serializable;

/**
 * The backend's response envelope {code, message, data}. Code 200 means the request succeeded;
 * any other code carries the reason in message.
 */
public class BaseResult<T> implements Result<T>, Serializable {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    @Override
    public boolean isSuccess() {
        // An unset code stays 0 and so reads as a failure.
        return code == CODE_SUCCESS;
    }

    @Override
    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResult{code=" + code + ", message='" + message + "', data=" + data + '}';
    }
}
