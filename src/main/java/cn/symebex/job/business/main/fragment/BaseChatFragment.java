package cn.symebex.job.business.main.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.symebex.common_base.base.BaseFragment;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.eventbus.UnreadCount;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.im.business.utils.ImHelper;
import cn.symebex.job.api.ApiProvider;

import com.netease.nim.uikit.api.model.recent.RecentContactsCallback;
import com.netease.nim.uikit.business.bean.InterviewState;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.recent.adapter.RecentContactAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.listener.SimpleClickListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base of the two conversation tabs (student and company): loads the IM sessions of the logged-in
 * account, keeps them current from the SDK's recent-contact observer, opens a chat on tap (about
 * the job on record for the two sides) and reports the total unread count (EventCenter 22) for the
 * tab badge. Subclasses own the list view: they create items, adapter and callback (initCallBack)
 * and attach touchListener.
 */
public abstract class BaseChatFragment extends BaseFragment {

    /** Tag bit of a session pinned to the top. */
    public static final long RECENT_TAG_STICKY = 1;

    /** True once the first query has answered; until then an empty list is not "no messages". */
    protected boolean msgLoaded = false;
    protected List<RecentContact> items = new ArrayList<>();
    protected RecentContactAdapter adapter;
    protected RecentContactsCallback callback;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int lastUnreadCount = -1;

    /** A tap on a row opens that session's chat; long presses do nothing. */
    protected SimpleClickListener<RecentContactAdapter> touchListener = new SimpleClickListener<RecentContactAdapter>() {
        @Override
        public void onItemClick(RecentContactAdapter adapter, View view, int position) {
            if (callback != null && position >= 0 && position < adapter.getItemCount()) {
                callback.onItemClick(adapter.getItem(position));
            }
        }

        @Override
        public void onItemLongClick(RecentContactAdapter adapter, View view, int position) {
        }
    };

    private final Observer<List<RecentContact>> recentContactObserver = new Observer<List<RecentContact>>() {
        @Override
        public void onEvent(List<RecentContact> recentContacts) {
            onRecentContactChanged(recentContacts);
        }
    };

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    /** Builds the callback the adapter uses: open chat, digests, unread count to the main screen. */
    protected void initCallBack() {
        callback = new RecentContactsCallback() {
            @Override
            public void onRecentContactsLoaded() {
            }

            @Override
            public void onUnreadCountChange(int unreadCount) {
                EventBus.getDefault().post(new EventCenter<>(EventCenter.REFRESH_INTERVIEW_NUMBER, new UnreadCount(unreadCount)));
            }

            @Override
            public void onItemClick(RecentContact recent) {
                openChat(recent.getContactId());
            }

            @Override
            public String getDigestOfAttachment(RecentContact recent, MsgAttachment attachment) {
                // null: the adapter's default digest
                return null;
            }

            @Override
            public String getDigestOfTipMsg(RecentContact recent) {
                return recent.getContent();
            }
        };
    }

    /**
     * Opens the chat with account about the job the server has on record for the two sides
     * (getChatJobStatus: company id first, then the student's); without a record the chat opens
     * with no job.
     */
    private void openChat(String account) {
        boolean company = Preferences.getIsCompany();
        String me = Preferences.getUserAccount();
        List<InterviewState> jobs = new ArrayList<>();
        ApiProvider.getApiForPublic(mContext)
                .getChatJobStatus(company ? me : account, company ? account : me)
                .compose(CustomSchedulers.io_main())
                .subscribe(new BaseObserver<BaseResult<InterviewState>>() {
                    @Override
                    protected void onSuccess(BaseResult<InterviewState> result) {
                        if (result.getData() != null) {
                            jobs.add(result.getData());
                        }
                        ImHelper.startChat2(mContext, jobs, account, "", company);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ImHelper.startChat2(mContext, jobs, account, "", company);
                    }
                });
    }

    /**
     * Loads the sessions of the logged-in account; with delay the query is queued behind the work
     * already on the main thread, so the tab is shown first.
     */
    protected void requestMessages(boolean delay) {
        if (delay) {
            handler.post(this::queryRecentContacts);
        } else {
            queryRecentContacts();
        }
    }

    private void queryRecentContacts() {
        if (!isAdded()) {
            return;
        }
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new RequestCallbackWrapper<List<RecentContact>>() {
            @Override
            public void onResult(int code, List<RecentContact> recents, Throwable exception) {
                if (code != ResponseCode.RES_SUCCESS || recents == null || !isAdded()) {
                    return;
                }
                items.clear();
                items.addAll(recents);
                msgLoaded = true;
                notifyDataSetChanged();
                if (callback != null) {
                    callback.onRecentContactsLoaded();
                }
            }
        });
    }

    /** Starts or stops following session changes (new messages, unread counts). */
    protected void registerObservers(boolean register) {
        MsgServiceObserve service = NIMClient.getService(MsgServiceObserve.class);
        // never registered twice when a tab refreshes
        service.observeRecentContact(recentContactObserver, false);
        if (register) {
            service.observeRecentContact(recentContactObserver, true);
        } else {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void onRecentContactChanged(List<RecentContact> recentContacts) {
        for (RecentContact changed : recentContacts) {
            int index = -1;
            for (int i = 0; i < items.size(); i++) {
                RecentContact item = items.get(i);
                if (TextUtils.equals(item.getContactId(), changed.getContactId())
                        && item.getSessionType() == changed.getSessionType()) {
                    index = i;
                    break;
                }
            }
            if (index >= 0) {
                items.set(index, changed);
            } else {
                items.add(changed);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Orders the sessions (pinned first, then latest message first) and reports a changed total
     * unread count. Subclasses refresh their adapter and empty view after calling this.
     */
    public void notifyDataSetChanged() {
        Collections.sort(items, new Comparator<RecentContact>() {
            @Override
            public int compare(RecentContact o1, RecentContact o2) {
                long sticky = (o2.getTag() & RECENT_TAG_STICKY) - (o1.getTag() & RECENT_TAG_STICKY);
                if (sticky != 0) {
                    return sticky > 0 ? 1 : -1;
                }
                return Long.compare(o2.getTime(), o1.getTime());
            }
        });
        int unread = 0;
        for (RecentContact item : items) {
            unread += item.getUnreadCount();
        }
        if (unread != lastUnreadCount) {
            lastUnreadCount = unread;
            if (callback != null) {
                callback.onUnreadCountChange(unread);
            }
        }
    }
}
