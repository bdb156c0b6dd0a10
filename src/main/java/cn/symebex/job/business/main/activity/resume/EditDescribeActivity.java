/*
 * Lets the user write the free-text self-assessment of a resume, with a live character counter.
 * start passes the resume, whose current text initViewsAndEvents copies into the editor along with
 * a matching counter. A text watcher then redraws the counter and recomputes the save colour and
 * the shared isTrue flag after every edit. Saving sends the trimmed text with the resume id, posts
 * a resume refresh event and closes the screen.
 */
package cn.symebex.job.business.main.activity.resume;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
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
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.Photo;
import cn.symebex.job.business.main.bean.Resume;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写自我评价界面
 */
public class EditDescribeActivity extends BaseActivity {

  @BindView(R.id.root)
  RelativeLayout root;
  @BindView(R.id.description)
  ContainsEmojiEditText descriptionEt;
  @BindView(R.id.num)
  TextView numTv;

  /**
   * Resume passed in; it supplies the existing text and the resume id that saveInfo sends, so a
   * save needs this extra to be present.
   */
  Resume response;
  TextView rightTv;
  /**
   * True while the trimmed description is non-empty; set only by showColor and read by the back
   * and save handlers.
   */
  boolean isTrue;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//表示当有偏移量的时候该跟布局是整体移动的而不是挤压的方式
    super.onCreate(savedInstanceState);
  }

  public static void start(Context context, Resume response) {
    Intent starter = new Intent(context, EditDescribeActivity.class);
    starter.putExtra("data", response);
    context.startActivity(starter);
  }

  @Override
  protected View getLoadingTargetView() {
    return root;
  }

  @Override
  protected void initTitleBar(ActionBar mActionBar) {
    super.initTitleBar(mActionBar);
    EditDescribeActivity activity = this;
    mActionBar.setDisplayHomeAsUpEnabled(true);
    mActionBar.setDisplayShowTitleEnabled(true);
    mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    mActionBar.setElevation(0);
    mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    View view = View.inflate(mContext, R.layout.collect_layout_title, null);
    TextView titleTv = view.findViewById(R.id.title);
    titleTv.setText("自我评价");
    rightTv = view.findViewById(R.id.right);
    rightTv.setText("保存");
    // Replaced later by the save handler from setOnClickListener.
    rightTv.setOnClickListener(v -> BusinessWebActivity.start(mContext, ""));
    rightTv.setVisibility(View.VISIBLE);
    view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A non-empty description exits directly; an empty one asks before leaving.
        if (isTrue) {
          activity.finish();
        } else {
          DialogUtil.showAlertDialog(
            getSupportFragmentManager().beginTransaction(),
            "编辑的内容未保存，确定退出？",
            "确定",
            "取消",
            new AlertDialog.OnChooseClickListener() {
              @Override
              public void onPositiveClick() {
                activity.finish();
              }

              @Override
              public void onNegativeClick() {
              }
            });
        }
      }
    });
    mActionBar.setCustomView(view, new ActionBar.LayoutParams(
      ActionBar.LayoutParams.MATCH_PARENT,
      ActionBar.LayoutParams.MATCH_PARENT));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_fill_des;
  }

  @Override
  protected boolean showTitleBar() {
    return true;
  }

  @Override
  protected void initViewsAndEvents() {
    super.initViewsAndEvents();
    response = (Resume) getIntent().getSerializableExtra("data");
    if (response != null) {
      // setView runs before the watcher is attached, so it draws the counter itself rather than
      // relying on afterTextChanged.
      setView();
    }
    rightTv.setTextColor(Color.parseColor(showColor()));
    setOnClickListener();
  }

  private void setOnClickListener() {
    descriptionEt.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        // The counter is the length followed by "/500", with the digits dark and the limit light.
        // For 12 characters the text is "12/500": the first span covers indexes 0 to 2, the second
        // starts after the slash at 3 and runs to 6, leaving the slash uncoloured.
        String num = editable.length() + "/500";
        SpannableString spannableString = new SpannableString(num);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, String.valueOf(editable.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), String.valueOf(editable.length()).length() + 1, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        numTv.setText(spannableString);
        // Recomputed after each edit, so clearing the text disables save straight away.
        rightTv.setTextColor(Color.parseColor(showColor()));
      }
    });
    EditDescribeActivity activity = this;
    rightTv.setOnClickListener(v -> {
      if (activity.isTrue) {
        activity.saveInfo();
      }
    });
  }

  private void setView() {
    // A null self-assessment leaves the editor and counter at their layout defaults.
    if (response.getSelfAss() != null) {
      descriptionEt.setText(response.getSelfAss());
      String num = response.getSelfAss().length() + "/500";
      SpannableString spannableString = new SpannableString(num);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, String.valueOf(response.getSelfAss().length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), String.valueOf(response.getSelfAss().length()).length() + 1, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      numTv.setText(spannableString);
    }
  }

  protected void saveInfo() {
    showLoading(true);
    JsonObject param = new JsonObject();
    // The resume id comes from the passed resume, not from a separate extra.
    param.addProperty("resumeId", response.getResumeId());
    // Trimmed text is sent, so leading and trailing blanks never reach the server, though the
    // counter included them.
    param.addProperty("selfAss", descriptionEt.getText().toString().trim());
    ApiProvider.getApiForPublic(mContext)
      .saveResume(param)
      .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
      .subscribe(new BaseObserver<BaseResult<Photo>>() {
        @Override
        protected void onSuccess(BaseResult<Photo> o) {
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

  /**
   * Whitespace alone counts as empty and gives grey with isTrue false; any other character gives
   * blue with isTrue true.
   */
  private String showColor() {
    if (TextUtils.isEmpty(descriptionEt.getText().toString().trim())) {
      isTrue = false;
      return "#C6C6C6";
    } else {
      isTrue = true;
      return "#2783FE";
    }
  }
}
