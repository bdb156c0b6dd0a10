// Stand-in for NetEase UIKit (stock class, not served): online-state texts of an account, set via NimUIKit.setOnlineStateContentProvider.
package com.netease.nim.uikit.api.model.main;

public interface OnlineStateContentProvider {

    String getSimpleDisplay(String account);

    String getDetailDisplay(String account);
}
