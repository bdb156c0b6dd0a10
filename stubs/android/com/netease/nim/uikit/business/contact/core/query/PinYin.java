// Stand-in for NetEase UIKit (stock class, not served): pinyin used to sort and search contacts, here on TinyPinyin.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import com.github.promeg.pinyinhelper.Pinyin;

public class PinYin {

    /** TinyPinyin carries its table in its classes, so nothing has to be loaded. */
    public static void init(Context context) {
    }

    /** Whether pinyin works: a known character gives its known spelling. */
    public static boolean validate() {
        return "ZHONG".equals(Pinyin.toPinyin('中'));
    }
}
