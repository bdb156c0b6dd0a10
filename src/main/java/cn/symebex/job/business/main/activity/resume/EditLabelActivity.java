/*
 * Lets the user edit the personal tag list of a resume and save it. initViewsAndEvents reads the
 * Resume that start passed in and splits its comma-separated selfTag into the label list. setView
 * then builds one LabelView per entry. Typing in nameEt and pressing the add row appends a tag,
 * and a DELETE_LABEL event removes one. After each change showColor picks the save button colour
 * and also sets isTrue, which decides whether saving and leaving without a prompt are allowed.
 * Saving joins the list with commas, posts it with the resume id, broadcasts RESUME_REFRESH and
 * closes the screen.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.base.BaseActivity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.Resume;
import cn.symebex.job.business.main.view.LabelView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EditLabelActivity extends BaseActivity {
    /**
     * Save button in the custom title bar. ButterKnife does not bind it; initTitleBar assigns it,
     * so it is null until that method has run.
     */
    TextView rightTv;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.name)
    ContainsEmojiEditText nameEt;
    @BindView(R.id.add)
    TextView addTv;
    @BindView(R.id.add_layout)
    RelativeLayout addLayout;
    @BindView(R.id.label_layout)
    LinearLayout labelLayout;
    @BindView(R.id.add_root)
    LinearLayout addRoot;
    /**
     * Resume read from the "data" extra; only its resume id is sent back on save.
     */
    Resume response;
    /**
     * True only while nameEt is empty, meaning no typed tag is waiting to be added; showColor
     * keeps it current.
     */
    boolean isTrue;
    /**
     * Tags in display and save order. Duplicates are allowed, and a removal drops only the first
     * equal entry.
     */
    ArrayList<String> label = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the keyboard opens; this is set before
        // super.onCreate runs.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * The Resume is passed as a Serializable extra under "data", the key that initViewsAndEvents
     * reads.
     */
    public static void start(Context context, Resume response) {
        Intent intent = new Intent(context, EditLabelActivity.class);
        intent.putExtra("data", response);
        context.startActivity(intent);
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_label;
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setElevation(0);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // The custom layout provides the title because the setDisplayOptions call above leaves
        // DISPLAY_SHOW_CUSTOM as the only display option set.
        View customView = View.inflate(mContext, R.layout.collect_layout_title, null);
        TextView title = (TextView) customView.findViewById(R.id.title);
        title.setText("个性标签");
        rightTv = customView.findViewById(R.id.right);
        rightTv.setText("保存");
        rightTv.setVisibility(View.VISIBLE);
        EditLabelActivity activity = this;
        View back = customView.findViewById(R.id.back);
        // Back closes at once when nothing unadded is typed. Otherwise a confirm dialog appears,
        // and only its positive button finishes the activity.
        back.setOnClickListener((v) -> {
            if (isTrue) {
                finish();
            } else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "编辑的内容未保存，确定退出？",
                        "确定", "取消", new AlertDialog.OnChooseClickListener() {
                            @Override
                            public void onPositiveClick() {
                                activity.finish();

                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        });
            }
        });
        actionBar.setCustomView(customView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Requires a Resume under "data", as start supplies it.
        response = (Resume) getIntent().getSerializableExtra("data");
        if (!TextUtils.isEmpty(response.getSelfTag())) {
            // Example: "Java,Go" gives two labels. String.split drops trailing empty pieces, so
            // "Java," gives one.
            String[] str = response.getSelfTag().split(",");
            for (int i = 0; i < str.length; i++) {
                label.add(str[i]);
            }
            setView();
        }

        // Sets the initial save colour and isTrue before any listener reads them.
        rightTv.setTextColor(Color.parseColor(showColor()));
        setOnClickListener();
    }

    private void setOnClickListener() {
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Add row turns blue with a white icon at two or more characters and grey below
                // that. The length here is untrimmed, whereas the click handler checks the trimmed
                // text.
                if (s.toString().length() >= 2) {
                    addLayout.setBackgroundColor(Color.parseColor("#2783FE"));
                    addTv.setTextColor(Color.parseColor("#FFFFFF"));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_add_white);
                    addTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                } else {
                    addLayout.setBackgroundColor(Color.parseColor("#F0F0F0"));
                    addTv.setTextColor(Color.parseColor("#999999"));
                    Drawable drawable = getResources().getDrawable(R.drawable.icon_add_disable);
                    addTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                }
                // Recomputed on every edit so isTrue changes as soon as the field becomes empty or
                // non-empty.
                rightTv.setTextColor(Color.parseColor(showColor()));

            }
        };
        nameEt.addTextChangedListener(watcher);
        addLayout.setOnClickListener((v) -> {
            // Accepts only trimmed text of at least two characters. Clearing the field afterwards
            // fires the watcher, which greys the add row again and sets isTrue back to true.
            if (nameEt.getText().toString().trim().length() >= 2) {
                label.add(nameEt.getText().toString().trim());
                setView();
                nameEt.setText(null);
            }
        });
        rightTv.setOnClickListener((v) -> {
            // Saving is allowed only when isTrue, so text that is typed but not yet added blocks
            // it and shows a toast instead.
            if (isTrue) saveInfo();
            else ToastUtil.show("编辑的内容未保存");
        });

    }

    /**
     * Rebuilds every LabelView from the list rather than patching the existing views, so the views
     * match the list after an add, a delete or the initial load.
     */
    private void setView() {
        labelLayout.removeAllViews();
        for (int i = 0; i < label.size(); i++) {
            LabelView labelView = new LabelView(mContext);
            labelView.setData(label.get(i));
            labelLayout.addView(labelView);
        }
        // The caption switches to its "continue" form once at least one tag exists.
        if (label.size() > 0) {
            addTv.setText("继续添加");
        } else {
            addTv.setText("添加");
        }
        // At ten tags the whole add area is hidden, which caps adding at ten; a delete that brings
        // the count below ten shows it again.
        if (label.size() >= 10) {
            addRoot.setVisibility(View.GONE);
        } else {
            addRoot.setVisibility(View.VISIBLE);
        }
        rightTv.setTextColor(Color.parseColor(showColor()));
    }

    protected void saveInfo() {
        showLoading(true);
        StringBuffer str = new StringBuffer();
        // Joins with commas and no trailing separator: ["Java","Go"] becomes "Java,Go", and an
        // empty list sends an empty string.
        for (int i = 0; i < label.size(); i++) {
            str.append(label.get(i));
            if (i < label.size() - 1) {
                str.append(",");
            }
        }
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resumeId", response.getResumeId());
        jsonObject.addProperty("selfTag", str.toString());
        ApiProvider.getApiForPublic(mContext)
                .saveResume(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> result) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        // Other screens listening on the bus are told to reload the resume before
                        // this one closes.
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Base error handling runs first, then the spinner shown at the start of
                        // saveInfo is hidden; the screen stays open.
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * Returns the save button colour and, as a side effect, sets isTrue. When nameEt has any text
     * it returns grey and sets false; when empty it returns blue and sets true.
     */
    private String showColor() {

        if (nameEt.getText().toString().length() > 0) {
            isTrue = false;
            return "#C6C6C6";
        }
        isTrue = true;
        return "#2783FE";
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // Removes the tag whose text came with the event. If no entry equals it, the list is
        // unchanged and the views are only rebuilt.
        if (eventCenter.getEventCode() == EventCenter.DELETE_LABEL) {
            String str = (String) eventCenter.getData();
            label.remove(str);
            setView();
        }
    }
}
