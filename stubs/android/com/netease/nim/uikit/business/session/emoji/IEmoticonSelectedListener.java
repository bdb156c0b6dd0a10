// Stand-in for NetEase UIKit (stock class, not served): what the emoticon picker reports.
package com.netease.nim.uikit.business.session.emoji;

public interface IEmoticonSelectedListener {

    /** key is an emoticon tag such as "[微笑]", or "/DEL" for the delete key. */
    void onEmojiSelected(String key);

    void onStickerSelected(String categoryName, String stickerName);
}
