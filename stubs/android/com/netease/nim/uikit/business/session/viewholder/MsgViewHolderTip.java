// Stand-in for NetEase UIKit (stock class, not served): a tip message row, small grey text in the middle.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;

import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;

public class MsgViewHolderTip extends MsgViewHolderText {

    public MsgViewHolderTip(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected boolean isMiddleItem() {
        return true;
    }

    @Override
    protected void bindContentView() {
        super.bindContentView();
        bodyTextView.setTextColor(Color.parseColor("#999999"));
        bodyTextView.setTextSize(12);
    }
}
