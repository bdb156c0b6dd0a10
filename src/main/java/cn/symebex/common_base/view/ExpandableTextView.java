package cn.symebex.common_base.view;

import android.content.Context;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most its max lines, ending in "…", and opens to full length on a tap (a
 * second tap folds it again). Text that fits needs no folding and taps do nothing.
 */
public class ExpandableTextView extends AppCompatTextView {

    private int collapsedLines = Integer.MAX_VALUE;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int maxLines = getMaxLines();
        collapsedLines = maxLines >= 0 ? maxLines : Integer.MAX_VALUE;
        setOnClickListener(v -> toggle());
    }

    @Override
    public void setMaxLines(int maxLines) {
        if (!expanded) {
            collapsedLines = maxLines;
        }
        super.setMaxLines(maxLines);
    }

    /**
     * Settles the view after its text is laid out: gone when it has no text, else folded to its
     * max lines.
     */
    public void setVGone() {
        if (TextUtils.isEmpty(getText())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        expanded = false;
        setEllipsize(TextUtils.TruncateAt.END);
        super.setMaxLines(collapsedLines);
    }

    /** Whether the text is longer than the folded view shows. */
    public boolean isFoldable() {
        Layout layout = getLayout();
        if (layout == null || collapsedLines == Integer.MAX_VALUE) {
            return false;
        }
        int lines = layout.getLineCount();
        return lines > collapsedLines || (lines > 0 && layout.getEllipsisCount(lines - 1) > 0);
    }

    private void toggle() {
        if (expanded) {
            expanded = false;
            setEllipsize(TextUtils.TruncateAt.END);
            super.setMaxLines(collapsedLines);
        } else if (isFoldable()) {
            expanded = true;
            setEllipsize(null);
            super.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
