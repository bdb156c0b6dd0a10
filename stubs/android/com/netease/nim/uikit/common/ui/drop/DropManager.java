// Stand-in for NetEase UIKit (stock class, not served): the drag-to-clear unread badge's manager; here it keeps the listener the lists set.
package com.netease.nim.uikit.common.ui.drop;

public class DropManager {

    public interface IDropListener {
        void onDropBegin();

        void onDropEnd();
    }

    private static final DropManager INSTANCE = new DropManager();

    private IDropListener dropListener;

    public static DropManager getInstance() {
        return INSTANCE;
    }

    public void setDropListener(IDropListener listener) {
        this.dropListener = listener;
    }
}
