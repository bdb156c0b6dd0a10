/*
 * Lets the user fill in one education entry (school, major, degree, description, start and end
 * dates) and then save it or delete it through the API. Callers launch it with start, passing an
 * optional existing EducationExps and the resume id. When an entry is passed, setView pre-fills
 * the form and the delete button appears. Every edit, date pick and degree choice recolours the
 * save text through showColor, which also sets isTrue. isTrue decides whether saving is allowed
 * and whether back asks for confirmation. A successful save or delete posts a RESUME_REFRESH event
 * on EventBus and closes the screen.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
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
import cn.symebex.job.business.main.bean.EducationExps;
import cn.symebex.job.business.main.bean.Photo;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

public class EditEducationActivity extends BaseActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.school)
    ContainsEmojiEditText schoolEt;
    @BindView(R.id.major)
    ContainsEmojiEditText majorEt;
    @BindView(R.id.description)
    ContainsEmojiEditText descriptionEt;
    @BindView(R.id.start_layout)
    RelativeLayout startLayout;
    @BindView(R.id.start)
    TextView startTv;
    @BindView(R.id.end_layout)
    RelativeLayout endLayout;
    @BindView(R.id.end)
    TextView endTv;
    @BindView(R.id.edu_layout)
    RelativeLayout eduLayout;
    @BindView(R.id.edu)
    TextView eduTv;
    @BindView(R.id.num)
    TextView numTv;
    @BindView(R.id.del)
    TextView delTv;
    TextView rightTv;
    /**
     * Fallback date for both pickers; time and time2 below are parsed from it, so a new entry
     * opens the pickers at this day.
     */
    private String age = "1990-01-01";
    EducationExps response;
    String id;
    /**
     * Milliseconds shown as the preselected day in the start-date picker. setView replaces it with
     * the stored start date, and each pick in showTimeDialog replaces it again; time2 plays the
     * same role for the end-date picker.
     */
    long time = TimeUtils.string2Millis(age, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    long time2 = TimeUtils.string2Millis(age, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    /**
     * True only while showColor last found school, major, start date, degree and description all
     * non-empty; the end date is not among the required fields.
     */
    boolean isTrue;
    /**
     * Set from the "isTheOne" extra; when true the delete button stays hidden even for an existing
     * entry.
     */
    boolean isTheOne;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window already pans instead of resizing when the
        // keyboard opens over the form.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_education;
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void initTitleBar(ActionBar mActionBar) {
        super.initTitleBar(mActionBar);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setDisplayShowTitleEnabled(true);
        mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        mActionBar.setElevation(0);
        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM replaces the two flags set just above,
        // so only the custom view inflated below is shown in the bar.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);

        /**
         *  decor：作为textView的容器，里面内容为自定义字符串
         */
        View decor = View.inflate(mContext, R.layout.collect_layout_title, null);
        ((TextView) decor.findViewById(R.id.title)).setText("教育经历");
        rightTv = decor.findViewById(R.id.right);
        rightTv.setText("保存");
        // A View keeps a single click listener, so whichever of this listener and the one assigned
        // in setOnClickListener is set last is the one that runs.
        rightTv.setOnClickListener(v-> {
            BusinessWebActivity.start(mContext,"");
        });

        rightTv.setVisibility(View.VISIBLE);
        decor.findViewById(R.id.back).setOnClickListener(v -> {
            // Back closes at once only when isTrue is set, that is when all required fields are
            // filled; otherwise a dialog warns that edits are unsaved, and only its positive
            // button closes the screen.
            if (isTrue){
                finish();
            }else {
                DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(),
                        "编辑的内容未保存，确定退出？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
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
        mActionBar.setCustomView(decor, new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Pass a null response to create a new entry. id is sent as resumeId on save and as the second
     * argument on delete, and the isTheOne extra is left out, so it reads as false.
     */
    public static void start(Context context, EducationExps response, String id) {
        Intent intent = new Intent(context, EditEducationActivity.class);
        intent.putExtra("data", response);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Same as the three-argument start, plus the flag that keeps delete hidden.
     */
    public static void start(Context context, EducationExps response, String id, boolean isTheOne) {
        Intent intent = new Intent(context, EditEducationActivity.class);
        intent.putExtra("data", response);
        intent.putExtra("id", id);
        intent.putExtra("isTheOne", isTheOne);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // response stays null when no "data" extra was given, which marks a new entry: no
        // pre-fill, and no educId on save.
        response = (EducationExps) getIntent().getSerializableExtra("data");
        id = getIntent().getStringExtra("id");
        isTheOne = getIntent().getBooleanExtra("isTheOne", false);

        if (response != null) {
            setView();
            delTv.setVisibility(View.VISIBLE);
        }
        // Checked after the response branch so it overrides the visibility set there.
        if (isTheOne) {
            delTv.setVisibility(View.GONE);
        }
        // Colours the save text once for the initial state, whether pre-filled or blank, and sets
        // isTrue to match.
        rightTv.setTextColor(Color.parseColor(showColor()));
        setOnClickListener();
    }

    private void setOnClickListener() {
        // Shared by school and major; it only refreshes the save state, while the description
        // watcher below also updates the counter.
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
        schoolEt.addTextChangedListener(watcher);
        majorEt.addTextChangedListener(watcher);
        descriptionEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Builds "count/500", colouring the digits dark and the part after the slash grey.
                // For 12 characters it gives "12/500": the first span covers indexes 0 to 2
                // ("12"), the second covers 3 to 6 ("500"), and the slash at index 2 keeps the
                // default colour.
                String str = s.length() + "/500";
                SpannableString ss = new SpannableString(str);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                        0, String.valueOf(s.length()).length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                        String.valueOf(s.length()).length() + 1, str.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                numTv.setText(ss);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        });
        startLayout.setOnClickListener(this::showTimeDialog);
        endLayout.setOnClickListener(this::showTimeDialog2);
        // Save runs only when isTrue; taps on a grey save text do nothing.
        rightTv.setOnClickListener(v -> {
            if (isTrue) {
                saveInfo();
            }
        });
        // Deletion asks for confirmation first; only the positive button calls del.
        delTv.setOnClickListener(v -> {
            DialogUtil.showAlertDialog(getSupportFragmentManager().beginTransaction(),
                    "确定删除该条记录？", "确定", "取消", new AlertDialog.OnChooseClickListener() {
                        @Override
                        public void onPositiveClick() {
                            del();
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    });
        });
        eduLayout.setOnClickListener(v -> {
            List<String> names = new ArrayList<>();
            names.add("专科");
            names.add("本科");
            names.add("硕士研究生");
            names.add("博士研究生");
            // -1 is passed as the preselected position. The chosen label is written into eduTv as
            // it stands and later sent as the education value on save.
            DialogUtil.showChooseDialog2(getSupportFragmentManager().beginTransaction(), names,
                    -1, (position, item) -> {
                        eduTv.setText(names.get(position));
                        rightTv.setTextColor(Color.parseColor(showColor()));

                    });
        });
    }

    /**
     * Deletes the entry by its educId and the resume id. It is reachable through delTv, which this
     * class makes visible only when an existing response was passed in. On success it hides
     * loading, shows a toast, posts RESUME_REFRESH and finishes. On error it delegates to
     * BaseObserver.onError and then hides loading.
     */
    final void del() {
        ApiProvider.getApiForPublic(mContext).delEdu(response.getEducId(), id)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Boolean>>() {
                    @Override
                    protected void onSuccess(BaseResult<Boolean> response) {
                        hideLoading();
                        ToastUtil.show("删除成功");
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                });
    }

    private void setView() {
        schoolEt.setText(response.getSchol());
        majorEt.setText(response.getSubject());
        eduTv.setText(response.getEducation());
        descriptionEt.setText(response.getSubjectDesc());
        // Same counter formatting as the description watcher, using the stored description's
        // length.
        String str = response.getSubjectDesc().length() + "/500";
        SpannableString ss = new SpannableString(str);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                0, String.valueOf(response.getSubjectDesc().length()).length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")),
                String.valueOf(response.getSubjectDesc().length()).length() + 1, str.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(ss);
        startTv.setText(response.getStartTime());
        // Makes the start picker open at the stored start date.
        time = TimeUtils.string2Millis(response.getStartTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        // endTime stays null when the stored end date is empty, which leaves endTv blank and time2
        // at its 1990-01-01 default.
        String endTime = null;
        if (!TextUtils.isEmpty(response.getEndTime()) && !TextUtils.equals(response.getEndTime(), null)) {
            endTime = response.getEndTime();
            time2 = TimeUtils.string2Millis(response.getEndTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        }
        endTv.setText(endTime);

    }

    /**
     * Sends all form values as one JSON body, with each value trimmed. educId is added only when
     * editing an existing entry, and resumeId comes from the id extra. A blank end date is sent as
     * an empty string, so the endTime key is always present.
     */
    protected void saveInfo() {
        showLoading(true);
        JsonObject object = new JsonObject();
        object.addProperty("resumeId", id);
        if (response != null) {
            object.addProperty("educId", response.getEducId());
        }
        object.addProperty("schol", schoolEt.getText().toString().trim());
        object.addProperty("subjectDesc", descriptionEt.getText().toString().trim());
        object.addProperty("subject", majorEt.getText().toString().trim());
        object.addProperty("startTime", startTv.getText().toString().trim());
        object.addProperty("education", eduTv.getText().toString().trim());
        if (!TextUtils.isEmpty(endTv.getText().toString().trim())) {
            object.addProperty("endTime", endTv.getText().toString().trim());
        } else {
            object.addProperty("endTime", "");
        }
        // Same success path as del: toast, RESUME_REFRESH event, finish.
        ApiProvider.getApiForPublic(mContext).saveEdu(object)
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<Photo>>() {
                    @Override
                    protected void onSuccess(BaseResult<Photo> response) {
                        hideLoading();
                        ToastUtil.show("保存成功");
                        EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
                        finish();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        hideLoading();
                    }
                });
    }

    /**
     * Returns the save text colour and, as a side effect, updates isTrue. Every listener that can
     * change a field calls it, which keeps the colour and the flag in step. startTv is checked
     * without trim, unlike the other fields.
     */
    private String showColor() {
        if (!TextUtils.isEmpty(majorEt.getText().toString().trim())
                && !TextUtils.isEmpty(startTv.getText().toString())
                && !TextUtils.isEmpty(schoolEt.getText().toString().trim())
                && !TextUtils.isEmpty(eduTv.getText().toString().trim())
                && !TextUtils.isEmpty(descriptionEt.getText().toString().trim())) {
            isTrue = true;
            return "#2783FE";
        }
        isTrue = false;
        return "#C6C6C6";
    }

    private void showTimeDialog(View view) {
        Calendar startCalendar = Calendar.getInstance();
        // The range runs from 1 January 1970 to the current moment, so future dates cannot be
        // picked.
        startCalendar.set(1970, 0, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(System.currentTimeMillis());

        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTimeInMillis(time);

        // The type flags enable only the year, month and day columns. The pick is stored in time
        // for the next opening and written to startTv as yyyy-MM-dd.
        TimePickerView pvTimePicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = TimeUtils.millis2String(date.getTime(), sdf);
                startTv.setText(time);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(0XFF000000)
                .setCancelColor(0XFF000000)
                .build();
        SymebexHelper.setBottomDialog(pvTimePicker);
        pvTimePicker.show(view);
    }


    /**
     * Mirror of showTimeDialog for the end date: it reads and writes time2 and fills endTv, with
     * the same 1970-to-now range and yyyy-MM-dd format.
     */
    private void showTimeDialog2(View view) {
        Calendar startCalendar = Calendar.getInstance();
        startCalendar.set(1970, 0, 1);

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(System.currentTimeMillis());

        Calendar selectCalendar = Calendar.getInstance();
        selectCalendar.setTimeInMillis(time2);

        TimePickerView pvTimePicker = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                time2 = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String time = TimeUtils.millis2String(date.getTime(), sdf);
                endTv.setText(time);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(startCalendar, endCalendar)
                .setDate(selectCalendar)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(0XFF000000)
                .setCancelColor(0XFF000000)
                .build();
        SymebexHelper.setBottomDialog(pvTimePicker);
        pvTimePicker.show(view);
    }
}
