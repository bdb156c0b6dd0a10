/*
 * Shows a list of scales as a multi-select tag panel and reports the chosen scale codes to a
 * listener. The constructor finds the panel's views, wires the confirm, reset, cancel and
 * tag-click handlers, then loads the default list through setIndustries. All handlers share the
 * checkIndex array, which runs parallel to the scale list. Tag 0 acts as a catch-all choice that
 * excludes every other tag. Tag clicks and reset change checkIndex and then redraw the tags from
 * it.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.bean.Scale;
import cn.symebex.common_base.utils.SymebexHelper;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectScaleModule  {

    private Context context;
    private View rootView;
    private RelativeLayout cancelLayout;
    private TextView confirmTv, resetTv;
    private TagFlowLayout industriesFlowLayout;
    private TagAdapter adapter;
    /**
     * One flag per tag, in the same order as scale; index 0 is the catch-all tag, and the handlers
     * leave at least one flag true after each change.
     */
    private boolean checkIndex[];
    private SelectScaleListener listener;
    private ArrayList<Scale> scale;

    public void setListener(SelectScaleListener listener) {
        this.listener = listener;
    }

    public SelectScaleModule(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        // initViews ends by calling setIndustries, so checkIndex, scale and adapter are all set
        // before any handler can run.
        initViews();
    }

    private void initViews() {
        industriesFlowLayout = rootView.findViewById(R.id.scale_flow_layout);
        confirmTv = rootView.findViewById(R.id.scale_confirm);
        resetTv = rootView.findViewById(R.id.scale_reset);
        cancelLayout = rootView.findViewById(R.id.scale_cancel_layout);
        confirmTv.setOnClickListener(view -> {
            if (checkIndex == null) {
                return;
            }
            // checkList stays null while tag 0 is checked, so the listener gets null rather than a
            // list in that case.
            ArrayList<String> checkList = null;
            if (!checkIndex[0]) {
                checkList = new ArrayList();
                // Starts at 1 so the catch-all tag never adds a code. Example: flags [false, true,
                // true] send the codes of scale entries 1 and 2.
                for (int i = 1; i < checkIndex.length; ++i) {
                    if (checkIndex[i]) {
                        checkList.add(scale.get(i).getScaleCode());
                    }
                }
            }
            if (listener != null)
                listener.onSelectScale(checkList);
        });
        resetTv.setOnClickListener(view -> {
            if (checkIndex != null) {
                for (int i = 0; i < checkIndex.length; ++i) {
                    checkIndex[i] = false;
                }
                // Reset leaves only tag 0 checked, the same state setIndustries starts with.
                checkIndex[0] = true;
                // Rebuilds every tag view through getView, so the colours follow the new flags.
                adapter.notifyDataChanged();
            }
        });
        industriesFlowLayout.setOnTagClickListener((view, i, flowLayout) -> {
            // Checking tag 0 clears all other tags, and tapping tag 0 while it is already checked
            // leaves it checked.
            if (i == 0) {
                // 全选
                for (int j = 1; j < checkIndex.length; ++j) {
                    checkIndex[j] = false;
                }
                checkIndex[0] = true;
            } else {
                // Any other tag unchecks tag 0 and toggles itself, so several specific tags can be
                // checked together.
                checkIndex[0] = false;
                checkIndex[i] = !checkIndex[i];
            }
            boolean hasSelect = false;
            for (boolean check : checkIndex) {
                if (check) {
                    hasSelect = true;
                    break;
                }
            }
            // Unchecking the last specific tag would leave no flag set, so tag 0 is checked again.
            // Example: [false, true, false] plus a tap on tag 1 gives [false, false, false], then
            // [true, false, false].
            if (!hasSelect) {
                checkIndex[0] = true;
            }
            adapter.notifyDataChanged();
            return false;
        });

        cancelLayout.setOnClickListener(view -> {
            if (listener != null)
                listener.onDismiss();
        });
        // Runs from the constructor, so the panel starts with SymebexHelper's scales and only tag 0
        // selected.
        setIndustries(SymebexHelper.getScale());
    }

    /**
     * Replaces the list and discards the previous selection. The list needs at least one entry,
     * because an empty list makes checkIndex[0] throw.
     */
    public void setIndustries(ArrayList<Scale> scale) {
        this.scale = scale;
        this.checkIndex = new boolean[scale.size()];
        checkIndex[0] = true;
        List<String> industries = new ArrayList<>();
        for (Scale industry : scale) {
            industries.add(industry.getScaleName());
        }
        // A new adapter is built on every call, and its getView reads checkIndex directly, which
        // keeps the tags and the flags in step.
        adapter = new TagAdapter<String>(industries) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry, industriesFlowLayout, false);
                tv.setText(s);
                // Checked tags get the round_button7 background and unchecked tags get
                // round_button6; both styles are decided by the current flag each time a view is
                // built.
                if (checkIndex[position]) {
                    tv.setTextColor(Color.parseColor("#FFFFFF"));
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                } else {
                    tv.setTextColor(Color.parseColor("#757575"));
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                }
                return tv;
            }
        };
        industriesFlowLayout.setAdapter(adapter);

    }

    public interface SelectScaleListener {
        void onDismiss();

        void onSelectScale(ArrayList<String> scaleCodes);
    }
}
