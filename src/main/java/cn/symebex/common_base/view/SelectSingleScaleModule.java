/*
 * Single-choice version of the scale panel: it shows the scales as tags and passes one scale code,
 * or null, to a listener. It uses the same view ids as the multi-select scale panel. The
 * constructor wires the handlers and loads the default list through setIndustries. The handlers
 * share checkIndex, which runs parallel to the scale list and keeps exactly one flag true. Tag 0
 * is the fallback choice and is reported as null.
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

public class SelectSingleScaleModule  {

    private Context context;
    private View rootView;
    private RelativeLayout cancelLayout;
    private TextView confirmTv, resetTv;
    private TagFlowLayout industriesFlowLayout;
    private TagAdapter adapter;
    /**
     * One flag per tag in scale order. After each handler exactly one flag is true, and index 0 is
     * used when no other tag is chosen.
     */
    private boolean checkIndex[];
    private SelectScaleListener listener;
    /**
     * Kept so that confirm can map the checked position back to its scale code.
     */
    private ArrayList<Scale> scale;

    public void setListener(SelectScaleListener listener) {
        this.listener = listener;
    }

    public SelectSingleScaleModule(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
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
            // code stays null when tag 0 is checked. Otherwise it takes the code of the single
            // checked tag, because the click handler never leaves two flags set.
            String code = null;
            if (!checkIndex[0]) {
                for (int i = 1; i < checkIndex.length; ++i) {
                    if (checkIndex[i]) {
                        code = scale.get(i).getScaleCode();
                    }
                }
            }
            if (listener != null)
                listener.onSelectScale(code);
        });
        resetTv.setOnClickListener(view -> {
            if (checkIndex != null) {
                for (int i = 0; i < checkIndex.length; ++i) {
                    checkIndex[i] = false;
                }
                // Reset restores the starting state of setIndustries, with only tag 0 checked.
                checkIndex[0] = true;
                adapter.notifyDataChanged();
            }
        });
        industriesFlowLayout.setOnTagClickListener((view, i, flowLayout) -> {
            // Toggles the tapped tag and clears every other one, so a tap on tag 3 after [true,
            // false, false, false] gives [false, false, false, true].
            checkIndex[i] = !checkIndex[i];
            for (int j = 0; j < checkIndex.length; ++j) {
                if (i != j) {
                    checkIndex[j] = false;
                }
            }
            boolean hasSelect = false;
            for (boolean check : checkIndex) {
                if (check) {
                    hasSelect = true;
                    break;
                }
            }
            // A second tap on the checked tag clears it and leaves nothing set, so the choice
            // falls back to tag 0; this also keeps tag 0 checked when it is tapped while already
            // checked.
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
        // Runs at construction, so SymebexHelper's scales are shown with tag 0 selected.
        setIndustries(SymebexHelper.getScale());
    }

    /**
     * Resets the choice to tag 0 along with the new list. An empty list makes checkIndex[0] throw,
     * so callers must pass at least one scale.
     */
    public void setIndustries(ArrayList<Scale> scale) {
        this.scale = scale;
        this.checkIndex = new boolean[scale.size()];
        checkIndex[0] = true;
        List<String> industries = new ArrayList<>();
        for (Scale industry : scale) {
            industries.add(industry.getScaleName());
        }
        // Rebuilt on each call. getView styles each tag from checkIndex[position]: round_button7
        // for the checked tag and round_button6 for the others.
        adapter = new TagAdapter<String>(industries) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry, industriesFlowLayout, false);
                tv.setText(s);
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

        void onSelectScale(String scaleCode);
    }
}
