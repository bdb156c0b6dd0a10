/*
 * Two-row popup built on BasePopupWindow, with content inflated from popup_im. Tapping either row
 * reports a one-based position, 1 or 2, to the listener if one is set. setItem relabels both rows
 * and sets their left icons. It reads item1 and item2, which are found only in
 * onCreateContentView, so it must run after the content view exists.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;

import razerdp.basepopup.BasePopupWindow;

public class ImPopupView extends BasePopupWindow {
    RelativeLayout layout1;
    RelativeLayout layout2;
    TextView item1;
    TextView item2;
    /**
     * Can be set at any time, because the row handlers read the field when tapped, so a later
     * listener still receives clicks.
     */
    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onItemClick(int position);
    }
    public ImPopupView(Context context) {
        super(context);
    }
    private OnItemClickListener listener;
    @Override
    public View onCreateContentView() {
        View view= createPopupById(R.layout.popup_im);
        layout1=(RelativeLayout)view.findViewById(R.id.layout1);
        layout2=(RelativeLayout)view.findViewById(R.id.layout2);
        item1=(TextView)view.findViewById(R.id.item1);
        item2=(TextView)view.findViewById(R.id.item2);
        layout1.setOnClickListener((v)->{
            if (listener!=null){
                listener.onItemClick(1);
            }
        });
        layout2.setOnClickListener((v)->{
            if (listener!=null){
                listener.onItemClick(2);
            }
        });

        return view;
    }

    public void setItem() {
        item1.setText("职位详情");
        Drawable drawable=getContext().getResources().getDrawable(R.drawable.icon_job_im);
        // The WithIntrinsicBounds variant sizes the icon itself, so no setBounds call is needed.
        item1.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
        item2.setText("发送简历");
        drawable=getContext().getResources().getDrawable(R.drawable.icon_resume2);
        item2.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
    }

    //显示时创建默认缩放动画
    @Override
    protected Animation onCreateShowAnimation() {
        return getDefaultScaleAnimation(true);
    }

    //隐藏时创建默认缩放动画
    @Override
    protected Animation onCreateDismissAnimation() {
        return getDefaultScaleAnimation(false);
    }
}
