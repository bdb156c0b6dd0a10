/*
 * Drives a message input bar made of a text field, a send button and an emoticon picker, all found
 * under the view passed to the constructor. Tapping the emoji button hides the soft keyboard,
 * shows the picker after a 200 ms delay and sets the bar's bottom margin to zero. Touching the
 * text field while the picker is up restores the stored margin, notifies the listener and hides
 * the picker. Sending builds a team text message from the trimmed text and hands it to the
 * container, which clears the field on success, and then hides the bar. The isShowingEmoji flag
 * and the shared Handler tie these paths together, since delayed shows and hides run through it.
 */
package cn.symebex.live.view.company;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.ToastUtil;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 服务类型的输入布局
 */
public class CompanyRealDiscussInputPanel implements IEmoticonSelectedListener {
    
    /**
     * 表情按钮
     */
    protected ImageView emojiIv;
    /**
     * 消息编辑框
     */
    protected EditText messageEditText;
    /**
     * 根布局
     */
    protected LinearLayout rootLayout;
    /**
     * 发送按钮
     */
    protected TextView sendMessageTv;
    
    /**
     * The picker's visibility, not isShowingEmoji alone, decides whether toggleEmojiLayout opens
     * it and what collapse reports.
     */
    protected EmoticonPickerView emoticonPickerView;
    
    // 表情布局是否显示
    private boolean isShowingEmoji = false;
    
    /**
     * Every child is looked up from root by id, so root must already be assigned; the constructor
     * does this before calling init.
     */
    private void initViews() {
        rootLayout = root.findViewById(R.id.textMessageLayout);
        emojiIv = root.findViewById(R.id.emoji_button);
        sendMessageTv = root.findViewById(R.id.buttonSendMessage);
        messageEditText = root.findViewById(R.id.editTextMessage);
        emoticonPickerView = root.findViewById(R.id.emoticon_picker_view);
    }
    
    /**
     * Both buttons share one listener, which tells them apart by comparing the view identity.
     */
    private void initInputBarListener() {
        emojiIv.setOnClickListener(clickListener);
        sendMessageTv.setOnClickListener(clickListener);
    }
    
    // 可以有Emoji表情
    public CompanyRealDiscussInputPanel(ModuleProxy _container, View view, Context context, String sessionId) {
        // Fields are set before init() because initViews reads root and the text watcher uses
        // context.
        container = _container;
        root = view;
        // A no-argument Handler binds to the calling thread's looper, so the panel must be built
        // on the UI thread for its delayed posts to touch views.
        uiHandler = new Handler();
        this.context = context;
        this.account = sessionId;
        
        init();
    }
    
    public void setListener(InputPanelListener listener) {
        this.listener = listener;
    }
    
    public boolean isShowingEmoji() {
        return isShowingEmoji;
    }
    
    /**
     * Views must be found before listeners attach to them. restoreText(false) changes nothing,
     * since only true clears the text.
     */
    private void init() {
        initViews();
        initInputBarListener();
        initTextEdit();
        
        restoreText(false);
    }
    
    /**
     * Also hides the picker, which resets isShowingEmoji and cancels any pending delayed show.
     */
    public void hide() {
        rootLayout.setVisibility(View.GONE);
        hideEmojiLayout();
    }
    
    public void show() {
        rootLayout.setVisibility(View.VISIBLE);
    }

    public void requestFocus() {
        messageEditText.requestFocus();
    }
    
    /**
     * Fired when the user touches the text field while the emoji picker is open.
     */
    public interface InputPanelListener {
        
        void onClickEditText();
    }
    
    private ModuleProxy container;
    private View root;               // 根布局
    private Handler uiHandler;       // ui线程handler
    private InputPanelListener listener;
    private Context context;
    private String account;
    /**
     * Bottom margin restored when leaving the picker; it stays zero until setMarginHeight is
     * called.
     */
    private int marginHeight;
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The bar is hidden after every send attempt, even when the text was blank or the
            // container refused it; the text is cleared only on success.
            if (v == sendMessageTv) {
                onTextMessageSendButtonPressed();
                hide();
            } else if (v == emojiIv) {
                // toggleEmojiLayout only opens the picker, so tapping again while it is visible
                // does nothing.
                toggleEmojiLayout();
                
            }
        }
    };
    
    // emoji表情布局显示延时
    private Runnable showEmojiRunnable = new Runnable() {
        @Override
        public void run() {
            // hideEmojiLayout removes this runnable, so a hide issued within the delay stops the
            // picker from appearing.
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };
    
    // 初始化文本编辑框
    private void initTextEdit() {
        messageEditText.requestFocus();
        // TYPE_NULL stops the soft keyboard from opening for this field.
        messageEditText.setInputType(InputType.TYPE_NULL); // 不显示输入法
        messageEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN switches mode. Returning false leaves the event to the
                // EditText, so it still takes focus and places the cursor.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    switchToTextLayout(true);
                }
                return false;
            }
        });
        messageEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Clears the hint on any focus change, whether focus is gained or lost.
                messageEditText.setHint("");
            }
        });
        
        messageEditText.addTextChangedListener(new TextWatcher() {
            private int start;
            private int count;
            
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the range of the latest change so afterTextChanged converts only that span
                // into emoticons.
                this.start = start;
                this.count = count;
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }
            
            @Override
            public void afterTextChanged(Editable editable) {
                MoonUtil.replaceEmoticons(context, editable, start, count);
                
                int editEnd = messageEditText.getSelectionEnd();
                // The watcher is detached while trimming, so the deletions and setSelection do not
                // re-enter afterTextChanged.
                messageEditText.removeTextChangedListener(this);
                // 超过5000字符时从光标处向前删除
                while (StringUtil.counterChars(editable.toString()) > 5000
                        && editEnd > 0) {
                    // Each pass deletes the character just before the cursor and steps the cursor
                    // back one. This stops once StringUtil.counterChars reports 5000 or less, or
                    // once the cursor reaches the start.
                    editable.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                // The cursor is put back where the trimming stopped.
                messageEditText.setSelection(editEnd);
                messageEditText.addTextChangedListener(this);
            }
        });
    }
    
    // 从表情切换到文本编辑
    private void switchToTextLayout(final boolean needShowInput) {
        // Does nothing unless the picker is open, so ordinary touches in text mode only reach the
        // EditText.
        if (!isShowingEmoji) {
            return;
        }
        
        // The margin reset and callback happen only when a listener has been set.
        if (listener != null && isShowingEmoji) {
            setMargins(marginHeight);
            listener.onClickEditText();
        }
        
        hideEmojiLayout();
        // The touch listener passes true, which leaves the keyboard alone. False would also hide
        // the keyboard and clear focus.
        if (!needShowInput) {
            hideInputMethod();
        }
    }
    
    /**
     * 发送文本消息
     */
    private void onTextMessageSendButtonPressed() {
        IMMessage message;
        // The text is trimmed, so whitespace-only input counts as empty and shows the toast
        // instead.
        String text = messageEditText.getText().toString().trim();
        
        if (!TextUtils.isEmpty(text)) {
            // The account field is used as the team session id.
            message = MessageBuilder.createTextMessage(account, SessionTypeEnum.Team, text);
            // The field is cleared only when the container accepts the message; otherwise the
            // typed text stays.
            if (container.sendMessage(message)) {
                restoreText(true);
            }
        } else {
            ToastUtil.show(context, "不能发送空白内容");
        }
        
    }
    
    // 点击表情按钮
    private void toggleEmojiLayout() {
        // When the picker is GONE, it is opened and the margin drops to zero so the bar sits at
        // the bottom edge.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            isShowingEmoji = true;
            showEmojiLayout();
            setMargins(0);
        }
    }
    
    // 收起所有的输入法相关的界面
    public boolean collapse(boolean immediately) {
        // Returns whether the picker was visible before the call; the hiding itself may happen
        // later.
        boolean exist = (emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE);
        hideAllInputLayout(immediately);
        return exist;
    }
    
    // 隐藏所有输入界面
    private void hideAllInputLayout(boolean immediately) {
        // A non-immediate collapse waits the system double-tap timeout before hiding the keyboard
        // and the picker.
        int delayMillis = immediately ? 0 : ViewConfiguration.getDoubleTapTimeout();
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                hideInputMethod();
                hideEmojiLayout();
            }
        }, delayMillis);
    }
    
    // 隐藏表情布局
    private void hideEmojiLayout() {
        isShowingEmoji = false;
        // Removing the pending show keeps a quick hide after a show from reopening the picker.
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }
    
    // 隐藏输入法
    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the edit field's window token; clearing focus afterwards leaves the field
        // unfocused.
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }
    
    // 显示表情布局
    private void showEmojiLayout() {
        hideInputMethod();
        // The picker becomes visible 200 ms later, the same value SHOW_LAYOUT_DELAY holds.
        // show(this) makes this panel receive the picker's selections.
        uiHandler.postDelayed(showEmojiRunnable, 200);
        emoticonPickerView.show(this);
    }
    
    // 发送文本消息后不需要编辑框内容
    private void restoreText(boolean clearText) {
        if (clearText) {
            messageEditText.setText("");
        }
    }
    
    // 添加表情
    @Override
    public void onEmojiSelected(String emjoi) {
        Editable mEditable = messageEditText.getText();
        // "/DEL" is sent by the picker's delete key. It is turned into a DEL key-down on the
        // field, which deletes as a backspace would.
        if (emjoi.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            // A negative selection start is clamped to 0. The emoticon text replaces the selected
            // range, or is inserted at the cursor when the range is empty, and the text watcher
            // then converts it.
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            
            mEditable.replace(start, end, emjoi);
            
        }
    }
    
    public void setMarginHeight(int marginHeight) {
        this.marginHeight = marginHeight;
    }
    
    /**
     * Replaces root's layout params with new full-width, wrap-height RelativeLayout params pinned
     * to the parent's bottom. Any other params root had are dropped, and the parent is expected to
     * be a RelativeLayout.
     */
    public void setMargins(int bottomMargin) {
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, 0, 0, bottomMargin);
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        root.setLayoutParams(lp);
    }
    
    /**
     * Sticker selections are ignored.
     */
    @Override
    public void onStickerSelected(String s, String s1) {
    
    }
    
    private static final String TAG = "MsgSendLayout";
    
    private static final int SHOW_LAYOUT_DELAY = 200;
    
}
