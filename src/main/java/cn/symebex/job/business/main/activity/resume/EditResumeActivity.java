/*
 * Shows the signed-in user's resume as an editable page. It fetches the resume for the account
 * stored in Preferences, then fills a header, a job-intention block, a self-description, tag chips
 * and seven list sections from the one response. Each section has a filled layout and an "add"
 * layout, and its setter shows exactly one of the two depending on whether there is data. Click
 * handlers are bound after every successful load and open per-section editor screens, passing
 * either the whole response, the Resume, or the resume id. A RESUME_REFRESH event triggers a full
 * reload that rebuilds every section.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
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
import cn.symebex.common_base.net.Urls;
import cn.symebex.common_base.utils.SymebexHelper;
import cn.symebex.common_base.utils.ImageUtil;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.CertificatePoList;
import cn.symebex.job.business.main.bean.EducationExps;
import cn.symebex.job.business.main.bean.MajorSkillList;
import cn.symebex.job.business.main.bean.PracticePOList;
import cn.symebex.job.business.main.bean.Resume;
import cn.symebex.job.business.main.bean.ResumeResponse;
import cn.symebex.job.business.main.bean.SchoolPostPOList;
import cn.symebex.job.business.main.bean.SchoolRewardPOList;
import cn.symebex.job.business.main.bean.SkillPOList;
import cn.symebex.job.business.main.view.MyEduView;
import cn.symebex.job.business.main.view.MyGloryView;
import cn.symebex.job.business.main.view.MyJobView;
import cn.symebex.job.business.main.view.MySchoolView;
import cn.symebex.job.business.main.view.ResumeCertificateView;
import cn.symebex.job.business.main.view.ResumeLanguageView;
import cn.symebex.job.business.main.view.ResumeSkillsView;

import com.netease.nim.uikit.business.preference.Preferences;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

/**
 * Base-class hooks supply the layout, title bar, loading target and event-bus registration;
 * initViewsAndEvents starts the only network load, and onEventComming repeats it.
 */
public class EditResumeActivity extends BaseActivity {
    @Override
    protected boolean showTitleBar() {
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ADJUST_PAN makes the window pan instead of resizing when the keyboard opens; it is set
        // on the window before super.onCreate runs the base-class setup.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onCreate(savedInstanceState);
    }

    /**
     * Needs no extras: the screen loads everything itself from the stored account.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EditResumeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fill_basis;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true subscribes this screen to the event bus, which is how onEventComming
        // receives the RESUME_REFRESH event that reloads the page.
        return true;
    }

    @BindView(R.id.root)
    RelativeLayout root;

    @Override
    protected View getLoadingTargetView() {
        // The loading and error states from toggleShowLoading and toggleShowError are drawn over
        // this root layout.
        return root;
    }

    @BindView(R.id.head)
    ImageView headIv;
    @BindView(R.id.edit)
    ImageView editIv;
    @BindView(R.id.name)
    TextView nameTv;
    @BindView(R.id.state)
    TextView stateTv;
    @BindView(R.id.info)
    TextView infoTv;
    @BindView(R.id.info2)
    TextView info2Tv;
    @BindView(R.id.phone)
    TextView phoneTv;
    @BindView(R.id.email)
    TextView emailTv;
    @BindView(R.id.info_layout)
    RelativeLayout infoLayout;
    //简介
    @BindView(R.id.describe_layout)
    LinearLayout describeLayout;
    @BindView(R.id.describe)
    TextView describeTv;
    @BindView(R.id.add_describe_layout)
    RelativeLayout adddescribeLayout;
    //求职意向
    @BindView(R.id.intention_layout)
    LinearLayout intentionlayout;
    @BindView(R.id.job)
    TextView jobTv;
    @BindView(R.id.worknature)
    TextView worknatureTv;
    @BindView(R.id.industry)
    TextView industryTv;
    @BindView(R.id.address)
    TextView addressTv;
    @BindView(R.id.nature)
    TextView natureTv;
    @BindView(R.id.money)
    TextView moneyTv;
    @BindView(R.id.up_describe)
    RelativeLayout updescribeIv;
    @BindView(R.id.label_mainlayout)
    LinearLayout labelMainLayout;
    @BindView(R.id.labellayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.add_label_layout)
    RelativeLayout addlabelLayout;

    //添加意向按钮
    @BindView(R.id.add_intention_layout)
    RelativeLayout addintentionLayout;

    //工作经历
    @BindView(R.id.job_mainlayout)
    LinearLayout jobMainlayout;
    @BindView(R.id.joblayout)
    LinearLayout joblayout;
    @BindView(R.id.add_job_layout)
    RelativeLayout addjobLayout;
    @BindView(R.id.add_job)
    ImageView addJobIv;

    //教育经历
    @BindView(R.id.hint_edu_layout)
    LinearLayout eduMainlayout;
    @BindView(R.id.edulayout)
    LinearLayout edulayout;
    @BindView(R.id.add_edu_layout)
    RelativeLayout addeduLayout;
    @BindView(R.id.add_edu)
    ImageView addEduIv;


    //校内经历
    @BindView(R.id.school_mainlayout)
    LinearLayout schoolMainlayout;
    @BindView(R.id.schoollayout)
    LinearLayout schoollayout;
    @BindView(R.id.add_school_layout)
    RelativeLayout addschoolLayout;
    @BindView(R.id.add_school)
    ImageView addSchoolIv;

    //校内奖励
    @BindView(R.id.glory_mainlayout)
    LinearLayout gloryMainlayout;
    @BindView(R.id.glorylayout)
    LinearLayout glorylayout;
    @BindView(R.id.add_glory_layout)
    RelativeLayout addgloryLayout;
    @BindView(R.id.add_glory)
    ImageView addGloryIv;

    //专业技能
    @BindView(R.id.skill_mainlayout)
    LinearLayout skillMainlayout;
    @BindView(R.id.skilllayout)
    LinearLayout skilllayout;
    @BindView(R.id.add_skill_layout)
    RelativeLayout addskillLayout;
    @BindView(R.id.add_skill)
    ImageView addSkillIv;

    //外语能力
    @BindView(R.id.language_mainlayout)
    LinearLayout languageMainlayout;
    @BindView(R.id.languagelayout)
    LinearLayout languagelayout;
    @BindView(R.id.add_language_layout)
    RelativeLayout addlanguageLayout;
    @BindView(R.id.add_language)
    ImageView addLanguageIv;

    //证书
    @BindView(R.id.certificate_mainlayout)
    LinearLayout certificateMainlayout;
    @BindView(R.id.certificatelayout)
    LinearLayout certificatelayout;
    @BindView(R.id.add_certificate_layout)
    RelativeLayout addcertificateLayout;
    @BindView(R.id.add_certificate)
    ImageView addCertificateIv;


    /**
     * Replaced with a new adapter on each load that has tags; it is left unchanged when the tag
     * string is empty.
     */
    private TagAdapter adapter;

    /**
     * Resume id from the most recent successful load; it stays null until then. The preview
     * button, the section rows and all add-entry buttons read it.
     */
    String id;

    @Override
    protected void initTitleBar(ActionBar bar) {
        super.initTitleBar(bar);
        bar.setDisplayHomeAsUpEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff"))); // 背景颜色
        bar.setElevation(0);
        // setDisplayOptions with a single flag replaces all display options, including the two set
        // just above, so the bar shows only the custom view inflated below.
        bar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View barView = View.inflate(mContext, R.layout.collect_layout_title, null);
        // 标题
        TextView tv_title = barView.findViewById(R.id.title);
        tv_title.setText("我的简历");
        // 设置导航按钮的文字
        TextView back = barView.findViewById(R.id.right);
        back.setText("预览");
        // Preview is ignored until a load has set id. The URL appends the id directly after the
        // RESUME prefix and adds fixed query values, e.g. id "42" gives RESUME +
        // "42&resumeStatus=0&visibility=1&student=" + account.
        back.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(id)) {
                BusinessWebActivity.start(mContext, Urls.StaticHtml.RESUME + id + "&resumeStatus=" + 0 + "&visibility=" + 1 + "&student=" + Preferences.getUserAccount());
            }
        });
        back.setVisibility(View.VISIBLE);
        //设置字体颜色
        back.setTextColor(Color.parseColor("#333333"));
        // The custom bar replaces the default up button, so this handler supplies the back
        // behaviour by closing the screen.
        barView.findViewById(R.id.back).setOnClickListener(v -> {
            //这里书写返回按钮的逻辑
            finish();
        });
        bar.setCustomView(barView, new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // The first load shows the loading overlay over root.
        requestData(true);
    }

    /**
     * firstLoad only controls whether the loading overlay is shown; every caller in this class
     * passes true, so each reload covers the page.
     */
    protected void requestData(boolean firstLoad) {
        if (firstLoad) {
            toggleShowLoading(true);
        }
        // The resume is looked up by the account name from Preferences, not by id. The result
        // passes through the shared CustomSchedulers transformer, bound to this activity, before
        // it reaches the observer.
        ApiProvider.getApiForPublic(mContext).getResume(Preferences.getUserAccount())
                .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
                .subscribe(new BaseObserver<BaseResult<ResumeResponse>>() {
                    @Override
                    protected void onSuccess(BaseResult<ResumeResponse> baseResult) {
                        toggleShowLoading(false);
                        // id must be assigned before the section setters run, because they pass it
                        // into every row view and the listeners added below read it.
                        id = baseResult.getData().getResume().getResumeId();
                        setResume(baseResult.getData().getResume());
                        setJob(baseResult.getData().getPracticePOList());
                        setEdu(baseResult.getData().getEducationExps());
                        setSchool(baseResult.getData().getSchoolPostPOList());
                        setGlory(baseResult.getData().getSchoolRewardPOList());
                        setSkill(baseResult.getData().getMajorSkillList());
                        setLanguage(baseResult.getData().getSkillPOList());
                        setCertificate(baseResult.getData().getCertificatePoList());
                        // Listeners are rebound on each successful load, so the lambdas capture
                        // the newest response instead of the one from the first load.
                        setOnClickListener(baseResult.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the error view replaces the content, and tapping it retries
                        // with the loading overlay.
                        toggleShowError(true, v -> {
                            requestData(true);
                        });
                    }
                });
    }

    /**
     * Basic info and intention editors get the whole response. Each list section has an add layout
     * and an add icon that open the same editor with null as the first argument and the current
     * id. The description and tag editors get only the Resume.
     */
    final void setOnClickListener(ResumeResponse response) {
        //基本信息按钮
        infoLayout.setOnClickListener(v -> {
            EditBasisActivity.start(mContext, response);
        });
        //求职意向按钮
        intentionlayout.setOnClickListener(v -> {
            EditIntentionActivity.start(mContext, response);
        });

        //求职意向添加按钮
        addintentionLayout.setOnClickListener(v -> {
            EditIntentionActivity.start(mContext, response);
        });
        //工作经历添加按钮
        addjobLayout.setOnClickListener(v -> {
            EditJobActivity.start(mContext, null, id);
        });
        addJobIv.setOnClickListener(v -> {
            EditJobActivity.start(mContext, null, id);
        });
        //教育经历添加按钮
        addeduLayout.setOnClickListener(v -> {
            EditEducationActivity.start(mContext, null, id);
        });
        addEduIv.setOnClickListener(v -> {
            EditEducationActivity.start(mContext, null, id);
        });
        //校内经历添加按钮
        addschoolLayout.setOnClickListener(v -> {
            EditSchoolActivity.start(mContext, null, id);
        });
        addSchoolIv.setOnClickListener(v -> {
            EditSchoolActivity.start(mContext, null, id);
        });

        //校内奖励添加按钮
        addgloryLayout.setOnClickListener(v -> {
            EditGloryActivity.start(mContext, null, id);
        });
        addGloryIv.setOnClickListener(v -> {
            EditGloryActivity.start(mContext, null, id);
        });

        //专业技能添加按钮
        addskillLayout.setOnClickListener(v -> {
            EditMajorActivity.start(mContext, null, id);
        });
        addSkillIv.setOnClickListener(v -> {
            EditMajorActivity.start(mContext, null, id);
        });
        //外语能力添加按钮
        addlanguageLayout.setOnClickListener(v -> {
            EditLanguageActivity.start(mContext, null, id);
        });
        addLanguageIv.setOnClickListener(v -> {
            EditLanguageActivity.start(mContext, null, id);
        });
        //证书添加按钮
        addcertificateLayout.setOnClickListener(v -> {
            EditCertificateActivity.start(mContext, null, id);
        });
        addCertificateIv.setOnClickListener(v -> {
            EditCertificateActivity.start(mContext, null, id);
        });

        //简介添加按钮
        adddescribeLayout.setOnClickListener(v -> {
            // The empty-state add button and the filled description block open the same editor, so
            // the editor handles both cases from the Resume alone.
            EditDescribeActivity.start(mContext, response.getResume());
        });
        //简介内容
        describeLayout.setOnClickListener(v -> {
            EditDescribeActivity.start(mContext, response.getResume());
        });
        //个人标签按钮
        labelMainLayout.setOnClickListener(v -> {
            EditLabelActivity.start(mContext, response.getResume());
        });

        //个人标签添加按钮
        addlabelLayout.setOnClickListener(v -> {
            EditLabelActivity.start(mContext, response.getResume());
        });
    }


    /**
     * Fills the header, intention, description and tag areas from one Resume. For each optional
     * area it shows either the content layout or its add button, never both.
     */
    final void setResume(Resume resume) {
        nameTv.setText(resume.getName());
        stateTv.setText(SymebexHelper.getJobStatus(resume.getJobStatus()));
        String s = "";
        // Only the value "2" maps to 女; any other value shows 男. With sex "2", a mapped education
        // label and major "Math", the line reads "女 | <education> | Math".
        s = s + (resume.getSex().equals("2") ? "女" : "男");
        s = s + " | " + SymebexHelper.getEduString(resume.getEducation()) + " | " + resume.getMajor();
        infoTv.setText(s);
        String t = "";
        // The city is used only when it is non-empty and not the literal text "null". Birthday is
        // appended after " | " only when present. City "Shanghai" with an empty birthday gives
        // "Shanghai"; without a city, the birthday is shown alone.
        if (!TextUtils.isEmpty(resume.getNowCity()) && !TextUtils.equals(resume.getNowCity(), "null")) {
            t = resume.getNowCity() + (!TextUtils.isEmpty(resume.getBirthday()) ? " | " + resume.getBirthday() : "");
        } else {
            t = resume.getBirthday();
        }
        info2Tv.setText(t);
        // An empty phone or email shows the placeholder 暂无 instead of a blank line.
        phoneTv.setText(!TextUtils.isEmpty(resume.getPhone()) ? resume.getPhone() : "暂无");
        emailTv.setText(!TextUtils.isEmpty(resume.getEmail()) ? resume.getEmail() : "暂无");
        ImageUtil.displayImageCircleCrop(mContext, headIv, resume.getPhoto());
        //求职意向
        if (!TextUtils.isEmpty(resume.getDesPosition())) {
            addintentionLayout.setVisibility(View.GONE);
            intentionlayout.setVisibility(View.VISIBLE);
            jobTv.setText(resume.getDesPosition());
            // worknatureTv receives the industry text and industryTv receives the company-nature
            // text, so the view names do not match what they display.
            worknatureTv.setText(SymebexHelper.getCompanyIndustry(resume.getDesIndustry()));
            addressTv.setText(resume.getDesCity());
            industryTv.setText(SymebexHelper.getNature(resume.getDesCompany()));
            natureTv.setText(SymebexHelper.getJobTypeString(resume.getDesJobType()));
            moneyTv.setText(SymebexHelper.getSalaryString(resume.getDesSalary()));
        } else {
            addintentionLayout.setVisibility(View.VISIBLE);
            intentionlayout.setVisibility(View.GONE);
        }

        //简介
        describeTv.setText(resume.getSelfAss());
        if (!TextUtils.isEmpty(resume.getSelfAss())) {
            adddescribeLayout.setVisibility(View.GONE);
            describeLayout.setVisibility(View.VISIBLE);
        } else {
            adddescribeLayout.setVisibility(View.VISIBLE);
            describeLayout.setVisibility(View.GONE);
        }
        //个人标签
        if (!TextUtils.isEmpty(resume.getSelfTag())) {
            addlabelLayout.setVisibility(View.GONE);
            labelMainLayout.setVisibility(View.VISIBLE);
            List<String> list = Arrays.asList(resume.getSelfTag().split(","));
            // A new adapter over the new list is built on every load, so reloading never mixes in
            // the old tags.
            adapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String t) {
                    // Each chip is inflated with tagFlowLayout as parent but not attached, so the
                    // flow layout can add it, then coloured and given the rounded background.
                    TextView tv = (TextView) LayoutInflater.from(mContext)
                            .inflate(R.layout.tag_normal_industry, tagFlowLayout, false);
                    tv.setText(t);
                    tv.setTextColor(Color.parseColor("#2783FE"));
                    tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.round_button1));
                    return tv;
                }
            };
            tagFlowLayout.setAdapter(adapter);
        } else {
            addlabelLayout.setVisibility(View.VISIBLE);
            labelMainLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Builds one MyJobView per practice entry. Rows are rebuilt from scratch on every load.
     */
    final void setJob(List<PracticePOList> data) {
        //工作经历
        if (data.size() > 0) {
            addjobLayout.setVisibility(View.GONE);
            jobMainlayout.setVisibility(View.VISIBLE);
        } else {
            addjobLayout.setVisibility(View.VISIBLE);
            jobMainlayout.setVisibility(View.GONE);
        }
        // Clearing first keeps a reload from appending a second copy of every row.
        joblayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            MyJobView v = new MyJobView(mContext);
            // Each row receives the whole list plus its index and the resume id, not a single
            // item.
            v.setData(data, i, id);
            v.setIsMe(true);
            v.setGoIvVisible(true);
            // Only the last row gets setBottomGone; for a list of 3, that is index 2.
            if (i == data.size() - 1) {
                v.setBottomGone();
            }
            joblayout.addView(v);
        }
        if (data.size() == 0) {
            jobMainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setJob, using MyEduView rows.
     */
    final void setEdu(List<EducationExps> data) {
        //教育经历
        if (data.size() > 0) {
            addeduLayout.setVisibility(View.GONE);
            eduMainlayout.setVisibility(View.VISIBLE);
        } else {
            addeduLayout.setVisibility(View.VISIBLE);
            eduMainlayout.setVisibility(View.GONE);
        }
        edulayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            MyEduView v = new MyEduView(mContext);
            v.setData(data, i, id);
            v.setIsMe(true);
            v.setGoIvVisible(true);
            // setIsTheOne is true only when the list has exactly one entry; with two or more,
            // every row gets false.
            v.setIsTheOne(data.size() == 1);
            if (i == data.size() - 1) {
                v.setBottomGone();
            }
            edulayout.addView(v);
        }
        if (data.size() == 0) {
            eduMainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setJob, using MySchoolView rows for in-school positions.
     */
    final void setSchool(List<SchoolPostPOList> data) {
        //校内经历
        if (data.size() > 0) {
            addschoolLayout.setVisibility(View.GONE);
            schoolMainlayout.setVisibility(View.VISIBLE);
        } else {
            addschoolLayout.setVisibility(View.VISIBLE);
            schoolMainlayout.setVisibility(View.GONE);
        }
        schoollayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            MySchoolView v = new MySchoolView(mContext);
            v.setData(data, i, id);
            v.setIsMe(true);
            v.setGoIvVisible(true);
            if (i == data.size() - 1) {
                v.setBottomGone();
            }
            schoollayout.addView(v);
        }
        if (data.size() == 0) {
            schoolMainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as setJob, using MyGloryView rows for school awards.
     */
    final void setGlory(List<SchoolRewardPOList> data) {
        //荣誉奖励
        if (data.size() > 0) {
            addgloryLayout.setVisibility(View.GONE);
            gloryMainlayout.setVisibility(View.VISIBLE);
        } else {
            addgloryLayout.setVisibility(View.VISIBLE);
            gloryMainlayout.setVisibility(View.GONE);
        }
        glorylayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            MyGloryView v = new MyGloryView(mContext);
            v.setData(data, i, id);
            v.setIsMe(true);
            v.setGoIvVisible(true);
            if (i == data.size() - 1) {
                v.setBottomGone();
            }
            glorylayout.addView(v);
        }
        if (data.size() == 0) {
            gloryMainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Same visibility and rebuild pattern. These rows get only setData; setIsMe, setGoIvVisible
     * and setBottomGone are not called.
     */
    final void setSkill(List<MajorSkillList> data) {
        //专业技能
        if (data.size() > 0) {
            addskillLayout.setVisibility(View.GONE);
            skillMainlayout.setVisibility(View.VISIBLE);
        } else {
            addskillLayout.setVisibility(View.VISIBLE);
            skillMainlayout.setVisibility(View.GONE);
        }
        skilllayout.removeAllViews();
        // Each ResumeSkillsView gets the full skill list, its index and the resume id.
        for (int i = 0; i < data.size(); i++) {
            ResumeSkillsView v = new ResumeSkillsView(mContext);
            v.setData(data, i, id);
            skilllayout.addView(v);
        }
        if (data.size() == 0) {
            skillMainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Language entries arrive as getSkillPOList from the response and are shown with
     * ResumeLanguageView, following the same pattern as setSkill.
     */
    final void setLanguage(List<SkillPOList> data) {
        //语言技能
        if (data.size() > 0) {
            addlanguageLayout.setVisibility(View.GONE);
            languageMainlayout.setVisibility(View.VISIBLE);
        } else {
            addlanguageLayout.setVisibility(View.VISIBLE);
            languageMainlayout.setVisibility(View.GONE);
        }
        languagelayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ResumeLanguageView v = new ResumeLanguageView(mContext);
            v.setData(data, i, id);
            languagelayout.addView(v);
        }
        if (data.size() == 0) {
            languageMainlayout.setVisibility(View.GONE);
        }
    }

    /**
     * Certificate rows follow the same pattern as setSkill: a visibility switch, a cleared
     * container, and one view per entry with only setData called.
     */
    final void setCertificate(List<CertificatePoList> data) {
        //证书
        if (data.size() > 0) {
            addcertificateLayout.setVisibility(View.GONE);
            certificateMainlayout.setVisibility(View.VISIBLE);
        } else {
            addcertificateLayout.setVisibility(View.VISIBLE);
            certificateMainlayout.setVisibility(View.GONE);
        }
        certificatelayout.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            ResumeCertificateView v = new ResumeCertificateView(mContext);
            v.setData(data, i, id);
            certificatelayout.addView(v);
        }
        if (data.size() == 0) {
            certificateMainlayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {
        super.onEventComming(eventCenter);
        // 简历有更新时重新加载
        if (eventCenter.getEventCode() == EventCenter.RESUME_REFRESH) {
            requestData(true);
        }
    }
}
