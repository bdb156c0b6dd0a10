/*
 * Edits the basic personal details of one resume, starting from the ResumeResponse passed in the
 * "data" extra. setView copies the resume into the form, and pickers, choice dialogs, the
 * ResumeCity screen (answering through an EventBus event) and a subject tree loaded from the
 * server change the fields. Every change calls showColor, which sets isTrue and colors the save
 * text. Save runs only while isTrue is set: if a new avatar was picked, savePhoto uploads it
 * before saveInfo, otherwise saveInfo runs directly. A successful save posts RESUME_REFRESH and
 * closes the screen.
 */
package cn.symebex.job.business.main.activity.resume;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import cn.symebex.common_base.activity.ResumeCity;
import cn.symebex.common_base.base.BaseResult;
import cn.symebex.common_base.base.PickAvatarBaseActivity;
import cn.symebex.common_base.bean.JobCity;
import cn.symebex.common_base.eventbus.EventCenter;
import cn.symebex.common_base.net.BaseObserver;
import cn.symebex.common_base.net.CustomSchedulers;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.Resume;
import cn.symebex.job.business.main.bean.ResumeResponse;
import cn.symebex.job.business.main.bean.Subject;
import cn.symebex.job.business.main.manager.UpLoadingManager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.JsonObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * description ：个人信息
 */
public class EditBasisActivity extends PickAvatarBaseActivity {
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.head_hint)
    LinearLayout headLayout;
    @BindView(R.id.head)
    ImageView headIv;
    @BindView(R.id.name)
    ContainsEmojiEditText nameEt;
    @BindView(R.id.phone)
    ContainsEmojiEditText phoneEt;
    @BindView(R.id.email)
    ContainsEmojiEditText emailEt;
    @BindView(R.id.status_layout)
    RelativeLayout statusLayout;
    @BindView(R.id.status)
    TextView statusTv;
    @BindView(R.id.city_layout)
    RelativeLayout cityLayout;
    @BindView(R.id.city)
    TextView cityTv;
    @BindView(R.id.sex_layout)
    RelativeLayout sexLayout;
    @BindView(R.id.sex)
    TextView sexTv;
    @BindView(R.id.birthday_layout)
    RelativeLayout birthdayLayout;
    @BindView(R.id.birthday)
    TextView birthdayTv;
    @BindView(R.id.education_layout)
    RelativeLayout educationLayout;
    @BindView(R.id.education)
    TextView educationTv;
    @BindView(R.id.college_layout)
    RelativeLayout collegeLayout;
    @BindView(R.id.college)
    TextView collegeTv;
    @BindView(R.id.major_layout)
    RelativeLayout majorLayout;
    @BindView(R.id.major)
    TextView majorTv;
    /**
     * Read from the intent in initViewsAndEvents; setView, saveInfo and savePhoto all call
     * getResume() on it, so it must be present.
     */
    ResumeResponse response;
    /**
     * The title bar's save text, shown blue or gray by showColor; it must be assigned before
     * setView and setOnClickListener run, since both use it.
     */
    TextView rightTv;
    /**
     * Codes sent by saveInfo: status is the chooser position as text (0 to 3), while sex and
     * education are position plus one; they start from the resume's own values.
     */
    String status, sex, education;
    private String age = "1990-01-01";
    /**
     * Birthday in millis, used as the picker's start date; the "1990-01-01" value holds only until
     * setView replaces it with the resume's birthday.
     */
    long time = TimeUtils.string2Millis(age, new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
    /**
     * isTrue is written only by showColor and means every required field is filled; isChangePhoto
     * is set by upload() and picks the upload-then-save path.
     */
    boolean isTrue, isChangePhoto;
    /**
     * Null until the subject list arrives, so the click handlers check for null; pvOptions2 is
     * rebuilt for each chosen college.
     */
    private OptionsPickerView pvOptions, pvOptions2;
    private ArrayList<String> optionsItems = new ArrayList<>();
    private ArrayList<String> optionsItems2 = new ArrayList<>();
    /**
     * Colleges from the server, each with its majors in getChildren(); the college index points
     * into this list.
     */
    List<Subject> list = new ArrayList<>();
    private int college;

    public static void start(Context context, ResumeResponse response) {
        Intent starter = new Intent(context, EditBasisActivity.class);
        starter.putExtra("data", response);
        context.startActivity(starter);
    }

    @Override
    protected View getLoadingTargetView() {
        return root;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_resume;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Makes the window pan instead of resizing when the keyboard opens, so focused fields stay
        // visible.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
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
        ColorDrawable colorDrawable;
        colorDrawable = new ColorDrawable(Color.parseColor("#ffffff"));
        mActionBar.setBackgroundDrawable(colorDrawable);
        mActionBar.setElevation(0);
        // Switches the bar to the custom view inflated below; setDisplayOptions sets the whole
        // flag set at once.
        mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View mActionbarView = View.inflate(mContext, R.layout.collect_layout_title, null);
        TextView tv = mActionbarView.findViewById(R.id.title);
        tv.setText("个人信息");
        rightTv = mActionbarView.findViewById(R.id.right);
        rightTv.setText("保存");
        rightTv.setOnClickListener(v -> {
            BusinessWebActivity.start(mContext, "");
        });
        rightTv.setVisibility(View.VISIBLE);
        // Leaves at once when all fields are filled; otherwise asks for confirmation. isTrue
        // reflects completeness, not whether anything was saved.
        mActionbarView.findViewById(R.id.back).setOnClickListener(v -> {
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
        mActionBar.setCustomView(mActionbarView, new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The subjects arrive through a callback; initOptionData then matches collegeTv against
        // the list, so it relies on setView having filled that field.
        requestData();
        response = (ResumeResponse) getIntent().getSerializableExtra("data");
        // Email keyboard for the email field.
        emailEt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        setView();
        setOnClickListener();
    }

    private void setOnClickListener() {
        // One watcher shared by the three text fields; each edit only recomputes the save color.
        TextWatcher textWatcher = new TextWatcher() {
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
        nameEt.addTextChangedListener(textWatcher);
        phoneEt.addTextChangedListener(textWatcher);
        emailEt.addTextChangedListener(textWatcher);
        headLayout.setOnClickListener(v -> {
            // The avatar row and the image start the same flow: camera and storage permissions,
            // then the picture chooser.
            checkPermission(() -> showChoosePicDialog(), "请给予权限，才能正常使用", new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        });
        headIv.setOnClickListener(v -> {
            checkPermission(() -> showChoosePicDialog(), "请给予权限，才能正常使用", new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE});
        });
        statusLayout.setOnClickListener(v -> {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.add("待就业");
            arrayList.add("离职-暂不就业");
            arrayList.add("离职-随时到岗");
            arrayList.add("在职");
            DialogUtil.showChooseDialog2(getSupportFragmentManager().beginTransaction(), arrayList, -1, (position, text) -> {
                // Stores the position itself, for example picking "离职-随时到岗" (third item) gives
                // "2".
                status = position + "";
                statusTv.setText(SymebexHelper.getJobStatus(status));
                rightTv.setTextColor(Color.parseColor(showColor()));
            });
        });
        cityLayout.setOnClickListener(v -> {
            // The chosen city comes back as a RESUME_CITY event, handled in onEventComming.
            ResumeCity.start(mContext);
        });
        sexLayout.setOnClickListener(v -> {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.add("男");
            arrayList.add("女");
            DialogUtil.showChooseDialog2(getSupportFragmentManager().beginTransaction(), arrayList, -1, (position, text) -> {
                // Evaluated left to right, so the int sum comes first: picking "女" (position 1)
                // gives 1 + 1 = 2, then "2".
                sex = position + 1 + "";
                sexTv.setText(sex.equals("2") ? "女" : "男");
                rightTv.setTextColor(Color.parseColor(showColor()));
            });
        });
        birthdayLayout.setOnClickListener(v -> {
            showTimeDialog(v);
        });
        educationLayout.setOnClickListener(v -> {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.add("专科");
            arrayList.add("本科");
            arrayList.add("硕士研究生");
            arrayList.add("博士研究生");
            DialogUtil.showChooseDialog2(getSupportFragmentManager().beginTransaction(), arrayList, -1, (position, text) -> {
                // Same offset as sex: "本科" at position 1 becomes "2".
                education = position + 1 + "";
                educationTv.setText(SymebexHelper.getEduString(education));
                rightTv.setTextColor(Color.parseColor(showColor()));
            });
        });
        collegeLayout.setOnClickListener(v -> {
            // Before the subjects load, these taps do nothing.
            if (pvOptions != null)
                pvOptions.show();
        });
        majorLayout.setOnClickListener(v -> {
            if (pvOptions2 != null)
                pvOptions2.show();
        });
        rightTv.setOnClickListener(v -> {
            // Both branches check the email format first; the photo branch shows loading inside
            // savePhoto, the other shows it here before saveInfo.
            if (isTrue) {
                if (isChangePhoto) {
                    if (!RegexUtils.isEmail(emailEt.getText().toString().trim())) {
                        ToastUtil.show("请输入正确格式邮箱");
                        return;
                    }
                    savePhoto();
                } else {
                    if (!RegexUtils.isEmail(emailEt.getText().toString().trim())) {
                        ToastUtil.show("请输入正确格式邮箱");
                        return;
                    }
                    showLoading(true);
                    saveInfo();
                }
            }
        });
    }

    /**
     * status, sex and education are filled from the resume here. They change only when picked
     * again, and saveInfo() sends the current values.
     */
    private void setView() {
        // Requires response and its resume to be present.
        Resume sp = response.getResume();
        status = sp.getJobStatus();
        sex = sp.getSex();
        education = sp.getEducation();
        nameEt.setText(sp.getName());
        phoneEt.setText(sp.getPhone());
        emailEt.setText(sp.getEmail());
        statusTv.setText(SymebexHelper.getJobStatus(sp.getJobStatus()));
        cityTv.setText(sp.getNowCity());
        sexTv.setText("2".equals(sp.getSex()) ? "女" : "男");
        birthdayTv.setText(sp.getBirthday());
        time = TimeUtils.string2Millis(sp.getBirthday(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()));
        educationTv.setText(SymebexHelper.getEduString(sp.getEducation()));
        collegeTv.setText(sp.getFaculty());
        majorTv.setText(sp.getMajor());
        ImageUtil.displayImageCircleCrop(mContext, headIv, sp.getPhoto());
        // Sets the save color and isTrue for the loaded data before the user changes anything.
        rightTv.setTextColor(Color.parseColor(showColor()));
    }

    private void initOptionData() {
        // Finds the resume's college by its text to set the index and build the matching major
        // picker; with no match, college stays as it was (0 at first) and pvOptions2 is not built
        // here.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(collegeTv.getText().toString(), list.get(i).getValue())) {
                college = i;
                initOptionData2();
                break;
            }
        }
        // Cleared first so a second load does not duplicate entries.
        optionsItems.clear();
        for (int i = 0; i < list.size(); i++) {
            optionsItems.add(list.get(i).getValue());
        }
        //选项1
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The major belonged to the previous college, so it is cleared and the major
                // picker is rebuilt for the new index.
                collegeTv.setText(optionsItems.get(options1));
                college = options1;
                majorTv.setText(null);
                rightTv.setTextColor(Color.parseColor(showColor()));
                initOptionData2();
            }
        }).setSubmitColor(Color.parseColor("#353535"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#353535"))//取消按钮文字颜色
                .setCyclic(false, false, false)  //循环与否
                .setSubCalSize(16)
                .setLineSpacingMultiplier(2)  //设置两横线之间的间隔倍数
                .setDividerColor(Color.parseColor("#8f8f8f"))  //设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#353535"))  //设置选中项的颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions.setPicker(optionsItems);//添加数据源

    }

    private void initOptionData2() {
        optionsItems2.clear();
        // Majors come only from the currently selected college's children.
        for (int i = 0; i < list.get(college).getChildren().size(); i++) {
            optionsItems2.add(list.get(college).getChildren().get(i).getValue());
        }
        //选项2
        pvOptions2 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // options1 is the index in the single wheel, which matches optionsItems2.
                majorTv.setText(optionsItems2.get(options1));
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        }).setSubmitColor(Color.parseColor("#353535"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#353535"))//取消按钮文字颜色
                .setCyclic(true, false, false)  //循环与否
                .setSubCalSize(16)
                .setLineSpacingMultiplier(2)  //设置两横线之间的间隔倍数
                .setDividerColor(Color.parseColor("#8f8f8f"))  //设置分割线的颜色
                .setTextColorCenter(Color.parseColor("#353535"))  //设置选中项的颜色
                .setContentTextSize(18)//滚轮文字大小
                .isDialog(false)//是否显示为对话框样式
                .build();
        pvOptions2.setPicker(optionsItems2);//添加数据源
    }

    protected void requestData() {
        ApiProvider.getApiForPublic(mContext).findSubject().compose(CustomSchedulers.<BaseResult<List<Subject>>>judgeOnlyBaseResultWithLife(this)).subscribe(new BaseObserver<BaseResult<List<Subject>>>() {
            @Override
            protected void onSuccess(BaseResult<List<Subject>> bean) {
                // The whole list is replaced by server data, then both pickers are built from it.
                list = bean.getData();
                initOptionData();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        });
    }

    @Override
    protected void upload() {
        // Only marks the photo as changed and shows a preview; the upload waits until the user
        // saves.
        isChangePhoto = true;
        File file = makeFile();
        ImageUtil.displayImageCircleCrop(mContext, headIv, file);
    }

    /**
     * 保存
     */
    protected void saveInfo() {
        // Codes come from the status, sex and education fields, while city, birthday, college and
        // major are sent as the text shown in their views.
        JsonObject obj1 = new JsonObject();
        obj1.addProperty("resumeId", response.getResume().getResumeId());
        obj1.addProperty("name", nameEt.getText().toString().trim());
        obj1.addProperty("phone", phoneEt.getText().toString().trim());
        obj1.addProperty("email", emailEt.getText().toString().trim());
        obj1.addProperty("jobStatus", status);
        obj1.addProperty("sex", sex);
        obj1.addProperty("nowCity", cityTv.getText().toString());
        obj1.addProperty("birthday", birthdayTv.getText().toString());
        obj1.addProperty("education", education);
        obj1.addProperty("faculty", collegeTv.getText().toString());
        obj1.addProperty("major", majorTv.getText().toString());
        ApiProvider.getApiForPublic(mContext).saveResume(obj1).compose(CustomSchedulers.<BaseResult<Photo>>judgeOnlyBaseResultWithLife(this)).subscribe(new BaseObserver<BaseResult<Photo>>() {
            @Override
            protected void onSuccess(BaseResult<Photo> bean) {
                // Posts RESUME_REFRESH so other screens subscribed to it reload the resume, then
                // closes.
                hideLoading();
                ToastUtil.show("保存成功");
                EventBus.getDefault().post(new EventCenter(EventCenter.RESUME_REFRESH));
                finish();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                hideLoading();
            }
        });
    }

    private void savePhoto() {
        showLoading(true);
        // The file is rebuilt with makeFile and shown again before it is uploaded under this
        // resume's id.
        File file = makeFile();
        ImageUtil.displayImageCircleCrop(mContext, headIv, file);
        //上传
        UpLoadingManager mUpLoadingManager = new UpLoadingManager();
        mUpLoadingManager.setUpLoadingListener(new UpLoadingManager.UpLoadingListener() {
            @Override
            public void onUpLoadingSuccess(String url) {
                // Loading stays visible here; saveInfo hides it when its own request ends.
                saveInfo();
            }

            @Override
            public void onUpLoadingFail() {
                // On failure nothing is saved and the loading view is hidden.
                hideLoading();
                ToastUtil.show("当前网络缓慢，请检查网络设置");
            }
        });
        mUpLoadingManager.postFile(mContext, file, response.getResume().getResumeId());

    }

    /**
     * 时间选择
     */
    private void showTimeDialog(View view) {
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at 0, so this is 1 January 1980, the earliest date the picker
        // allows; the latest is now.
        startDate.set(1980, 0, 1);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        Calendar calendar1 = Calendar.getInstance();
        // Opens at the last chosen or loaded birthday.
        calendar1.setTimeInMillis(time);
        TimePickerView pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Saved so the next opening starts at this date; shown as yyyy-MM-dd, for example
                // "1995-06-03".
                time = date.getTime();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
                String age = TimeUtils.millis2String(date.getTime(), sdf);
                birthdayTv.setText(age);
                rightTv.setTextColor(Color.parseColor(showColor()));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setRangDate(startDate, calendar)
                .setDate(calendar1)
                .setContentTextSize(15)
                .setSubCalSize(15)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.BLACK)
                .build();
        SymebexHelper.setBottomDialog(pvTime);
        pvTime.show(view);
    }

    private String showColor() {
        // All ten fields (name, status, city, sex, birthday, education, college, major, phone,
        // email) must be non-empty for blue and isTrue = true; any empty one gives gray and false.
        // The avatar is not checked.
        if (!TextUtils.isEmpty(nameEt.getText().toString()) && !TextUtils.isEmpty(statusTv.getText().toString())) {
            if (!TextUtils.isEmpty(cityTv.getText().toString()) && !TextUtils.isEmpty(sexTv.getText().toString()) && !TextUtils.isEmpty(birthdayTv.getText().toString()) && !TextUtils.isEmpty(educationTv.getText().toString()) && !TextUtils.isEmpty(collegeTv.getText().toString()) && !TextUtils.isEmpty(majorTv.getText().toString())) {
                if (!TextUtils.isEmpty(phoneEt.getText().toString()) && !TextUtils.isEmpty(emailEt.getText().toString())) {
                    isTrue = true;
                    return "#2783FE";
                }
            }
        }
        isTrue = false;
        return "#C6C6C6";
    }

    @Override
    protected void onEventComming(EventCenter center) {
        super.onEventComming(center);
        switch (center.getEventCode()) {
            case EventCenter.RESUME_CITY:
                // The data for this event is a JobCity; only its city name is shown and later
                // sent.
                JobCity jobCity = (JobCity) center.getData();
                cityTv.setText(jobCity.getCityName());
                rightTv.setTextColor(Color.parseColor(showColor()));
                break;
        }
    }
}
