/*
 * Opens the screen for a live-list entry. Non-empty numeric fair types are parsed to an int: type
 * 1 goes to a host or viewer preview, depending on the logged-in account, and type 2 goes to video
 * playback. The object overload extracts fields and delegates to the string overload.
 */
package cn.symebex.live.utils;

import android.content.Context;
import android.text.TextUtils;

import cn.symebex.live.activity.CompanyRealPreviewActivity;
import cn.symebex.live.activity.StudentRealPreviewActivity;
import cn.symebex.live.activity.VedioPlayActivity;
import cn.symebex.live.bean.LiveListInfoData;

import com.netease.nim.uikit.business.preference.Preferences;

public class LiveHelper {
    public static final int LIVE_STYLE_REAL = 1;
    public static final int LIVE_STYLE_VEDIO = 2;
    public static final int LIVE_STYLE_PPT = 3;


    public static final int  LIVE_TYPE_COMPANY = 1;
    public static final int  LIVE_TYPE_TEACHER = 2;


    /**
     * Uses the entry's id, or its fairId when the id is null or empty.
     */
    public static void start(Context context, LiveListInfoData info) {
        start(context, info.getFairType(),
                TextUtils.isEmpty(info.getId())? info.getFairId() : info.getId(),//id  fairId
                info.getHostId());//hostId
    }
    public static void start(Context context, String fairType, String id, String hostId) {
        // An empty or null type opens nothing; a non-numeric type makes parseInt throw
        // NumberFormatException.
        if(TextUtils.isEmpty(fairType)) return;
        int type = Integer.parseInt(fairType);
        if (type == LIVE_STYLE_REAL) { //1  直播
            // The host preview opens only when a user is logged in and hostId equals that account;
            // hostId must be non-null on this path.
            if (Preferences.getUserLogin() && hostId.equals(Preferences.getUserAccount())) { // 如果是会议发起者进入
                CompanyRealPreviewActivity.start(context, id);
            } else {
                StudentRealPreviewActivity.start(context, id); // 普通进入
            }
        }
        // Type values other than 1 and 2, including LIVE_STYLE_PPT, open nothing.
        if (type == 2) {
            VedioPlayActivity.start(context, id); // 进入视频接口
        }
    }
}
