/*
 * Binds five tag rows found in the given root view to fixed label arrays, and keeps one boolean
 * array per row recording which tags are checked. Each adapter's getView reads its row's array to
 * style a tag as checked or unchecked. Each tag-click handler changes the array and calls
 * notifyDataChanged so the row redraws. Degree, salary and category rows allow at most one checked
 * tag, while job type and experience rows allow several. Index 0 ("全部") is checked whenever
 * nothing else is. On confirm, the getters turn each array into backend codes, with null meaning
 * no filter, and pass them to the listener.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * 职位需求选择器
 */

public class SelectDemandModule {
    private TagFlowLayout degreeFlowLayout, salaryFlowLayout, jobTypeFlowLayout, expsFlowLayout, categoryFlowLayout;
    private TagAdapter degreeAdapter, salaryAdapter, jobTypeAdapter, expsAdapter, categoryAdapter;
    private TextView resetTv, confirmTv;
    private RelativeLayout cancelLayout;
    private Context context;
    private View rootView;
    private SelectDemandListener listener;

    /**
     * Array positions must stay aligned with the index checks in getSalary, getDegree, getJobType,
     * getExp and getCategoryType. Reordering or inserting a label here shifts which code is sent
     * for it.
     */
    private  final String[] degrees = {"全部", "专科", "本科", "硕士", "博士"};
    private  final String[] salarys = {"全部", "面议", "3k以下", "3k～5k", "5k～10k", "10k～15k", "15k～25k", "25k以上"};
    private  final String[] jobType = {"全部", "全职", "实习", "兼职"};
    private  final String[] exps = {"全部", "应届生", "1-2年", "3-5年", "5年及以上"};
    private  final String[] category = {"全部", "国有企业", "三资企业", "其他企业", "高等教育单位", "中初教育单位", "医疗卫生单位", "机关", "科研设计单位", "其他事业单位", "部队", "农村建制", "城镇社区", "其他"};


    /**
     * One array per label array, with the same length. Element i is true when tag i is shown as
     * checked, and element 0 true means "全部", which the getters turn into null.
     */
    private boolean[] degreeCheckIndex, salaryCheckIndex, jobTypeCheckIndex, expCheckIndex, categoryCheckIndex;


    /**
     * The listener may stay null; the confirm and cancel click handlers check for null and then do
     * nothing.
     */
    public void setListener(SelectDemandListener listener) {
        this.listener = listener;
    }

    /**
     * initViews runs at once, so rootView must already contain every id it looks up, and the
     * context is needed later each time a tag is inflated.
     */
    public SelectDemandModule(View rootView, Context context) {
        this.context = context;
        this.rootView = rootView;
        initViews();
    }

    private void initViews() {
        degreeFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout1);
        salaryFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout2);
        jobTypeFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout3);
        expsFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout4);
        categoryFlowLayout = (TagFlowLayout) rootView.findViewById(R.id.demand_flow_layout5);
        confirmTv = (TextView) rootView.findViewById(R.id.confirm2);
        resetTv = (TextView) rootView.findViewById(R.id.reset2);
        cancelLayout = (RelativeLayout) rootView.findViewById(R.id.demand_cancel_layout);


        // Sizing from the label arrays keeps getView's position and the click handlers' index in
        // range. Setting index 0 makes every row start with "全部" checked, which the getters read
        // as no filter.
        degreeCheckIndex = new boolean[degrees.length];
        salaryCheckIndex = new boolean[salarys.length];
        jobTypeCheckIndex = new boolean[jobType.length];
        expCheckIndex = new boolean[exps.length];
        categoryCheckIndex = new boolean[category.length];
        degreeCheckIndex[0] = true;
        salaryCheckIndex[0] = true;
        jobTypeCheckIndex[0] = true;
        expCheckIndex[0] = true;
        categoryCheckIndex[0] = true;

        // getView inflates a new TextView on every call without attaching it. A checked tag gets
        // round_button7 with white text; an unchecked one gets round_button6 with grey text, so
        // changing an array only shows after notifyDataChanged.
        degreeAdapter = new TagAdapter<String>(degrees) {
            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry2,
                        degreeFlowLayout, false);
                tv.setText(o);
                if (degreeCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        salaryAdapter = new TagAdapter<String>(salarys) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry2,
                        degreeFlowLayout, false);
                tv.setText(o);
                if (salaryCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        jobTypeAdapter = new TagAdapter<String>(jobType) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry2,
                        degreeFlowLayout, false);
                tv.setText(o);
                if (jobTypeCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        expsAdapter = new TagAdapter<String>(exps) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry2,
                        degreeFlowLayout, false);
                tv.setText(o);
                if (expCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };
        categoryAdapter = new TagAdapter<String>(category) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Only the category row inflates tag_normal_industry3 instead of
                // tag_normal_industry2; the styling rule is the same as in the other rows.
                TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_normal_industry3,
                        categoryFlowLayout, false);
                tv.setText(o);
                if (categoryCheckIndex[position]) {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button7));
                    tv.setTextColor(Color.parseColor("#ffffff"));
                } else {
                    tv.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.round_button6));
                    tv.setTextColor(Color.parseColor("#666666"));
                }
                return tv;
            }
        };


        // Adapters are set only after the check arrays exist, because setting one makes the layout
        // call getView, which reads them.
        degreeFlowLayout.setAdapter(degreeAdapter);
        salaryFlowLayout.setAdapter(salaryAdapter);
        jobTypeFlowLayout.setAdapter(jobTypeAdapter);
        expsFlowLayout.setAdapter(expsAdapter);
        categoryFlowLayout.setAdapter(categoryAdapter);


        // All five values are read from the arrays at tap time, so the listener gets the selection
        // as it stands when confirm is pressed, not a snapshot taken earlier.
        confirmTv.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelectDemand(getDegree(), getSalary(), getJobType(), getExp(), getCategoryType());
            }
        });

        /**
         * 重置
         */
        resetTv.setOnClickListener(v -> {
            // Reset puts every row back to its starting state of only "全部" checked, the same state
            // initViews builds.
            categoryCheckIndex[0] = true;
            for (int i = 1; i < categoryCheckIndex.length; i++) {
                categoryCheckIndex[i] = false;
            }
            degreeCheckIndex[0] = true;
            for (int i = 1; i < degreeCheckIndex.length; i++) {
                degreeCheckIndex[i] = false;
            }
            salaryCheckIndex[0] = true;
            for (int i = 1; i < salaryCheckIndex.length; i++) {
                salaryCheckIndex[i] = false;
            }
            jobTypeCheckIndex[0] = true;
            for (int i = 1; i < jobTypeCheckIndex.length; i++) {
                jobTypeCheckIndex[i] = false;
            }
            expCheckIndex[0] = true;
            for (int i = 1; i < expCheckIndex.length; i++) {
                expCheckIndex[i] = false;
            }
            // The arrays were changed directly, so each of the five adapters must be notified, or
            // the tags would keep their old styling.
            categoryAdapter.notifyDataChanged();
            expsAdapter.notifyDataChanged();
            degreeAdapter.notifyDataChanged();
            salaryAdapter.notifyDataChanged();
            jobTypeAdapter.notifyDataChanged();
        });

        // Single-choice rule: toggle the tapped tag, clear all others, then fall back to "全部" if
        // nothing is left. With only 0 checked, tapping 3 gives only 3 checked; tapping 3 again
        // clears everything, so 0 is checked again. Tapping 0 while it is checked also ends with
        // only 0 checked.
        categoryFlowLayout.setOnTagClickListener((view, position, parent) -> {
            categoryCheckIndex[position] = !categoryCheckIndex[position];
            for (int i = 0; i < categoryCheckIndex.length; i++) {
                if (position != i) {
                    categoryCheckIndex[i] = false;
                }
            }
            boolean allUnSelected = true;
            for (boolean checked : categoryCheckIndex) {
                if (checked) {
                    allUnSelected = false;
                    break;
                }
            }
            if (allUnSelected) {
                categoryCheckIndex[0] = true;
            }

            categoryAdapter.notifyDataChanged();
            return false;
        });
        // Multi-choice rule: tapping "全部" clears the rest, and tapping any other tag clears "全部"
        // and toggles that tag. Starting from 0 checked, tapping 1 then 3 gives {1,3}. Tapping 1
        // then 3 again empties the row, and the check below restores 0.
        jobTypeFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                for (int i = 1; i < jobTypeCheckIndex.length; i++) {
                    jobTypeCheckIndex[i] = false;
                }
                jobTypeCheckIndex[0] = true;
            } else {
                jobTypeCheckIndex[0] = false;
                jobTypeCheckIndex[position] = !jobTypeCheckIndex[position];
            }

            // This fallback keeps the invariant that at least one tag is checked, so getJobType
            // never returns an empty list.
            boolean allUnSelected = true;
            for (boolean checked : jobTypeCheckIndex) {
                if (checked) {
                    allUnSelected = false;
                    break;
                }
            }

            if (allUnSelected) {
                jobTypeCheckIndex[0] = true;
            }

            jobTypeAdapter.notifyDataChanged();
            return false;
        });
        // Same single-choice rule as the category row, so getDegree's list holds at most one code.
        degreeFlowLayout.setOnTagClickListener((view, position, parent) -> {
            degreeCheckIndex[position] = !degreeCheckIndex[position];
            for (int i = 0; i < degreeCheckIndex.length; i++) {
                if (position != i) {
                    degreeCheckIndex[i] = false;
                }
            }
            boolean allUnSelected = true;
            for (boolean checked : degreeCheckIndex) {
                if (checked) {
                    allUnSelected = false;
                    break;
                }
            }
            if (allUnSelected) {
                degreeCheckIndex[0] = true;
            }
            degreeAdapter.notifyDataChanged();
            return false;
        });
        // Single-choice as well, which getSalary depends on when it returns only the first checked
        // index.
        salaryFlowLayout.setOnTagClickListener((view, position, parent) -> {
            salaryCheckIndex[position] = !salaryCheckIndex[position];
            for (int i = 0; i < salaryCheckIndex.length; i++) {
                if (position != i) {
                    salaryCheckIndex[i] = false;
                }
            }
            boolean allUnSelected = true;
            for (boolean checked : salaryCheckIndex) {
                if (checked) {
                    allUnSelected = false;
                    break;
                }
            }
            if (allUnSelected) {
                salaryCheckIndex[0] = true;
            }
            salaryAdapter.notifyDataChanged();
            return false;
        });
        // Same multi-choice rule as the job type row. For example, checking 应届生 and 3-5年 leaves
        // indices 1 and 3 checked and index 0 cleared.
        expsFlowLayout.setOnTagClickListener((view, position, parent) -> {
            if (position == 0) {
                for (int i = 1; i < expCheckIndex.length; i++) {
                    expCheckIndex[i] = false;
                }
                expCheckIndex[0] = true;
            } else {
                expCheckIndex[0] = false;
                expCheckIndex[position] = !expCheckIndex[position];
            }

            boolean allUnSelected = true;
            for (boolean checked : expCheckIndex) {
                if (checked) {
                    allUnSelected = false;
                    break;
                }
            }
            if (allUnSelected) {
                expCheckIndex[0] = true;
            }

            expsAdapter.notifyDataChanged();
            return false;
        });


        // Cancel only reports to the listener; closing or hiding the panel is left to it.
        cancelLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });

        // An empty listener makes the root view clickable, so taps on its background are consumed
        // here instead of reaching views beneath it.
        rootView.setOnClickListener(v -> {
        });
    }

    /**
     * The first checked index from 0 upward decides the result, which is correct because the
     * salary row holds at most one check. Codes do not follow label order: index 1 (面议) gives "7",
     * and index 4 (5k～10k) gives "3". The final null is reached only if no element is true, which
     * the click and reset handlers never leave.
     */
    private String getSalary() {
        if (salaryCheckIndex[0]) {//全部
            return null;
        } else if (salaryCheckIndex[1]) {//面议
            return "7";
        } else if (salaryCheckIndex[2]) {//3k以下
            return "1";
        } else if (salaryCheckIndex[3]) {//3k~5k
            return "2";
        } else if (salaryCheckIndex[4]) {//5k~10k
            return "3";
        } else if (salaryCheckIndex[5]) {//10k~15k
            return "4";
        } else if (salaryCheckIndex[6]) {//15k~25k
            return "5";
        } else if (salaryCheckIndex[7]) {//25k以上
            return "6";
        }
        return null;
    }

    /**
     * Returns null for "全部"; otherwise a new list of codes in index order, where index i maps to
     * the string of i. For example, with only 本科 checked the result is ["2"]. The click handler's
     * fallback means the list is never empty.
     */
    private ArrayList<String> getDegree() {
        ArrayList<String> list = null;
        if (degreeCheckIndex[0]) {//全部
            return null;
        } else {
            list = new ArrayList<>();
        }
        if (degreeCheckIndex[1]) {//专科
            list.add("1");
        }
        if (degreeCheckIndex[2]) {//本科 2
            list.add("2");
        }
        if (degreeCheckIndex[3]) {//硕士 3
            list.add("3");
        }
        if (degreeCheckIndex[4]) {//博士 4
            list.add("4");
        }


        return list;
    }

    /**
     * Index i maps to the code i − 1, so 应届生 is "0". For example, checks at indices 1 and 3 give
     * ["0","2"], in index order. "全部" gives null, and the list is never empty because of the
     * fallback in the click handler.
     */
    private ArrayList<String> getExp() {
        ArrayList<String> list = null;
        if (expCheckIndex[0]) {//全部
            return null;
        } else {
            list = new ArrayList<>();
        }
        if (expCheckIndex[1]) {//应届生
            list.add("0");
        }
        if (expCheckIndex[2]) {//1-2年 1
            list.add("1");
        }
        if (expCheckIndex[3]) {//3-5年 2
            list.add("2");
        }
        if (expCheckIndex[4]) {//5年及以上 3
            list.add("3");
        }

        return list;
    }

    /**
     * Codes are not in label order: 全职 gives "3", 实习 "1" and 兼职 "2". Items are still added in
     * index order, so checking 全职 and 实习 gives ["3","1"].
     */
    private ArrayList<String> getJobType() {
        ArrayList<String> list = null;
        if (jobTypeCheckIndex[0]) {//全部
            return null;
        } else {
            list = new ArrayList<>();
        }
        if (jobTypeCheckIndex[1]) {// 全职 3
            list.add("3");
        }
        if (jobTypeCheckIndex[2]) {//实习 1
            list.add("1");
        }
        if (jobTypeCheckIndex[3]) {// 兼职 2
            list.add("2");
        }

        return list;
    }

    /**
     * Each index maps to a fixed code that does not follow label order, for example index 7 (机关)
     * to "10". Because the row is single-choice, a non-null result always holds exactly one code.
     */
    private ArrayList<String> getCategoryType() {
        ArrayList<String> list = null;
        if (categoryCheckIndex[0]) {//全部
            return null;
        } else {
            list = new ArrayList<>();
        }
        if (categoryCheckIndex[1]) {//国有企业 31
            list.add("31");
        }
        if (categoryCheckIndex[2]) {//三资企业 32
            list.add("32");
        }
        if (categoryCheckIndex[3]) {//其他企业 39
            list.add("39");
        }
        if (categoryCheckIndex[4]) {//高等教育单位 21
            list.add("21");
        }
        if (categoryCheckIndex[5]) {//中初教育单位 22
            list.add("22");
        }
        if (categoryCheckIndex[6]) {//医疗卫生单位 23
            list.add("23");
        }
        if (categoryCheckIndex[7]) {//机关 10
            list.add("10");
        }
        if (categoryCheckIndex[8]) {//科研设计单位 20
            list.add("20");
        }
        if (categoryCheckIndex[9]) {//其他事业单位 29
            list.add("29");
        }
        if (categoryCheckIndex[10]) {//部队 40
            list.add("40");
        }
        if (categoryCheckIndex[11]) {//农村建制 55
            list.add("55");
        }
        if (categoryCheckIndex[12]) {//城镇社区 56
            list.add("56");
        }
        if (categoryCheckIndex[13]) {//其他 99
            list.add("99");
        }


        return list;
    }


    /**
     * Callback for the owner of the panel. onDismiss fires from the cancel layout and
     * onSelectDemand from confirm. In onSelectDemand a null argument means "全部" (no filter for
     * that row), and salary comes as a single code while the other rows come as lists.
     */
    public interface SelectDemandListener {
        void onDismiss();

        void onSelectDemand(ArrayList<String> degrees, String salarys, ArrayList<String> jobTypes, ArrayList<String> exps
                , ArrayList<String> categorys);
    }

}
