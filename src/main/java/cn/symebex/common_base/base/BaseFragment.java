/*
 * Base for the app's fragments, tying setup to the fragment lifecycle. onAttach keeps the context,
 * onCreate optionally registers with EventBus, onCreateView inflates getLayoutResId, and
 * onViewCreated binds views with ButterKnife, builds a PageManager over getLoadingTargetView and
 * calls initViewsAndEvents. onDestroyView undoes the binding and drops the PageManager so it is
 * rebuilt for the next view, and onDestroy unregisters from EventBus. Loading dialogs are not
 * shown by the fragment itself but passed to the host activity when that activity implements
 * DialogLoadingListener.
 */
package cn.symebex.common_base.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.symebex.common_base.eventbus.EventCenter;

import com.hss01248.pagestate.PageManager;
import com.trello.rxlifecycle3.components.support.RxFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * fragment的基类，使用了butterknife框架
 *
 */
public abstract class BaseFragment extends RxFragment implements DialogLoadingListener {

    protected Unbinder unbinder;
    public Context mContext;

    /***********************************************fragment创建相关方法（生命周期）*************************************/
    @Override
    public void onAttach(Context context) {
        // Kept so that getContext below can still return a context when the superclass reports
        // none.
        mContext = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isBindEventBusHere()) {
            // Registration spans onCreate to onDestroy, so the subscription survives view
            // destruction and recreation; isBindEventBusHere must return the same value in both
            // places.
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Without a layout id the superclass result is used, so such a subclass must supply its
        // view some other way.
        if (getLayoutResId() != -1) {
            View view = inflater.inflate(getLayoutResId(), null);
            return view;
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初使化pageStateManager
     */
    protected void initPageStateManager(View view) {
        if (pageStateManager == null&&view!=null) {
            pageStateManager = PageManager.generate(view, false, null);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before initPageStateManager because getLoadingTargetView usually
        // returns a bound field, as in BaseIndicatorFragment.
        unbinder = ButterKnife.bind(this, view);
        initPageStateManager(getLoadingTargetView());
        initViewsAndEvents();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // Cleared with the view so that the next onViewCreated wraps the new view and not the
        // destroyed one.
        pageStateManager = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    @Nullable
    public Context getContext() {
        // Falls back to the context stored in onAttach whenever the superclass returns null, for
        // example after the fragment has been detached.
        return super.getContext() == null ? mContext : super.getContext();
    }

    /**
     * 显示加载框
     */
    public void showLoading(boolean cancelable) {
        showLoading(cancelable, "加载中...");
    }

    @Override
    public void showLoading(boolean cancelable, String msg) {
        FragmentActivity activity = getActivity();
        // Does nothing at all when the host is gone, destroyed, detached or does not implement
        // DialogLoadingListener, so callers get no dialog and no error in those cases.
        if (activity != null && !activity.isDestroyed() && !isDetached() && activity instanceof DialogLoadingListener) {
            ((DialogLoadingListener) activity).showLoading(cancelable, msg);
        }
    }

    /**
     * 隐藏加载框
     */
    @Override
    public void hideLoading() {
        FragmentActivity activity = getActivity();
        if (activity != null && !activity.isDestroyed() && !isDetached() && activity instanceof DialogLoadingListener) {
            ((DialogLoadingListener) activity).hideLoading();
        }
    }


    //PageManager相关代码
    /***********************************************PageManager**************************************************/
    protected PageManager pageStateManager;

    /**
     * 获取 pageStateManager
     *
     * @return
     */
    public PageManager getPageStateManager() {
        return pageStateManager;
    }

    /**
     * 设置pageStateManager
     *
     * @param pageStateManager
     */
    public void setPageStateManager(PageManager pageStateManager) {
        this.pageStateManager = pageStateManager;
    }

    /**
     * 显示进度加载dialog，初始化 PageManager的LoadingView
     */
    protected void showPageLoading() {
        initPageStateManager(getLoadingTargetView());
        // Each show method first tries to build the manager; it still fails if
        // getLoadingTargetView returned null both now and in onViewCreated.
        pageStateManager.showLoading();
    }

    /**
     * 显示内容界面
     */
    protected void showPageContent() {
        initPageStateManager(getLoadingTargetView());
        pageStateManager.showContent();
    }

    /**
     * 显示内容为空的页面
     */
    protected void showPageEmpty() {
        initPageStateManager(getLoadingTargetView());
        pageStateManager.showEmpty();
    }

    /**
     * 显示出现错误的界面
     *
     * @param listener
     */
    protected void showPageError(View.OnClickListener listener) {
        initPageStateManager(getLoadingTargetView());
        // Replaces the retry view's listener on every call, so the latest caller controls what
        // retry does.
        pageStateManager.mLoadingAndRetryLayout.getRetryView().setOnClickListener(listener);
        pageStateManager.showError();
    }

    // 是否需要显示加载中的界面
    protected void toggleShowLoading(boolean toggle) {
        if (toggle) {
            showPageLoading();
        } else {
            showPageContent();
        }
    }

    // 是否需要显示当出现错误时需要显示的界面
    protected void toggleShowError(boolean toggle, View.OnClickListener listener) {
        if (toggle) {
            showPageError(listener);
        } else {
            showPageContent();
        }
    }


    /***********************************************EventBus的观察者模式相关代码***************************************/
    /**
     * 初始化EventBus的观察者模式，方便activity与fragment你通讯
     * 子类返回值控制是否开启观察者模式
     *
     * @return
     */
    protected boolean isBindEventBusHere() {
        // Default false; subclasses opt in to receiving onEventComming.
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserEvent(EventCenter eventCenter) {
        if (eventCenter != null) {
            onEventComming(eventCenter);
        }
    }

    /**
     * 接受到objectEvent时触发
     *
     * @param eventCenter
     */
    protected void onEventComming(EventCenter eventCenter) {

    }



    /***********************************************控件声明周期、事件的绑定和触发代码****************************************/

    /**
     * 返回布局文件的资源ＩＤ，在布局文件中，请不要引用或实现控件事件
     *
     * @return
     */
    protected int getLayoutResId() {
        // -1 tells onCreateView that this fragment has no layout of its own.
        return -1;
    }

    /**
     * 返回加载中的PageManager所要绑定的View
     *
     * @return
     */
    protected abstract View getLoadingTargetView();

    /**
     * 在{@link #onViewCreated(View, Bundle)}方法中被调用，可以做一些数据和UI的初始化
     */
    protected void initViewsAndEvents() {

    }

}
