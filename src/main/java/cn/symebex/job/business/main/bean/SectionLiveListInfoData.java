/*
 * Adapts LiveListInfoData into a sectioned list item that can have several item types. One
 * constructor builds a header row, and the other wraps a data row with an item type chosen by the
 * caller.
 */
package cn.symebex.job.business.main.bean;

import cn.symebex.live.bean.LiveListInfoData;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.chad.library.adapter.base.entity.SectionMultiEntity;

/**
 * 描述：直播列表item
 */

public class SectionLiveListInfoData extends SectionMultiEntity<LiveListInfoData> implements MultiItemEntity {

    public static final int STATUS_LIVE_AND_BEGIN = 1; // 直播中以及预告
    public static final int STATUS_REPLAY = 2; // 回放

    private LiveListInfoData mListInfoData;
    private int mItemType;

    /**
     * Header rows leave mListInfoData null and mItemType at 0, so getListInfoData returns null and
     * getItemType returns 0 for them.
     */
    public SectionLiveListInfoData(boolean isHeader, java.lang.String header) {
        super(isHeader, header);
    }

    public SectionLiveListInfoData(LiveListInfoData liveListInfoData, int itemType) {
        super(liveListInfoData);
        mListInfoData = liveListInfoData;
        mItemType = itemType;
    }

    public LiveListInfoData getListInfoData() {
        return mListInfoData;
    }

    @Override
    public int getItemType() {
        return mItemType;
    }
}
