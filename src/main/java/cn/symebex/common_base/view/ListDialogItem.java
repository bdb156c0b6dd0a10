/*
 * List row view built from view_list_dialog_item, with a text label, a divider line and a marker
 * image. Its setters change the label, the divider's visibility and the selected look. All three
 * constructors store the context and run the same inflation, so the row works from code or from
 * XML.
 */
package cn.symebex.common_base.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.R;

public class ListDialogItem extends RelativeLayout {
    private ImageView lineIv;
    private TextView textTv;
    private Context context;
    private ImageView img;

    public ListDialogItem(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ListDialogItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ListDialogItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.view_list_dialog_item,this,true);
        lineIv = findViewById(R.id.view_list_dialog_item_lineIv);
        textTv = findViewById(R.id.view_list_dialog_item_textTv);
        img=findViewById(R.id.img);
    }

    public void setTitle(String text){
        textTv.setText(text);
    }

    public void showOrHideLine(boolean isShow)
    {
        // INVISIBLE instead of GONE keeps the divider's space in the layout.
        if(isShow)
            lineIv.setVisibility(VISIBLE);
        else lineIv.setVisibility(INVISIBLE);
    }

    public void selectItem(boolean isSelect)
    {
        // Selected rows get the highlight text colour with the marker shown. Unselected rows get
        // the normal colour, with the marker hidden but still taking space.
        if(isSelect) {
            textTv.setTextColor(Color.parseColor("#00a2ff"));
            img.setVisibility(VISIBLE);
        }
        else {
            textTv.setTextColor(Color.parseColor("#474747"));
            img.setVisibility(INVISIBLE);
        }
    }
}
