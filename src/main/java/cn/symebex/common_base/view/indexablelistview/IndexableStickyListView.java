/*
 * Shows entities grouped under their pinyin index letters, built in code from a ListView, a sticky
 * title on top and a letter bar at the end edge. bindDatas sorts the entities and flattens them
 * into the shared rows list, inserting a letter string before each group and adding the same
 * letter to the bar. RowAdapter serves rows to the ListView and delegates view creation to the
 * IndexBarAdapter. A scroll or a data change maps the first visible position back to the nearest
 * letter row to set the sticky title. A touch on the bar scrolls to that letter's row, offset by
 * any header views.
 */
package cn.symebex.common_base.view.indexablelistview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.symebex.common_base.adapters.ViewHolder;
import cn.symebex.common_base.view.indexablelistview.help.PinyinComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list of named entries filed under their pinyin index letters: a title row starts each letter,
 * the current letter sticks at the top while scrolling, and a letter bar on the right jumps to a
 * letter. Rows are made by an IndexBarAdapter; a tap on an entry goes to the
 * OnItemContentClickListener.
 */
public class IndexableStickyListView extends FrameLayout {

    private final ListView listView;
    private final LinearLayout letterBar;
    private final TextView stickyTitle;
    /**
     * Serves the flattened rows list; it is the ListView's adapter for the view's whole life, and
     * setAdapter only swaps the row factory behind it.
     */
    private final RowAdapter rowAdapter = new RowAdapter();

    /**
     * Left null until setAdapter; RowAdapter reports zero rows meanwhile, so getView never runs
     * without it.
     */
    private IndexBarAdapter adapter;
    private OnItemContentClickListener listener;
    /** Each row: a String (index letter) or an IndexEntity. */
    private final List<Object> rows = new ArrayList<>();

    public IndexableStickyListView(Context context) {
        this(context, null);
    }

    public IndexableStickyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDividerHeight(0);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        stickyTitle = new TextView(context);
        stickyTitle.setBackgroundColor(Color.parseColor("#F0F0F0"));
        stickyTitle.setTextColor(Color.parseColor("#666666"));
        stickyTitle.setPadding(dp(15), dp(4), dp(15), dp(4));
        stickyTitle.setVisibility(GONE);
        // Added after the list, so the FrameLayout draws it over the list's top edge.
        addView(stickyTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        letterBar = new LinearLayout(context);
        letterBar.setOrientation(LinearLayout.VERTICAL);
        letterBar.setGravity(Gravity.CENTER);
        // Added last, so it sits above both, 24dp wide along the end edge.
        addView(letterBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
        // The listener returns true once the bar has letters, so it also gets move events and
        // dragging along the bar keeps jumping between letters.
        letterBar.setOnTouchListener(this::onLetterTouch);

        listView.setAdapter(rowAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            Object row = parent.getItemAtPosition(position);
            // getItemAtPosition counts header views, so the type check also skips headers; title
            // rows are disabled and never clicked.
            if (row instanceof IndexEntity && listener != null) {
                listener.onItemClick(view, (IndexEntity) row);
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                updateStickyTitle(firstVisibleItem);
            }
        });
    }

    public void setAdapter(IndexBarAdapter adapter) {
        this.adapter = adapter;
        // getCount depends on adapter being non-null, so the list must be told to re-query.
        rowAdapter.notifyDataSetChanged();
    }

    /** Shows entities, sorted by index letter (entries under one letter keep their order). */
    public void bindDatas(List<? extends IndexEntity> entities) {
        // The caller's list is copied, so sorting never reorders it.
        List<IndexEntity> sorted = new ArrayList<>(entities);
        Collections.sort(sorted, new PinyinComparator<>());
        rows.clear();
        letterBar.removeAllViews();
        String letter = null;
        for (IndexEntity entity : sorted) {
            // A title row and a bar letter are inserted each time the first letter differs from
            // the previous entity's. Example: Ann, Amy, Bob gives rows "A", Ann, Amy, "B", Bob.
            if (!entity.getFirstSpell().equals(letter)) {
                letter = entity.getFirstSpell();
                rows.add(letter);
                addLetter(letter);
            }
            rows.add(entity);
        }
        rowAdapter.notifyDataSetChanged();
        // Brings the sticky title in line with the new rows without waiting for a scroll.
        updateStickyTitle(listView.getFirstVisiblePosition());
    }

    public void setOnItemContentClickListener(OnItemContentClickListener listener) {
        this.listener = listener;
    }

    public void addHeaderView(View view) {
        listView.addHeaderView(view);
    }

    public int getHeaderViewsCount() {
        return listView.getHeaderViewsCount();
    }

    public ListView getListView() {
        return listView;
    }

    private void addLetter(String letter) {
        TextView tv = new TextView(getContext());
        tv.setText(letter);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        tv.setTextColor(Color.parseColor("#666666"));
        letterBar.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    private boolean onLetterTouch(View v, MotionEvent event) {
        int count = letterBar.getChildCount();
        // With an empty bar the touch is not consumed and passes on.
        if (count == 0) {
            return false;
        }
        for (int i = 0; i < count; i++) {
            View child = letterBar.getChildAt(i);
            // Both the event Y and the child top and bottom are in the bar's coordinates; a touch
            // in the gap above or below the centred letters matches no child but is still
            // consumed.
            if (event.getY() >= child.getTop() && event.getY() < child.getBottom()) {
                scrollToLetter(((TextView) child).getText().toString());
                break;
            }
        }
        return true;
    }

    /** Scrolls so the title row of letter is at the top. */
    public void scrollToLetter(String letter) {
        // A String never equals an IndexEntity, so indexOf finds only the title row of that
        // letter.
        int index = rows.indexOf(letter);
        if (index >= 0) {
            // ListView positions count header views first, so the row index is shifted by their
            // number.
            listView.setSelection(index + listView.getHeaderViewsCount());
        }
    }

    private void updateStickyTitle(int firstVisible) {
        // Turns a list position into a rows index; while a header is at the top the index is
        // negative and the title is hidden.
        int index = firstVisible - listView.getHeaderViewsCount();
        if (index < 0 || index >= rows.size()) {
            stickyTitle.setVisibility(GONE);
            return;
        }
        // Walks back to the nearest title row. Example: rows "A", Ann, Amy, "B", Bob with one
        // header and first visible position 3 gives index 2 (Amy), then "A".
        for (int i = index; i >= 0; i--) {
            if (rows.get(i) instanceof String) {
                stickyTitle.setText((String) rows.get(i));
                stickyTitle.setVisibility(VISIBLE);
                return;
            }
        }
        stickyTitle.setVisibility(GONE);
    }

    private int dp(int value) {
        // Converts dp to pixels, rounded to nearest: 15dp at density 2.75 is 41.25, plus 0.5
        // truncated to 41.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnItemContentClickListener {
        void onItemClick(View v, IndexEntity entity);
    }

    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return adapter == null ? 0 : rows.size();
        }

        @Override
        public Object getItem(int position) {
            return rows.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            // Type 0 is a title row and type 1 an entity row, so the ListView recycles each only
            // into rows of its own type.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position) instanceof String ? 0 : 1;
        }

        @Override
        public boolean isEnabled(int position) {
            // Title rows take no clicks or selection.
            return getItemViewType(position) == 1;
        }

        @Override
        @SuppressWarnings("unchecked")
        public View getView(int position, View convertView, ViewGroup parent) {
            Object row = rows.get(position);
            if (row instanceof String) {
                // A recycled view here is always a title view from an earlier title row, so it is
                // reused as is.
                TextView title = convertView instanceof TextView ? (TextView) convertView : adapter.onCreateTitleViewHolder(parent);
                title.setText((String) row);
                return title;
            }
            ViewHolder holder;
            // An entity view carries its holder in its tag, stored when the holder is created
            // below.
            if (convertView != null && convertView.getTag() instanceof ViewHolder) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                holder = adapter.onCreateViewHolder(parent);
                holder.itemView.setTag(holder);
            }
            adapter.onBindViewHolder(holder, (IndexEntity) row);
            return holder.itemView;
        }
    }
}
