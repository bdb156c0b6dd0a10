/*
 * Shows the recent-contacts list on a tab that logged-out users also reach, with overlays for the
 * empty, not-logged-in and offline states. refresh rebuilds the list, requests messages and
 * registers observers. It then shows the login overlay, with a button to the student login screen,
 * when the stored login flag is false. Tapping the empty-state hint posts a SELECT_SECOND event on
 * the default EventBus. The empty background appears only when loading has finished with no items,
 * and observers are unregistered in onDestroy.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.business.login.activity.LoginStudentActivity;

import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.AuthServiceObserver;

import java.util.ArrayList;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import org.greenrobot.eventbus.EventBus;

public class InterviewListFragment extends BaseChatFragment {
    @BindView(R.id.lvMessages) RecyclerView listView;
    @BindView(R.id.message_list_empty_hint2) TextView emptyHint2;
    @BindView(R.id.emptyBg) View emptyBg;
    @BindView(R.id.noLogin_bg) RelativeLayout noLoginLayout;
    @BindView(R.id.login_tv) TextView loginTv;
    @BindView(R.id.net_layout) RelativeLayout netLayout;


    @Override
    protected void initViewsAndEvents() {
        L.d("initViewsAndEvents ....");
        refresh();
    }

    public void refresh() {
        // Reset so the empty background stays hidden until loading completes again.
        msgLoaded = false;
        emptyBg.setVisibility(View.GONE);
        initMessageList();


        requestMessages(true);
        registerObservers(true);
        // Login state comes from stored preferences; when logged out, the overlay is shown and the
        // empty background hidden so the two do not show together.
        if (!Preferences.getUserLogin()) {
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.VISIBLE);
                emptyBg.setVisibility(View.GONE);
            }
            // The login button's listener is set only on the logged-out branch.
            loginTv.setOnClickListener(v -> LoginStudentActivity.start(mContext));
        } else {
            if (noLoginLayout != null) {
                noLoginLayout.setVisibility(View.GONE);
            }

        }
        // Posts SELECT_SECOND on the default EventBus for whichever subscriber handles that code;
        // this fragment's own handler does nothing with events.
        emptyHint2.setOnClickListener(v -> EventBus.getDefault().post(new EventCenter(EventCenter.SELECT_SECOND)));
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        adapter.notifyDataSetChanged();

        // Empty means loaded with zero items, e.g. msgLoaded true and no contacts shows the
        // background, while msgLoaded false hides it.
        boolean empty = items.isEmpty() && msgLoaded;

        L.d("empty --- >" + empty + "items.isEmpty() --- >" + items.isEmpty() + "msgLoaded --->" + msgLoaded);

        // The view fields are nulled on unbind, so late updates skip the view instead of failing.
        if (emptyBg != null) {
            emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
    }

    public void initMessageList() {
        // A new list and adapter are made on each call, replacing earlier contents.
        items = new ArrayList<>();
        adapter = new RecentContactAdapter(listView, items);
        initCallBack();
        adapter.setCallback(callback);
        listView.setAdapter(adapter);

        // items was just created empty, so this is true only when msgLoaded is true; refresh
        // clears msgLoaded before calling here, so on that path the background stays hidden.
        boolean empty = items.isEmpty() && msgLoaded;

        L.d("empty --- >" + empty + "items.isEmpty() --- >" + items.isEmpty() + "msgLoaded --->" + msgLoaded);

        if (emptyBg != null) {
            emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
        }

        listView.setAdapter(adapter);
        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        listView.addOnItemTouchListener(touchListener);

        OverScrollDecoratorHelper.setUpOverScroll(listView, OverScrollDecoratorHelper.ORIENTATION_VERTICAL);


        // 拖拽布局监听
        DropManager.getInstance().setDropListener(new DropManager.IDropListener() {
            @Override
            public void onDropBegin() {
                touchListener.setShouldDetectGesture(false);
            }

            @Override
            public void onDropEnd() {
                // 释放之后滑动事件才可用
                touchListener.setShouldDetectGesture(true);
            }
        });

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.zdmj_recent_contacts;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and undoes the registration made in refresh.
        registerObservers(false);
    }

    private void observeOnlineStatus() {
        Observer<StatusCode> status = new Observer<StatusCode>() {
            public void onEvent(StatusCode status) {
                if (status == StatusCode.UNLOGIN || status == StatusCode.NET_BROKEN) {
                    if (netLayout != null) {
                        netLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (status == StatusCode.LOGINED) {
                    if (netLayout != null) {
                        netLayout.setVisibility(View.GONE);
                    }
                }
            }
        };

        // 注册监听
        NIMClient.getService(AuthServiceObserver.class).observeOnlineStatus(status, true);
    }
}
