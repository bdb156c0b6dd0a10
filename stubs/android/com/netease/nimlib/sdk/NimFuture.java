// Stand-in for the NetEase IM SDK (not served here): the result of a store call, handed to the callback on the main looper.
package com.netease.nimlib.sdk;

/**
 * Only onSuccess or onFailed is ever called here, never onException, which the SDK uses when a
 * call throws.
 */
final class NimFuture<T> implements AbortableFuture<T> {
    private final int code;
    private final T result;
    private boolean aborted;
    private boolean delivered;

    private NimFuture(int code, T result) {
        this.code = code;
        this.result = result;
    }

    static <T> NimFuture<T> success(T result) {
        return new NimFuture<>(ResponseCode.RES_SUCCESS, result);
    }

    static <T> NimFuture<T> failure(int code) {
        return new NimFuture<>(code, null);
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) {
            return;
        }
        NimStore.post(() -> {
            if (aborted) {
                return;
            }
            delivered = true;
            if (code == ResponseCode.RES_SUCCESS) {
                callback.onSuccess(result);
            } else {
                callback.onFailed(code);
            }
        });
    }

    @Override
    public boolean abort() {
        if (aborted || delivered) {
            return false;
        }
        aborted = true;
        return true;
    }
}
