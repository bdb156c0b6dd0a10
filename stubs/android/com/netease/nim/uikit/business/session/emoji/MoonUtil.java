// Stand-in for NetEase UIKit (stock class, not served): shows emoticon tags such as "[微笑]" in text as emoji.
// The text keeps the tag (that is what is sent); a span draws the emoji in its place.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ReplacementSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MoonUtil {

    /** Emoticon tag -> the emoji drawn for it, in picker order. */
    static final Map<String, String> EMOTICONS = new LinkedHashMap<>();

    static {
        String[][] table = {
                {"[微笑]", "\uD83D\uDE0A"}, {"[大笑]", "\uD83D\uDE04"}, {"[害羞]", "\uD83D\uDE33"},
                {"[流泪]", "\uD83D\uDE22"}, {"[生气]", "\uD83D\uDE20"}, {"[惊讶]", "\uD83D\uDE2E"},
                {"[疑问]", "\u2753"}, {"[赞]", "\uD83D\uDC4D"}, {"[握手]", "\uD83E\uDD1D"},
                {"[OK]", "\uD83D\uDC4C"}, {"[玫瑰]", "\uD83C\uDF39"}, {"[爱心]", "\u2764"}
        };
        for (String[] row : table) {
            EMOTICONS.put(row[0], row[1]);
        }
    }

    private static final Pattern TAG = Pattern.compile("\\[[^\\[\\]]{1,4}\\]");

    /** Sets value on the TextView with its emoticon tags shown as emoji and its web links made links. */
    public static void identifyFaceExpression(Context context, View textView, String value, int align) {
        SpannableString text = new SpannableString(value == null ? "" : value);
        addEmoticonSpans(text, 0, text.length());
        Linkify.addLinks(text, Linkify.WEB_URLS);
        if (textView instanceof TextView) {
            ((TextView) textView).setText(text);
        }
    }

    /** Shows the emoticon tags inside the just-changed range [start, start + count) of editable as emoji. */
    public static void replaceEmoticons(Context context, Editable editable, int start, int count) {
        if (count <= 0 || editable.length() < start + count) {
            return;
        }
        addEmoticonSpans(editable, start, start + count);
    }

    private static void addEmoticonSpans(Spannable text, int start, int end) {
        Matcher matcher = TAG.matcher(text.subSequence(start, end));
        while (matcher.find()) {
            String emoji = EMOTICONS.get(matcher.group());
            if (emoji != null) {
                text.setSpan(new EmoticonSpan(emoji), start + matcher.start(), start + matcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Draws the emoji instead of the tag it covers. */
    private static final class EmoticonSpan extends ReplacementSpan {
        private final String emoji;

        EmoticonSpan(String emoji) {
            this.emoji = emoji;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            if (fm != null) {
                paint.getFontMetricsInt(fm);
            }
            return Math.round(paint.measureText(emoji));
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            canvas.drawText(emoji, x, y, paint);
        }
    }
}
