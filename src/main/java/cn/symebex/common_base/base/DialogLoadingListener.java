package cn.symebex.common_base.base;

/**
 * A screen that can show and hide a blocking loading dialog (BaseActivity shows it, BaseFragment
 * forwards to its activity, BaseObserver drives it around a request).
 */
public interface DialogLoadingListener {

    void showLoading(boolean cancelable, String msg);

    void hideLoading();
}
