/*
 * Keeps emoji out of an edit box by appending a filter to the filters it already has. The filter
 * walks each inserted chunk by code point and tests each one against isEmoji's ranges. It returns
 * the chunk without those code points and shows a hint whenever something was dropped.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import cn.symebex.common_base.utils.ToastUtil;

/**
 * An edit box that refuses emoji: typed or pasted emoji are dropped with a hint.
 */
public class ContainsEmojiEditText extends AppCompatEditText {

    public ContainsEmojiEditText(Context context) {
        this(context, null);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ContainsEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Appending, rather than replacing, keeps filters already set, such as a maximum length
        // from the layout.
        InputFilter[] existing = getFilters();
        InputFilter[] filters = new InputFilter[existing.length + 1];
        System.arraycopy(existing, 0, filters, 0, existing.length);
        filters[existing.length] = new EmojiFilter();
        setFilters(filters);
    }

    /** Whether codePoint is an emoji or pictograph. */
    static boolean isEmoji(int codePoint) {
        // Matching the variation selector 0xFE0F and the zero-width joiner 0x200D as well removes
        // the joining pieces of composed emoji sequences along with their parts.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || codePoint == 0xFE0F || codePoint == 0x200D;
    }

    private class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            int i = start;
            while (i < end) {
                // Stepping by code point keeps surrogate pairs together; for a supplementary
                // character charCount returns 2.
                int cp = Character.codePointAt(source, i);
                int len = Character.charCount(cp);
                if (isEmoji(cp)) {
                    // The builder is created only at the first emoji and seeded with the text
                    // before it. Example: "ab😀c" sets kept to "ab" at i=2, skips two chars, then
                    // appends "c", giving "abc".
                    if (kept == null) {
                        kept = new StringBuilder(source.subSequence(start, i));
                    }
                } else if (kept != null) {
                    kept.append(source, i, i + len);
                }
                i += len;
            }
            if (kept == null) {
                // Null tells the framework to accept the source unchanged.
                return null;
            }
            ToastUtil.show(getContext(), "不支持输入表情");
            return kept;
        }
    }
}
