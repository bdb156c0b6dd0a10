/*
 * Lists a company user's recent chat contacts in a scrolling list, backed by a
 * RecentContactAdapter over the inherited items list. refresh rebuilds the list and adapter,
 * requests messages and registers observers. It runs on first setup and again on a
 * REFRESH_CHAT_LIST event when the stored flag marks the user as a company. notifyDataSetChanged
 * redraws the list and shows the empty background only when loading has finished with no items.
 * Observers are unregistered in onDestroy and before each event-driven refresh.
 */
package cn.symebex.job.business.main.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.L;
import cn.symebex.job.R;
import cn.symebex.job.business.main.activity.BusinessWebActivity;

import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.common.ui.drop.DropManager;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class InterviewChatListFragment extends BaseChatFragment {
    @BindView(R.id.lvMessages) RecyclerView listView;
    @BindView(R.id.message_list_empty_hint) TextView emptyHint;
    @BindView(R.id.emptyBg) View emptyBg;
    @BindView(R.id.message_list_empty_hint2) TextView findBt;

    private List<RecentContact> loadedRecents; // 最近联系人列表



    public static final long RECENT_TAG_STICKY = 1; // 联系人置顶tag

    @Override
    protected void initViewsAndEvents() {


        refresh();
    }

    public void refresh() {
        // Cleared first so the empty background stays hidden while new messages load, since
        // notifyDataSetChanged needs msgLoaded true to show it.
        msgLoaded = false;
        emptyBg.setVisibility(View.GONE);
        initMessageList();


        requestMessages(true);
        registerObservers(true);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        adapter.notifyDataSetChanged();
        // Empty means loaded with zero items; zero items while msgLoaded is still false, e.g.
        // mid-request, keeps the background hidden.
        boolean empty = items.isEmpty() && msgLoaded;

        // The view fields are nulled on unbind, so an update arriving after that skips these views
        // instead of failing.
        if (emptyBg != null) {
            emptyBg.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        if (emptyHint != null) {
            emptyHint.setHint("消息这里暂时是空的");
        }
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    public void initMessageList() {
        // A new list and adapter are made on each call, so a repeated refresh replaces the earlier
        // contents rather than adding to them.
        items = new ArrayList<>();
        adapter = new RecentContactAdapter(listView, items);
        initCallBack();


        adapter.setCallback(callback);
        listView.setAdapter(adapter);

        listView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Added on each call; the REFRESH_CHAT_LIST handler removes it before refreshing so only
        // one copy stays attached.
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

        findBt.setOnClickListener(v -> BusinessWebActivity.start(mContext, Urls.StaticHtml.RESUME_MANAGEMENT));
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.nim_recent_contacts2;
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        switch (eventCenter.getEventCode()) {

            case EventCenter.REFRESH_CHAT_LIST:
                // Only company users rebuild. The touch listener is removed and observers
                // unregistered before refresh adds and registers them again.
                if (Preferences.getIsCompany()){
                    listView.removeOnItemTouchListener(touchListener);
                    registerObservers(false);
                    refresh();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the base teardown and undoes the registration made in refresh.
        registerObservers(false);
        L.d("InterviewChatListFragment onDestroy");
    }
}
