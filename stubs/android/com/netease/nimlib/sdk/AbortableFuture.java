// Stand-in for the NetEase IM SDK (not served here): an InvocationFuture whose callback can be cancelled before it runs.
package com.netease.nimlib.sdk;

public interface AbortableFuture<T> extends InvocationFuture<T> {
    /** Drops the callback if it has not run yet; true when it was dropped. */
    boolean abort();
}
