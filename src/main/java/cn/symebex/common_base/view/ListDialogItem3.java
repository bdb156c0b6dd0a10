/*
 * A list row that inflates a shared layout into itself and offers setters for its title, the
 * visibility of a divider line, and a checked or unchecked look that changes both the text colour
 * and an icon. Every setter uses views found during construction, so the row must be built before
 * any of them is called.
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

public class ListDialogItem3 extends RelativeLayout {

    private Context context;
    private ImageView lineIv;
    private TextView textTv;
    private ImageView img;

    public ListDialogItem3(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ListDialogItem3(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ListDialogItem3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * The layout is inflated with attachToRoot true, so its children become children of this
     * RelativeLayout. The three findViewById lookups below rely on that.
     */
    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_list_dialog_item, this, true);
        lineIv = findViewById(R.id.view_list_dialog_item_lineIv);
        textTv = findViewById(R.id.view_list_dialog_item_textTv);
        img = findViewById(R.id.img);
    }

    public void setTitle(String title) {
        textTv.setText(title);
    }

    public void showOrHideLine(boolean flag) {
        if (flag) {
            lineIv.setVisibility(VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the line's space, so the row's height is the same
            // whether or not the divider shows.
            lineIv.setVisibility(INVISIBLE);
        }
    }


    public void selectItem(boolean flag){
        if (flag){
            textTv.setTextColor(Color.parseColor("#ffd50c"));
            img.setImageResource(R.drawable.checked_icon);
        }else {
            textTv.setTextColor(Color.parseColor("#474747"));
            img.setImageResource(R.drawable.uncheck_icon);
        }
    }
}
