// Stand-in for NetEase UIKit (stock class, not served): AVChatKit module — voice / video calls. No media here: an outgoing call
// is recorded in memory (peer, name, type, source, resume) and reported to the listeners added with addCallListener.
package com.netease.nim.avchatkit;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nim.avchatkit.config.AVChatOptions;
import com.netease.nim.avchatkit.model.ITeamDataProvider;
import com.netease.nim.avchatkit.model.IUserInfoProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AVChatKit {

    /** One outgoing call. callType is AVChatType's value (1 audio, 2 video); resumeId is null for outgoingCall. */
    public static final class Call {
        public final String account;
        public final String displayName;
        public final int callType;
        public final int source;
        public final String resumeId;

        Call(String account, String displayName, int callType, int source, String resumeId) {
            this.account = account;
            this.displayName = displayName;
            this.callType = callType;
            this.source = source;
            this.resumeId = resumeId;
        }
    }

    public interface CallListener {
        void onOutgoingCall(Call call);
    }

    private static AVChatOptions options;
    private static IUserInfoProvider userInfoProvider;
    private static ITeamDataProvider teamDataProvider;
    private static final List<Call> calls = new ArrayList<>();
    private static final List<CallListener> listeners = new ArrayList<>();

    public static void init(AVChatOptions avChatOptions) {
        options = avChatOptions;
    }

    public static void setUserInfoProvider(IUserInfoProvider provider) {
        userInfoProvider = provider;
    }

    public static void setTeamDataProvider(ITeamDataProvider provider) {
        teamDataProvider = provider;
    }

    public static void addCallListener(CallListener listener) {
        listeners.add(listener);
    }

    /** The calls placed so far in this process, oldest first. */
    public static List<Call> getCalls() {
        return Collections.unmodifiableList(calls);
    }

    /** Calls account; displayName falls back to the user-info provider's name. */
    public static void outgoingCall(Context context, String account, String displayName, int callType, int source) {
        record(new Call(account, nameOf(account, displayName), callType, source, null));
    }

    /** A company's call to a candidate, about the given resume. */
    public static void outgoingCallCompany(Context context, String account, String displayName, int callType, int source, String resumeId) {
        record(new Call(account, nameOf(account, displayName), callType, source, resumeId));
    }

    private static String nameOf(String account, String displayName) {
        if (TextUtils.isEmpty(displayName) && userInfoProvider != null) {
            return userInfoProvider.getUserDisplayName(account);
        }
        return displayName;
    }

    private static void record(Call call) {
        calls.add(call);
        for (CallListener listener : new ArrayList<>(listeners)) {
            listener.onOutgoingCall(call);
        }
    }
}
