/*
 * Lets the user create or edit one certificate entry of a resume, with a name and a level field.
 * start packs an optional existing record and the resume id into the intent; initViewsAndEvents
 * reads them back, fills the fields and shows the delete button only when a record was passed. The
 * save label in the custom title bar turns blue and enables saving whenever the trimmed name is
 * non-empty, tracked through the shared isTrue flag that showColor recomputes on each name edit.
 * Saving and deleting both call the API, post a resume refresh event on success and close the
 * screen.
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
import cn.symebex.common_base.utils.DialogUtil;
import cn.symebex.common_base.utils.ToastUtil;
import cn.symebex.common_base.view.AlertDialog;
import cn.symebex.common_base.view.ContainsEmojiEditText;
import cn.symebex.job.R;
import cn.symebex.job.api.ApiProvider;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.bean.CertificatePoList;
import cn.symebex.job.business.main.bean.Photo;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 荣誉证书编辑界面
 */
public class EditCertificateActivity extends BaseActivity {


  @BindView(R.id.root)
  RelativeLayout root;
  @BindView(R.id.name)
  ContainsEmojiEditText nameEt;
  @BindView(R.id.grade)
  ContainsEmojiEditText gradeEt;
  @BindView(R.id.del)
  TextView delTv;
  /**
   * Resume id from the intent, sent as resumeId on save.
   */
  String id;
  /**
   * Existing record being edited, or null when adding a new one.
   */
  CertificatePoList response;
  /**
   * Save label in the custom title bar; it exists only after initTitleBar, which
   * initViewsAndEvents relies on when it colours it.
   */
  TextView rightTv;
  /**
   * True while the trimmed name is non-empty; written only by showColor and read by the back and
   * save handlers.
   */
  boolean isTrue;


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);//表示当有偏移量的时候该跟布局是整体移动的而不是挤压的方式
    super.onCreate(savedInstanceState);
  }

  /**
   * A null response opens the screen in add mode with no delete button; the record is read back
   * with getSerializableExtra, so it travels as a Serializable extra.
   */
  public static void start(Context context, CertificatePoList response, String id) {
    Intent starter = new Intent(context, EditCertificateActivity.class);
    starter.putExtra("data", response);
    starter.putExtra("id", id);
    context.startActivity(starter);
  }

  @Override
  protected View getLoadingTargetView() {
    return root;
  }

  @Override
  protected void initTitleBar(ActionBar mActionBar) {
    super.initTitleBar(mActionBar);
    EditCertificateActivity activity = this;
    mActionBar.setDisplayHomeAsUpEnabled(true);
    mActionBar.setDisplayShowTitleEnabled(true);
    mActionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
    mActionBar.setElevation(0);
    mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
    View view = View.inflate(mContext, R.layout.collect_layout_title, null);
    TextView titleTv = view.findViewById(R.id.title);
    titleTv.setText("获得证书");
    rightTv = view.findViewById(R.id.right);
    rightTv.setText("保存");
    // This listener is replaced by the save handler that setOnClickListener installs on the same
    // view later in startup.
    rightTv.setOnClickListener(v -> BusinessWebActivity.start(mContext, ""));
    rightTv.setVisibility(View.VISIBLE);
    view.findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // isTrue only says the name field is filled, so a filled name exits at once while an empty
        // one asks for confirmation first.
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
    // MATCH_PARENT in both directions lets the inflated title layout span the whole bar.
    mActionBar.setCustomView(view, new ActionBar.LayoutParams(
      ActionBar.LayoutParams.MATCH_PARENT,
      ActionBar.LayoutParams.MATCH_PARENT));
  }

  @Override
  protected int getLayoutResId() {
    return R.layout.activity_fill_certificate;
  }

  @Override
  protected boolean showTitleBar() {
    return true;
  }

  @Override
  protected void initViewsAndEvents() {
    super.initViewsAndEvents();
    response = (CertificatePoList) getIntent().getSerializableExtra("data");
    id = getIntent().getStringExtra("id");
    // Only an existing record can be deleted, so the delete button follows whether one was passed.
    if (response != null) {
      setView();
      delTv.setVisibility(View.VISIBLE);
    } else {
      delTv.setVisibility(View.GONE);
    }
    // Runs after setView so the initial colour and isTrue reflect any prefilled name.
    rightTv.setTextColor(Color.parseColor(showColor()));
    setOnClickListener();
  }

  private void setOnClickListener() {
    // Attached only to the name field, so edits to the level never change the save state.
    TextWatcher textWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable editable) {
        rightTv.setTextColor(Color.parseColor(showColor()));
      }
    };
    nameEt.addTextChangedListener(textWatcher);
    EditCertificateActivity activity = this;
    // Taps on a greyed label do nothing, so an empty name is never sent.
    rightTv.setOnClickListener(v -> {
      if (activity.isTrue) {
        activity.saveInfo();
      }
    });
    // Deletion goes through a confirm dialog; cancelling leaves everything as it is.
    delTv.setOnClickListener(v -> {
      DialogUtil.showAlertDialog(
        getSupportFragmentManager().beginTransaction(),
        "确定删除该条记录？",
        "确定",
        "取消",
        new AlertDialog.OnChooseClickListener() {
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
   * Reads response.getId(); this runs only from the delete button, which is visible only when a
   * record was passed in.
   */
  final void del() {
    ApiProvider.getApiForPublic(mContext)
      .delCertificate(response.getId())
      .compose(CustomSchedulers.judgeOnlyBaseResultWithLife(this))
      .subscribe(new BaseObserver<BaseResult<Boolean>>() {
        @Override
        protected void onSuccess(BaseResult<Boolean> o) {
          hideLoading();
          ToastUtil.show("删除成功");
          // The refresh event lets any subscriber showing the resume reload before this screen
          // closes.
          EventBus.getDefault().post(new EventCenter<>(EventCenter.RESUME_REFRESH));
          finish();
        }

        @Override
        public void onError(Throwable e) {
          // The base observer's own error handling runs first, then the loading view is removed so
          // the screen stays usable.
          super.onError(e);
          hideLoading();
        }
      });
  }

  private void setView() {
    nameEt.setText(response.getName());
    gradeEt.setText(response.getLevel());
  }

  /**
   * Builds the request from the current field values; id is added only in edit mode, otherwise the
   * request carries just the resume id, name and level. Both texts are trimmed, so "  CET-6 " is
   * sent as "CET-6".
   */
  protected void saveInfo() {
    showLoading(true);
    JsonObject param = new JsonObject();
    param.addProperty("resumeId", id);
    if (response != null) {
      param.addProperty("id", response.getId());
    }
    param.addProperty("name", nameEt.getText().toString().trim());
    param.addProperty("level", gradeEt.getText().toString().trim());
    ApiProvider.getApiForPublic(mContext)
      .saveCertificate(param)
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
   * Has the side effect of setting isTrue, so every colour refresh also updates whether save and
   * back treat the form as filled. A name of only spaces trims to empty and yields the grey colour
   * with isTrue false.
   */
  private String showColor() {
    if (TextUtils.isEmpty(nameEt.getText().toString().trim())) {
      isTrue = false;
      return "#C6C6C6";
    } else {
      isTrue = true;
      return "#2783FE";
    }
  }
}
