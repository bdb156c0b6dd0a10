/*
 * Adds or edits one language-skill entry of a resume, and can delete an existing one. start passes
 * the entry, which is absent when adding, plus the resume id. initViewsAndEvents fills the name
 * and level from an existing entry and shows the delete button only in that case. The level is
 * picked from a three-item dialog and kept in degree as a 1-based string. After each change
 * showColor colours the save button and sets isTrue, which must be true for saveInfo to run. Save
 * and delete both broadcast RESUME_REFRESH and close the screen.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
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
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.SkillPOList;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EditLanguageActivity extends BaseActivity {
    /**
     * Save button from the custom title bar. initTitleBar assigns it and initViewsAndEvents reads
     * it, so the title bar must be set up first.
     */
    TextView rightTv;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.name)
    ContainsEmojiEditText nameEt;
    @BindView(R.id.del)
    TextView delTv;
    @BindView(R.id.degree_layout)
    RelativeLayout degreeLayout;
    @BindView(R.id.degree)
    TextView degreeTv;
    /**
     * Entry being edited, or null when adding a new one. This decides whether an id is sent on
     * save and whether delete is offered.
     */
    SkillPOList response;
    /**
     * True only when both the name and the level text are non-blank; showColor keeps it current.
     */
    boolean isTrue;
    /**
     * Level code sent on save: "1" to "3" when picked from the dialog, or the entry's own level
     * when editing and not re-picked.
     */
    String degree;
    /**
     * Resume id from the "id" extra, sent with every save.
     */
    String id;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * response may be null, which opens the screen for a new entry.
     */
    public static void start(Context context, SkillPOList response, String resumeId) {
        Intent intent = new Intent(context, EditLanguageActivity.class);
        intent.putExtra("data", response);
        intent.putExtra("id", resumeId);
        context.startActivity(intent);
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_language;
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
        View customView = View.inflate(mContext, R.layout.collect_layout_title, null);
        TextView title = (TextView) customView.findViewById(R.id.title);
        title.setText("语言能力");
        rightTv = customView.findViewById(R.id.right);
        rightTv.setText("保存");
        // The later setOnClickListener call on rightTv in setOnClickListener replaces this
        // listener, so once setup is done the button saves.
        rightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BusinessWebActivity.start(mContext, "");
            }
        });
        rightTv.setVisibility(View.VISIBLE);
        EditLanguageActivity activity = this;
        View back = customView.findViewById(R.id.back);
        // Back closes directly when name and level are both filled; otherwise it asks for
        // confirmation first.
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
        response = (SkillPOList) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        // When editing an existing entry, the fields are prefilled and delete is offered; when
        // adding, delete is hidden.
        if (response != null) {
            setView();
            delTv.setVisibility(View.VISIBLE);
        } else {
            delTv.setVisibility(View.GONE);
        }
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
                // Rechecks after each name edit so the save button colour and isTrue follow the
                // field.
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        };
        nameEt.addTextChangedListener(watcher);
        EditLanguageActivity activity = this;
        degreeLayout.setOnClickListener((v) -> {
            ArrayList<String> list = new ArrayList<>();
            list.add("精通");
            list.add("熟练");
            list.add("一般");
            // The picked position maps to a 1-based code; for example the second option, at
            // position 1, gives degree "2".
            DialogUtil.showChooseDialog2(activity.getSupportFragmentManager().beginTransaction(), list, -1, (position, content) -> {
                degreeTv.setText(list.get(position));
                degree = String.valueOf((position + 1));
                rightTv.setTextColor(Color.parseColor(showColor()));
            });
        });
        rightTv.setOnClickListener((v) -> {
            // Ignored without any message unless both the name and the level are filled.
            if (isTrue) saveInfo();
        });
        delTv.setOnClickListener((v) -> {
            // Deletion runs only after the positive button. del reads the id from response, which
            // is non-null here because delTv is shown only when editing.
            DialogUtil.showAlertDialog(activity.getSupportFragmentManager().beginTransaction(), "确定删除该条记录？",
                    "确定", "取消", new AlertDialog.OnChooseClickListener() {
                        @Override
                        public void onPositiveClick() {
                            activity.del();
                        }

                        @Override
                        public void onNegativeClick() {

                        }
                    });
        });
    }

    /**
     * Deletes by the entry's id. On success it broadcasts RESUME_REFRESH and closes; on failure
     * base error handling runs and the screen stays open.
     */
    final void del() {
        ApiProvider.getApiForPublic(mContext)
                .delStSkill(response.getId())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> result) {
                        hideLoading();
                        ToastUtil.show("删除成功");
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    private void setView() {
        nameEt.setText(response.getName());
        // The stored level code is shown as text through SymebexHelper.getSkill and copied
        // unchanged into degree, so saving without re-picking sends the same code.
        degreeTv.setText(SymebexHelper.getSkill(response.getLevel()));
        degree = response.getLevel();
    }

    protected void saveInfo() {
        showLoading(true);
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("resumeId", id);
        // The entry id is included only when editing; it is omitted when adding a new entry.
        if (response != null) {
            jsonObject.addProperty("id", response.getId());
        }
        jsonObject.addProperty("name", nameEt.getText().toString().trim());
        jsonObject.addProperty("level", degree);
        jsonObject.addProperty("type", "0");
        ApiProvider.getApiForPublic(mContext)
                .saveStSkill(jsonObject)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> result) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    private String showColor() {
        // Both fields are trimmed, so input made only of whitespace counts as empty and keeps
        // saving disabled.
        if(TextUtils.isEmpty(nameEt.getText().toString().trim())||TextUtils.isEmpty(degreeTv.getText().toString().trim())) {
            isTrue = false;
            return "#C6C6C6";
        }
        isTrue = true;
        return "#2783FE";
    }
}
