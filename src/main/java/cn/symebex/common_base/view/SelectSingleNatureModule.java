/*
 * Shows a list of natures as a single-choice tag panel and passes the chosen nature code to a
 * listener. The constructor finds the views, wires the handlers, and loads the default list
 * through setIndustries. The handlers share checkIndex, which runs parallel to the nature list and
 * has exactly one true flag after each handler. Tag 0 is the default choice. Confirming while tag
 * 0 is checked reports null in place of a code.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;
import cn.symebex.common_base.bean.Nature;
import cn.symebex.common_base.utils.SymebexHelper;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class SelectSingleNatureModule {

    private Context context;
    private View rootView;
    private RelativeLayout cancelLayout;
    private TextView confirmTv, resetTv;
    private TagFlowLayout industriesFlowLayout;
    private TagAdapter adapter;
    /**
     * Flags in the same order as nature. Tag clicks and reset always leave exactly one flag true,
     * and tag 0 takes the place of an empty selection.
     */
    private boolean checkIndex[];
    private SelectNatureListener listener;
    private ArrayList<Nature> nature;

    public void setListener(SelectNatureListener listener) {
        this.listener = listener;
    }

    public SelectSingleNatureModule(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        industriesFlowLayout = rootView.findViewById(R.id.nature_flow_layout);
        confirmTv = rootView.findViewById(R.id.nature_confirm);
        resetTv = rootView.findViewById(R.id.nature_reset);
        cancelLayout = rootView.findViewById(R.id.nature_cancel_layout);
        confirmTv.setOnClickListener(view -> {
            if (checkIndex == null) {
                return;
            }
            // code stays null while tag 0 is checked. Otherwise the loop finds the one checked
            // tag, because the click handler clears all the others.
            String code = null;
            if (!checkIndex[0]) {
                for (int i = 1; i < checkIndex.length; ++i) {
                    if (checkIndex[i]) {
                        code = nature.get(i).getNatureCode();
                    }
                }
            }
            if (listener != null)
                listener.onSelectNature(code);
        });
        resetTv.setOnClickListener(view -> {
            if (checkIndex != null) {
                for (int i = 0; i < checkIndex.length; ++i) {
                    checkIndex[i] = false;
                }
                // Reset returns the panel to its initial state, with only tag 0 checked.
                checkIndex[0] = true;
                adapter.notifyDataChanged();
            }
        });
        industriesFlowLayout.setOnTagClickListener((view, i, flowLayout) -> {
            // The tapped tag toggles and every other tag is cleared, so at most one flag survives.
            // Example: [true, false, false] plus a tap on tag 2 gives [false, false, true].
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
            // Tapping the checked tag again clears it and leaves nothing set, so tag 0 is checked
            // as a fallback. Example: [false, false, true] plus a tap on tag 2 gives [false,
            // false, false], then [true, false, false]. Tapping tag 0 while it is checked ends the
            // same way.
            if (!hasSelect) {
                checkIndex[0] = true;
            }
            // Redraws all tags from the updated flags through the adapter's getView.
            adapter.notifyDataChanged();
            return false;
        });
        cancelLayout.setOnClickListener(view -> {
            if (listener != null)
                listener.onDismiss();
        });
        // Called from the constructor, so the panel starts with SymebexHelper's natures and tag 0
        // selected.
        setIndustries(SymebexHelper.getNature());
    }

    /**
     * Replaces the list and resets the choice to tag 0. The list must hold at least one entry,
     * because an empty list makes checkIndex[0] throw.
     */
    public void setIndustries(ArrayList<Nature> nature) {
        this.nature = nature;
        this.checkIndex = new boolean[nature.size()];
        checkIndex[0] = true;
        List<String> industries = new ArrayList<>();
        for (Nature industry : nature) {
            industries.add(industry.getNatureName());
        }
        // getView reads checkIndex by position, so a redraw always shows the current choice;
        // round_button7 marks the checked tag and round_button6 marks the rest.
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

    public interface SelectNatureListener {
        void onDismiss();

        void onSelectNature(String natureCode);
    }
}
