/*
 * Drives a bar of four filter tabs (place, industry, demand, nature) inside a root view that must
 * already contain their ids. Each tab is a label inside its own layout. A tap restyles the tabs,
 * then calls the matching JobSelectListener method. The idle style is dark text, a down arrow and
 * the f7f7f8 background; the active style is white text, an up arrow and the ffd50c background.
 * After any tap at most one tab is active, and reset returns all four to idle.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;

public class JobSelectModule {
    private JobSelectListener listener;
    /**
     * Needed to load the drawables each time a style is applied.
     */
    private Context context;
    private View root;
    private RelativeLayout placeLayout;
    private TextView placeTv;
    private RelativeLayout industyLayout;
    private TextView industryTv;
    private RelativeLayout demandLayout;
    private TextView demandTv;
    private RelativeLayout natureLayout;
    private TextView natureTv;

    public void setListener(JobSelectListener listener) {
        this.listener = listener;
    }

    public JobSelectModule(View root,Context context){
        this.root=root;
        this.context=context;
        init();
    }

    private void init(){
        placeTv=root.findViewById(R.id.place);
        industryTv=root.findViewById(R.id.industy);
        demandTv=root.findViewById(R.id.demand);
        natureTv=root.findViewById(R.id.nature);
        placeLayout=root.findViewById(R.id.place_layout);
        industyLayout=root.findViewById(R.id.industy_layout);
        demandLayout=root.findViewById(R.id.demand_layout);
        natureLayout=root.findViewById(R.id.nature_layout);
        // A place tap restyles only the other three tabs; the place tab's own look is left
        // unchanged.
        placeTv.setOnClickListener((view)->{
            changeGray(industryTv,demandTv,natureTv);
            changeGrayLayout(industyLayout,demandLayout,natureLayout);
            if (listener!=null){
                listener.onChoosePlace();
            }
        });
        industryTv.setOnClickListener((view)->{
            changeGray(placeTv,demandTv,natureTv);
            changeYellow(industryTv,industyLayout);
            changeGrayLayout(placeLayout,demandLayout,natureLayout);
            if (listener!=null){
                listener.onChooseIndustry();
            }
        });
        natureTv.setOnClickListener((view)->{
            changeGray(placeTv,demandTv,industryTv);
            changeYellow(natureTv,natureLayout);
            changeGrayLayout(placeLayout,demandLayout,industyLayout);
            if (listener!=null){
                listener.onChooseNature();
            }
        });
        demandTv.setOnClickListener((view)->{
            changeGray(placeTv,industryTv,natureTv);
            changeYellow(demandTv,demandLayout);
            changeGrayLayout(placeLayout,industyLayout,natureLayout);
            if (listener!=null){
                listener.onChooseDemand();
            }
        });
    }


    /**
     * Varargs lets one call idle any set of tabs, and each label gets its own freshly loaded arrow
     * drawable.
     */
    private void changeGray(TextView ... views){
        for (TextView textView:views){
            textView.setTextColor(Color.parseColor("#353535"));
            Drawable drawable=context.getResources().getDrawable(R.drawable.drop_down_arrow_black);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
            textView.setCompoundDrawables(null,null,drawable,null);//画在右边
        }
    }

    private void changeGrayLayout(RelativeLayout... rl){
        for (RelativeLayout relativeLayout :rl){
            relativeLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape2_bottom_oval_f7f7f8));
        }
    }

    /**
     * The background goes on the layout while the text colour and arrow go on its label, so both
     * parts of the tab change together.
     */
    private void changeYellow(TextView textView,RelativeLayout relativeLayout){
        relativeLayout.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.shape2_bottom_oval_ffd50c));
        Drawable drawable=context.getResources().getDrawable(R.drawable.pull_up_arrow_black);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        textView.setCompoundDrawables(null,null,drawable,null);//画在右边
        textView.setTextColor(Color.parseColor("#ffffff"));
    }

    /**
     * Idles all four tabs without calling the listener.
     */
    public void reset(){
        changeGray(placeTv,demandTv,industryTv,natureTv);
        changeGrayLayout(placeLayout,demandLayout,industyLayout,natureLayout);
    }

    /**
     * Changes only the place label's text; its style stays as it is.
     */
    public void setCity(String cityName) {
        placeTv.setText(cityName);
    }

    /**
     * Each method fires after the tab restyling, so the callback sees the new look already
     * applied.
     */
    public interface JobSelectListener{
        void onChoosePlace();
        void onChooseIndustry();
        void onChooseNature();
        void onChooseDemand();
    }
}
