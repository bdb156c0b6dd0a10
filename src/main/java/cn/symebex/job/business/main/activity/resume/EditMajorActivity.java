/*
 * Edits or creates one "专业技能" (skill) entry of a resume: the form holds a name and a level picked
 * from three choices, and the save button turns blue and is enabled only when both are filled.
 * showColor is the single gate: each text change, level pick and the initial setup call it, and it
 * both sets the button colour and updates isTrue, which saveInfo and the back button read. Saving
 * or deleting goes through ApiProvider, and on success it posts RESUME_REFRESH on EventBus before
 * finishing so resume screens can reload.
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
import cn.symebex.job.business.main.bean.MajorSkillList;
import cn.symebex.job.business.main.bean.Photo;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @describe: 填写专业技能
 */

public class EditMajorActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens; this is set before
        // super.onCreate.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Pass a null data to create a new entry, or an existing MajorSkillList to edit it; id is the
     * resume id and is sent as resumeId on save.
     */
    public static void start(Context context, MajorSkillList data, String id) {
        Intent intent = new Intent(context, EditMajorActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.name)
    ContainsEmojiEditText nameEt;
    @BindView(R.id.degree_layout)
    RelativeLayout degreeLayout;
    @BindView(R.id.degree)
    TextView degreeTv;
    @BindView(R.id.del)
    TextView delTv;

    /**
     * The entry being edited, or null when creating; it decides whether the delete button shows
     * and whether an id is sent on save.
     */
    MajorSkillList response;
    /**
     * Holds the string written by showColor: true only when both the name and the level text are
     * non-blank.
     */
    TextView rightTv;
    boolean isTrue;
    String id;
    /**
     * Level code sent to the server: "1" to "3" from the chooser, or the stored level when
     * editing.
     */
    String degree;

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected void initTitleBar(ActionBar actionBar) {
        super.initTitleBar(actionBar);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        actionBar.setElevation(0);
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View actionbarCustomView = View.inflate(mContext, R.layout.collect_layout_title, null);
        TextView title = actionbarCustomView.findViewById(R.id.title);
        title.setText("专业技能");
        rightTv = actionbarCustomView.findViewById(R.id.right);
        rightTv.setText("保存");
        // A view keeps one click listener, so the saving listener set in setOnClickListener
        // replaces this one if it runs afterwards.
        rightTv.setOnClickListener(view -> BusinessWebActivity.start(mContext, ""));
        rightTv.setVisibility(View.VISIBLE);
        View back = actionbarCustomView.findViewById(R.id.back);
        back.setOnClickListener(view -> {
            // Exits without asking only when both fields are filled; this checks the field
            // contents, not whether a save has happened.
            if (isTrue) {
                finish();
            } else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "编辑的内容未保存，确定退出？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finish();
                    }

                    @Override
                    public void onNegativeClick() {

                    }
                });
            }
        });
        actionBar.setCustomView(actionbarCustomView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
                ActionBar.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        response = (MajorSkillList) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        // A null extra means a new entry, so there is nothing to prefill or delete.
        if (response != null) {
            setView();
            delTv.setVisibility(View.VISIBLE);
        } else {
            delTv.setVisibility(View.GONE);
        }
        // Runs after any prefill so the button colour and isTrue match the loaded values.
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
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        };
        nameEt.addTextChangedListener(watcher);
        degreeLayout.setOnClickListener(view -> {
            ArrayList<String> data = new ArrayList<>();
            data.add("精通");
            data.add("熟练");
            data.add("一般");
            // The callback's which is the zero-based index into data.
            DialogUtil.showChooseDialog2(getSupportFragmentManager().beginTransaction(), data, -1, (which, item) -> {
                degreeTv.setText(data.get(which));
                // Shifts the index to a 1-based code: "精通" at index 0 gives "1", and "一般" at index
                // 2 gives "3".
                degree = String.valueOf(which + 1);
                rightTv.setTextColor(Color.parseColor(showColor()));
            });
        });
        rightTv.setOnClickListener(view -> {
            // Taps are ignored while the button is grey.
            if (isTrue) {
                saveInfo();
            }
        });
        delTv.setOnClickListener(view -> DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(), "确定删除该条记录？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
            @Override
            public void onPositiveClick() {
                del();
            }

            @Override
            public void onNegativeClick() {

            }
        }));
    }

    /**
     * The delete button is visible only when response is non-null, so response.getId() has a
     * record to read here.
     */
    final void del() {
        ApiProvider.getApiForPublic(mContext).delStSkill(response.getId())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> data) {
                        hideLoading();
                        ToastUtil.show("删除成功");
                        // Posted before finish so other screens receive the refresh before this
                        // one closes; the save path does the same.
                        EventBus.getDefault().post(new EventCenter(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * Prefills the form from the record being edited. The level is shown through
     * SymebexHelper.getSkill, and degree keeps the stored level.
     */
    private void setView() {
        nameEt.setText(response.getName());
        degreeTv.setText(SymebexHelper.getSkill(response.getLevel()));
        degree = response.getLevel();
    }

    protected void saveInfo() {
        showLoading(true);
        JsonObject object = new JsonObject();
        // resumeId comes straight from the start intent and may be null if the caller passed none.
        object.addProperty("resumeId", id);
        if (response != null) {
            // A new entry is sent without an id, while an edit carries the existing record's id.
            object.addProperty("id", response.getId());
        }
        // Trimmed like the check in showColor, so surrounding spaces are never saved.
        object.addProperty("name", nameEt.getText().toString().trim());
        object.addProperty("level", degree);
        object.addProperty("type", "1");
        ApiProvider.getApiForPublic(mContext).saveStSkill(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> data) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        EventBus.getDefault().post(new EventCenter(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }
                });
    }

    /**
     * Returns the colour for the save button and sets isTrue as a side effect. For example, name
     * "Java " and level "熟练" give isTrue true and blue, while a blank name gives false and grey.
     */
    private String showColor() {
        if (TextUtils.isEmpty(nameEt.getText().toString().trim()) ||
                TextUtils.isEmpty(degreeTv.getText().toString().trim())) {
            isTrue = false;
            return "#C6C6C6";
        } else {
            isTrue = true;
            return "#2783FE";
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_major;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }
}
