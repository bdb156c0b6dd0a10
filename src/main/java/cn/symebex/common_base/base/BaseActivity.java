/*
 * Base for the app's activities, driving one fixed setup order in onCreate: optional EventBus
 * registration, content view and ButterKnife binding when a layout id is given, the support action
 * bar, an optional title bar hook, registration with BaseAppManager, then the subclass's
 * initViewsAndEvents. It also owns a text loading dialog and a lazily built PageManager that swaps
 * loading, content, empty and error states inside the view from getLoadingTargetView. Subclasses
 * change behaviour mainly by overriding the hook methods, which default to no layout, no title bar
 * and no EventBus.
 */
package cn.symebex.common_base.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.R;
import cn.symebex.common_base.activity.PermissionActivity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.view.CustomTextLoading;

import com.blankj.utilcode.util.SizeUtils;
import com.hss01248.pagestate.PageManager;
import com.umeng.message.PushAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity的基类，界面时用到了Butterknife注解框架
 * 默认加了EventBus的观察者模式
 */
public abstract class BaseActivity extends PermissionActivity implements DialogLoadingListener {
    /**
     * Only assigned when getLayoutResId returns a real layout, so it stays null for activities
     * without one; onDestroy checks for that.
     */
    protected Unbinder unbinder;
    public Context mContext;
    /**
     * Refers only to the most recently shown dialog; showLoading replaces it and hideLoading
     * clears it.
     */
    protected CustomTextLoading loading;//文字加载框


    protected ActionBar actionBar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first so every hook called below, and the helpers they use, can rely on mContext.
        mContext=this;
        //以及父类中的onCreate方法之后，添加eventbus的观察者
        onBeforeSetContentView();
        //将字布局绑定到自身activity中
        int layoutResId = getLayoutResId();
        // -1 is the default from getLayoutResId, meaning the subclass sets no layout here; binding
        // is skipped as well because there are no views to find.
        if (layoutResId!=-1) {
            setContentView(layoutResId);
            // Binding must come after setContentView, since ButterKnife looks the annotated views
            // up in the content that was just set.
            unbinder = ButterKnife.bind(this);
        }
        // getSupportActionBar returns null when the theme has no action bar, and setTitleBar then
        // fails because it dereferences this field.
        actionBar = getSupportActionBar();

        // initTitleBar is only called when the subclass opts in through showTitleBar, which is
        // false by default.
        if (showTitleBar()) {
            initTitleBar(actionBar);
        }
        BaseAppManager.getInstance().addActivity(this);
        //由子类构建控件、加载数据
        initViewsAndEvents();

        //统计应用在onCreate的启动情况
        PushAgent.getInstance(mContext).onAppStart();
    }

    // 设置标题栏样式
    protected void setTitleBar(String title) {
        // 显示返回按钮
        actionBar.setDisplayHomeAsUpEnabled(true);

        actionBar.setHomeAsUpIndicator(R.drawable.back_login);
        // 设置显示标题
        actionBar.setDisplayShowTitleEnabled(true);
        // 设置返回图标
        actionBar.setHomeAsUpIndicator(R.drawable.back_login);
        // 设置显示标题
        actionBar.setDisplayShowTitleEnabled(true);
        // 设置显示customView
        actionBar.setDisplayShowCustomEnabled(true);
        // 自定义标题
        TextView textView = new TextView(mContext);
        textView.setText(title);

        L.d("123==" + SizeUtils.sp2px(6));
        L.d("123==" + SizeUtils.sp2px(6));
        L.d("123==" + SizeUtils.sp2px(6));
        textView.setTextSize(SizeUtils.sp2px(6.4f));
        textView.setTextColor(Color.parseColor("#353535"));
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);

        // Filling the custom area in both directions lets CENTER_VERTICAL place the title in the
        // middle of the bar's height.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT);

        // 设置标题栏的自定义布局
        actionBar.setCustomView(textView, layoutParams);
        // 设置标题栏背景
        actionBar.setElevation(0f);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the up arrow enabled by setTitleBar; it closes the activity and
        // consumes the event.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 同布局加载之前的最后一个方法，添加eventbus的观察者模式
     */
    protected void onBeforeSetContentView() {
        if (isBindEventBusHere()) {
            // Registered before the layout and initViewsAndEvents, so events posted during setup
            // already reach this activity.
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Activity销毁的时候，解除将eventbus的观察者
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // onDestroy asks isBindEventBusHere again, so the override must return the same value it
        // gave in onCreate, or registration and unregistration get out of step.
        if (isBindEventBusHere()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    public void showLoading(boolean cancelable) {
        showLoading(cancelable, "加载中...");
    }

    @Override
    public void showLoading(boolean cancelable, String msg) {
        // Each call builds a new dialog and overwrites the reference; if two calls happen before
        // hideLoading, only the second dialog can be dismissed through this field.
        loading = new CustomTextLoading();
        loading.setCancelable(cancelable);
        // With a null message the dialog keeps its own default text.
        if (msg!=null){
            loading.setLoadingText(msg);
        }
        loading.showLoading(getSupportFragmentManager(), "");
    }

    @Override
    public void hideLoading() {
        // dismissAllowingStateLoss avoids the exception that a plain dismiss raises after state
        // has been saved; skipped entirely once the activity is finishing.
        if (loading != null&&!isFinishing()) {
            loading.dismissAllowingStateLoss();
            loading=null;
        }
    }

    //PageManager相关代码
    /*****************************************PageManager**************************************************/
    protected PageManager pageStateManager;

    /**
     * 初使化pageStateManager
     */
    protected void initPageStateManager() {
        // Built once, on first use; if getLoadingTargetView returns null the field stays null and
        // the show methods below fail when they call it.
        if (pageStateManager == null&&getLoadingTargetView()!=null) {
            pageStateManager = PageManager.generate(getLoadingTargetView(), false, null);
        }
    }

    /**
     * 获取LoadingPage绑定的View，只有在这个View内才显示PageManager对应的布局
     *
     * @return
     */
    protected abstract View getLoadingTargetView();

    /**
     * 获取PageStateManager
     *
     * @return
     */
    public PageManager getPageStateManager() {
        return pageStateManager;
    }

    /**
     * 设置PageStateManager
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
        initPageStateManager();
        pageStateManager.showLoading();
    }

    /**
     * 隐藏进度加载dialog，初始化 加载成功后的View
     */
    protected void showPageContent() {
        initPageStateManager();
        pageStateManager.showContent();
    }

    /**
     * 显示内容为空的页面
     */
    protected void showPageEmpty() {
        initPageStateManager();
        pageStateManager.showEmpty();
    }

    /**
     * 显示出现错误的界面
     *
     * @param listener
     */
    protected void showPageError(View.OnClickListener listener) {
        initPageStateManager();
        // The retry listener is set again on every error display, replacing the previous one, so
        // the latest caller decides what retry does.
        pageStateManager.mLoadingAndRetryLayout.getRetryView().setOnClickListener(listener);
        pageStateManager.showError();
    }

    /**
     * 是否需要显示加载中的界面
     */
    protected void toggleShowLoading(boolean toggle) {
        // Only this toggle checks isFinishing; toggleShowError switches state even on a finishing
        // activity.
        if (isFinishing()) {
            return;
        }
        if (toggle) {
            showPageLoading();
        } else {
            showPageContent();
        }
    }

    /**
     * 是否需要显示当出现错误时需要显示的界面
     */
    protected void toggleShowError(boolean toggle, View.OnClickListener listener) {
        if (toggle) {
            showPageError(listener);
        } else {
            showPageContent();
        }
    }




    /************************************************* EventBus的观察者模式相关代码 **********************************************/
    /**
     * 初始化EventBus的观察者模式，方便activity与fragment你通讯
     * 子类返回值控制是否开启观察者模式
     *
     * @return
     */
    protected boolean isBindEventBusHere() {
        // Defaults to false, so an activity is subscribed only when a subclass overrides this to
        // return true.
        return false;
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so onEventComming may touch views directly; null
     * events are dropped.
     */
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

    /************************************************* 控件声明周期、事件的绑定和触发代码 *************************************************/

    /**
     * 返回布局文件的资源ＩＤ，在布局文件中，请不要引用或实现控件事件
     *
     * @return
     */
    protected int getLayoutResId() {
        // -1 is the sentinel that onCreate checks before setting content and binding.
        return -1;
    }

    /**
     * 在{@link #onCreate(Bundle savedInstanceState)}方法中被调用，可以做一些数据和UI的初始化
     */
    protected void initViewsAndEvents() {

    }
/************************************************* 标题栏的创建和初始化 *************************************************/

    /**
     * 设置是否显示标题栏
     *
     * @return
     */
    protected boolean showTitleBar() {
        return false;
    }

//初始化标题栏
    protected void initTitleBar(ActionBar actionBar) {
    }


}
