package cn.symebex.job.business.main.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;

import cn.symebex.common_base.BaseAppManager;
import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.eventbus.UnreadCount;
import cn.symebex.common_base.utils.ACache;
import cn.symebex.common_base.utils.JumpToSystemUiUtil;
import cn.symebex.common_base.utils.L;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.NoScrollViewPager;
import cn.symebex.job.MyApplication;
import cn.symebex.job.R;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.adapter.MainFragmentAdapter;
import cn.symebex.job.business.main.fragment.CompanyMeFragment;
import cn.symebex.job.business.main.fragment.InterviewChatListFragment;
import cn.symebex.job.business.main.fragment.InterviewListFragment;
import cn.symebex.job.business.main.fragment.JobFairMainFragment;
import cn.symebex.job.business.main.fragment.JobFragment;
import cn.symebex.job.business.main.fragment.MainFragment;
import cn.symebex.job.business.main.fragment.SchoolMeFragment;
import cn.symebex.job.business.main.fragment.StudentMeFragment;
import cn.symebex.job.utils.CacheUtil;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;
import com.netease.nimlib.sdk.msg.MsgService;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Home screen with one page per tab. The tab set depends on the stored user role and company flag.
 * The icon and text arrays must stay index-aligned with the fragment list built in makeFragments.
 */
public class MainActivity extends BaseActivity {

    @BindView(R.id.tabhost)
    TabLayout mTabHost;
    @BindView(R.id.vpager)
    NoScrollViewPager viewpager;

    public static void start(Context context) {
        Intent starter = new Intent(context, MainActivity.class);
        // FLAG_ACTIVITY_SINGLE_TOP reuses an instance that is already on top instead of stacking a
        // second home screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(starter);
    }

    MainFragment mainFragment;
    JobFragment jobMainFragment;
    JobFairMainFragment jobFairMainFragment;
    CompanyMeFragment companyMeFragment;
    StudentMeFragment studentMeFragment;
    SchoolMeFragment schoolMeFragment;
    InterviewListFragment studentInterviewFragment;
    InterviewChatListFragment companyInterviewFragment;
    /**
     * Index of the selected tab. getTabItemView also reads it to decide which icon is drawn as
     * selected.
     */
    int position = 0;
    /**
     * Last count received with event 22. A positive value shows the dot on the message tab.
     */
    int unreadNum = 0;
    private int initPage;

    /**
     * Defaults for the five-tab layout: home, jobs, job fairs, messages, me. makeFragments
     * replaces these for role "3" and company users.
     */
    private int[] unselectedImageViewArray = new int[]{R.drawable.icon_home_default,
            R.drawable.icon_recruit_default, R.drawable.icon_recruitment_default,
            R.drawable.icon_news_default, R.drawable.icon_user_default};
    private int[] selectedImageViewArray = new int[]{R.drawable.icon_home_sele,
            R.drawable.icon_recruit_sele, R.drawable.icon_recruitment_sele,
            R.drawable.icon_news_sele, R.drawable.icon_user_sele};
    private String[] textViewArray = new String[]{"主页", "职位", "招聘会", "消息", "我的"};
    private List<BaseFragment> list = new ArrayList<>();
    MainFragmentAdapter adapter;
    FragmentManager fm = getSupportFragmentManager();
    private ACache aCache;
    TextView numTv;

    @Override
    protected void initViewsAndEvents() {
        aCache = ACache.get(mContext);
        // makeFragments must run before initViewPager, which sizes the tabs from list and indexes
        // the arrays set here.
        makeFragments();
        initViewPager();

        // Registered with true. When the server will not log in again and the user is logged in
        // locally, this logs out of IM, posts event 1, clears the cache, opens login and closes
        // this screen.
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(new Observer<StatusCode>() {
            @Override
            public void onEvent(StatusCode code) {
                // 被踢下线：退出云信并跳转登录页
                if (code.wontAutoLogin() && Preferences.getUserLogin()) {
                    NIMClient.getService(AuthService.class).logout();
                    ToastUtil.show("此账号在异处登录");
                    EventBus.getDefault().post(new EventCenter<>(EventCenter.QUIT));
                    CacheUtil.clearCache(MainActivity.this.mContext);
                    LoginStudentActivity.start(MainActivity.this.mContext);
                    finish();
                }
            }
        }, true);

        // The notification check runs one second after setup.
        new Handler().postDelayed(this::checkMyPermission, 1000);
    }

    /**
     * 检查通知
     */
    private void checkMyPermission() {
        // A present "Notification" entry means the prompt was already shown and the entry has not
        // yet lapsed.
        String first = aCache.getAsString("Notification");
        boolean isNotificationEnabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!isNotificationEnabled && TextUtils.isEmpty(first)) {
            // 24 * 60 * 60 = 86400, one day counted in seconds. While notifications stay off, the
            // dialog reappears only after the entry lapses.
            aCache.put("Notification", 1, 24 * 60 * 60);
            showNotificationDialog();
        }
    }

    private void showNotificationDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this)
                .setMessage("检测到您没有打开通知权限，是否去打开")
                .setPositiveButton("确定", (dialog, which) -> {
                    JumpToSystemUiUtil.toOpenNotificationSetting(MainActivity.this);
                    dialog.cancel();
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel());
        builder.create().show();
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    /**
     * super is not called, so no state is saved. On recreation the pager and tabs are built again
     * by makeFragments.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    /**
     * Codes are checked independently, not as else-if. 1 restarts this screen, 9 selects tab 1, 10
     * shows the dot, CHAT selects tab 3, and 22 redraws the message tab badge.
     */
    @Override
    protected void onEventComming(EventCenter eventCenter) {
        if (EventCenter.QUIT == eventCenter.getEventCode()) {
            start(mContext);
            finish();
        }

        if (EventCenter.SELECT_SECOND == eventCenter.getEventCode()) {
            mTabHost.getTabAt(1).select();
        }

        if (EventCenter.UP_UNREAD_COUNT == eventCenter.getEventCode()) {
            // This branch only turns the dot on; it never hides it.
            int count = NIMClient.getService(MsgService.class).getTotalUnreadCount();
            if (count > 0) {
                if (numTv != null){
                    numTv.setVisibility(View.VISIBLE);
                }
            }
        }

        if (EventCenter.CHAT == eventCenter.getEventCode()) {
            mTabHost.getTabAt(3).select();
        }

        if (EventCenter.REFRESH_INTERVIEW_NUMBER == eventCenter.getEventCode()) {
            // Event 22 must carry an UnreadCount; any other payload throws ClassCastException.
            UnreadCount uc = (UnreadCount) eventCenter.getData();
            unreadNum = uc.getUnreadCount();
            L.d("REFRESH_INTERVIEW_NUMBER" + unreadNum);
            // The message tab is index 2, or 3 for role "1". This must match the index used in
            // getTabItemView.
            int index = 2;
            if (TextUtils.equals(Preferences.getUserRole(), "1")) {
                index = 3;
            }
            L.d("i==============" + index);
            if (mTabHost.getTabAt(index) != null) {
                mTabHost.getTabAt(index).getCustomView();
                // The custom view is cleared and then replaced with a freshly inflated one, so the
                // dot reflects the new unreadNum.
                mTabHost.getTabAt(index).setCustomView(null);
                mTabHost.getTabAt(index).setCustomView(getTabItemView(index));
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.app_activity_main;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /**
     * Builds the pages per role. Role "3" gets home and me (2 tabs). Company users get home, job
     * fairs, messages and me (4). Everyone else gets 5. The list is cleared first so repeated
     * calls do not accumulate pages.
     */
    private void makeFragments() {
        list.clear();
        if (mainFragment == null) {
            mainFragment = new MainFragment();
        }
        list.add(mainFragment);
        if (TextUtils.equals(Preferences.getUserRole(), "3")) {
            unselectedImageViewArray = new int[]{R.drawable.icon_home_default, R.drawable.icon_user_default};
            selectedImageViewArray = new int[]{R.drawable.icon_home_sele, R.drawable.icon_user_sele};
            textViewArray = new String[]{"主页", "我的"};
            if (schoolMeFragment == null) {
                schoolMeFragment = new SchoolMeFragment();
            }
            list.add(schoolMeFragment);
        } else {
            if (Preferences.getIsCompany()) {
                unselectedImageViewArray = new int[]{R.drawable.icon_home_default,
                        R.drawable.icon_recruit_default, R.drawable.icon_news_default,
                        R.drawable.icon_user_default};
                selectedImageViewArray = new int[]{R.drawable.icon_home_sele,
                        R.drawable.icon_recruit_sele, R.drawable.icon_news_sele,
                        R.drawable.icon_user_sele};
                textViewArray = new String[]{"主页", "求职招聘", "消息", "我的"};
            }

            if (!Preferences.getIsCompany()) {
                if (jobMainFragment == null) {
                    jobMainFragment = new JobFragment();
                }
                list.add(jobMainFragment);
            }
            if (jobFairMainFragment == null) {
                jobFairMainFragment = new JobFairMainFragment();
            }
            list.add(jobFairMainFragment);

            if (!Preferences.getIsCompany()) {
                if (studentInterviewFragment == null) {
                    studentInterviewFragment = new InterviewListFragment();
                    list.add(studentInterviewFragment);
                }
            } else {
                if (companyInterviewFragment == null) {
                    companyInterviewFragment = new InterviewChatListFragment();
                    list.add(companyInterviewFragment);
                }
            }

            if (!Preferences.getIsCompany()) {
                if (studentMeFragment == null) {
                    studentMeFragment = new StudentMeFragment();
                }
                // Only one of the two "me" fragments is kept; the other reference is dropped.
                companyMeFragment = null;
                list.add(studentMeFragment);
            } else {
                if (companyMeFragment == null) {
                    companyMeFragment = new CompanyMeFragment();
                }
                studentMeFragment = null;
                list.add(companyMeFragment);
            }
        }
    }

    private void initViewPager() {
        if (adapter != null) {
            // Reuses the existing adapter and swaps in the rebuilt list.
            adapter.setFragment(list);
            adapter.notifyDataSetChanged();
        } else {
            adapter = new MainFragmentAdapter(fm, list);
            viewpager.setAdapter(adapter);
        }
        // The limit equals the page count, so every page stays alive and switching tabs never
        // recreates a fragment.
        viewpager.setOffscreenPageLimit(list.size());
        viewpager.setCurrentItem(initPage);

        //把ViewPager和TabLayout组合在一起
        mTabHost.setupWithViewPager(viewpager);
        //将Tab的图标与文字组成的布局加载进来。
        mTabHost.removeAllTabs();
        // After setupWithViewPager, the tabs are removed and re-added by hand so each one uses the
        // custom icon and text layout. The arrays must be at least list.size() long.
        for (int i = 0; i < list.size(); i++) {
            TabLayout.Tab mTab = mTabHost.newTab();
            mTab.setCustomView(getTabItemView(i));
            mTabHost.addTab(mTab);
        }
        //给Tab添加一个选择事件
        mTabHost.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping tab 4 while logged out opens login and reselects the previous tab.
                // position is unchanged, so the icon below marks that previous tab.
                if (tab.getPosition() == 4 && !Preferences.getUserLogin()) {
                    LoginStudentActivity.start(MainActivity.this.mContext);
                    // Posted: selected right here, the pager's own tab listener (which runs after
                    // this one) moved the pager back to tab 4 and looped without end.
                    mTabHost.post(() -> mTabHost.getTabAt(position).select());
                } else {
                    position = tab.getPosition();
                    viewpager.setCurrentItem(position);
                }
                //设置当前Tab被选择的时候的图片
                View customView = mTabHost.getTabAt(position).getCustomView();
                ImageView iconImg = (ImageView) customView.findViewById(R.id.tab_imageview);
                iconImg.setImageResource(selectedImageViewArray[position]);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                //将没有被选择的Tab中的图片改变
                ImageView iconImg = (ImageView) Objects.requireNonNull(mTabHost.getTabAt(tab.getPosition()))
                        .getCustomView().findViewById(R.id.tab_imageview);
                iconImg.setImageResource(unselectedImageViewArray[tab.getPosition()]);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates one tab view. The dot shows on the message tab when unreadNum > 0, and numTv keeps
     * the latest dot for event 10. Inflating with a null parent ignores the root's layout params.
     */
    private View getTabItemView(int i) {
        View view = LayoutInflater.from(this).inflate(R.layout.app_main_tab, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_imageview);
        TextView textView = (TextView) view.findViewById(R.id.tab_textview);
        if (TextUtils.equals(Preferences.getUserRole(), "1")) {
            if (unreadNum > 0 && i == 3) {
                numTv = (TextView) view.findViewById(R.id.dot);
                numTv.setVisibility(View.VISIBLE);
            }
        } else {
            if (unreadNum > 0 && i == 2) {
                numTv = (TextView) view.findViewById(R.id.dot);
                numTv.setVisibility(View.VISIBLE);
            }
        }
        if (i == position) {
            //设置被选中时的图片
            imageView.setImageResource(selectedImageViewArray[i]);
        } else {
            imageView.setImageResource(unselectedImageViewArray[i]);
        }
        textView.setText(textViewArray[i]);
        return view;
    }

    protected long exitTime = 0;

    /**
     * Double-back exit. Presses at 0 and 1500 ms exit; presses at 0 and 2500 ms only show the
     * toast twice. The second press finishes, reports the kill to analytics, resets isFirstEnter
     * and clears the activity stack.
     */
    protected void tryExit() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtil.show(mContext, "再按一次退出");
            exitTime = System.currentTimeMillis();
        } else {
            finish();
            MobclickAgent.onKillProcess(MyApplication.getApp());
            MyApplication.getApp().isFirstEnter = true;
            //退出程序
            BaseAppManager.getInstance().clear();
            // System.exit runs 500 ms later, after the calls above have returned.
            new Handler().postDelayed(() -> System.exit(0), 500);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Matching only ACTION_DOWN counts each press once. The ACTION_UP that follows goes to
        // super.
        if (KeyEvent.KEYCODE_BACK == event.getKeyCode() && event.getAction() == KeyEvent.ACTION_DOWN) {
            tryExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        // Reset here as well as in tryExit, so any way of destroying this screen restores the
        // flag.
        MyApplication.getApp().isFirstEnter = true;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Page tracking uses the same simple class name in onResume and onPause, so starts and
        // ends pair up.
        MobclickAgent.onResume(this);
        MobclickAgent.onPageStart(this.getClass().getSimpleName());
        super.onResume();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        MobclickAgent.onPageEnd(this.getClass().getSimpleName());
        super.onPause();
    }
}
