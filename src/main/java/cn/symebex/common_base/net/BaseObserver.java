/*
 * Base RxJava observer that forwards each emitted value to onSuccess, sends failures through
 * ErrorHandler or onServerError, and drives an optional loading dialog around the request. The
 * dialog is shown from onStart and hidden from onComplete, and onError calls onComplete itself so
 * the dialog is also hidden on failure. The constructor chosen decides which listener, activity
 * reference and dialog flag are kept.
 */
package cn.symebex.common_base.net;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import cn.symebex.common_base.base.DialogLoadingListener;

import io.reactivex.observers.ResourceObserver;

import java.lang.ref.WeakReference;

public abstract class BaseObserver<T> extends ResourceObserver<T> {

    private DialogLoadingListener loadingListener;
    private WeakReference<Context> contextWeakReference;
    private Context context;
    /**
     * Defaults to true, so the FragmentActivity constructors keep it; the dialog still appears
     * only if a DialogLoadingListener was supplied.
     */
    private boolean showLoadingDialog=true;
    private ErrorHandler mErrorHandler = new ErrorHandler();

    private final static int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public BaseObserver() {
        this.showLoadingDialog = false;
    }

    @Deprecated
    protected BaseObserver(Context context, boolean showLoadingDialog) {
        this.context = context;
        if (!showLoadingDialog) {
            contextWeakReference = new WeakReference<>(null);
        }
        this.showLoadingDialog = showLoadingDialog;
    }

    protected BaseObserver(FragmentActivity activity) {
        contextWeakReference = new WeakReference<>(activity);
    }

    protected BaseObserver(FragmentActivity activity, DialogLoadingListener loadingListener) {
        contextWeakReference = new WeakReference<>(activity);
        this.loadingListener = loadingListener;
    }



    @Override
    public void onNext(T t) {
        onSuccess(t);
    }


    @Override
    public void onError(Throwable e) {
        if (e instanceof ResultException) {
            onServerError((ResultException) e);
        } else {
            mErrorHandler.onError(context, e);
        }
        // RxJava does not call onComplete after onError, so it is called here to release the
        // loading dialog.
        onComplete();
    }

    /**
     * 异常处理
     *
     * @param e e
     */
    protected void onServerError(ResultException e) {
        mErrorHandler.onServerError(e);
    }

    /**
     * 成功后的回调方法
     *
     * @param t t
     */
    protected abstract void onSuccess(T t);

    /**
     * Shows the dialog as not cancelable, with the text from setDiaLogMessage, which subclasses
     * may override.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (showLoadingDialog)
            showLoadingDialog(false);
    }

    @Override
    public void onComplete() {
        hideDialog();
    }

    /**
     * 是否需要弹框设置
     *
     * @param cancel 是否返回
     */
    private void showLoadingDialog(boolean cancel) {
        if (loadingListener != null) {
            loadingListener.showLoading(cancel, setDiaLogMessage());
        }
    }

    /**
     * 获取提示语句
     */
    protected String setDiaLogMessage() {
        return "请稍候...";
    }

    private void hideDialog() {
        if (loadingListener != null){
            loadingListener.hideLoading();
        }
    }

    /**
     * Returns true whenever there is no live Activity to check. That covers no reference held
     * (default constructor, or the Context constructor with the flag true), a reference to null
     * (that constructor with the flag false), and a non-Activity context. Otherwise it returns
     * whether the activity is destroyed.
     */
    public boolean isFinish() {
        if (contextWeakReference == null){
            return true;
        }
        Context context = contextWeakReference.get();
        if (context instanceof Activity) {
            return ((Activity) context).isDestroyed();
        } else {
            return true;
        }
    }
}
