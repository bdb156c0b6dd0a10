/*
 * A text-input bar for sending team chat messages. It has an edit box, an emoji picker toggle and
 * a send button, and it caps input length as the user types. Long-pressing another user's avatar
 * inserts an "@name" mention and records that name with the user's account in tagList. On send,
 * makeTagJson turns the mentions that are still in the text into a JSON array of account ids,
 * which is attached as the "tag" remote extension. The shared uiHandler schedules delayed picker
 * and keyboard changes.
 */
package cn.symebex.live.im.utils;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.symebex.common_base.utils.ToastUtil;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.model.session.SessionEventListener;
import com.netease.nim.uikit.business.preference.Preferences;
import com.netease.nim.uikit.business.session.emoji.EmoticonPickerView;
import com.netease.nim.uikit.business.session.emoji.IEmoticonSelectedListener;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.module.ModuleProxy;
import com.netease.nim.uikit.business.uinfo.UserInfoHelper;
import com.netease.nim.uikit.common.util.string.StringUtil;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Emoji callbacks arrive because showEmojiLayout passes this to the picker, and avatar callbacks
 * arrive because initViews registers this with NimUIKit.
 */
public class DiscussInputPanelForppt implements IEmoticonSelectedListener, SessionEventListener {

    private static final String TAG = "MsgSendLayout";

    protected LinearLayout rootLayout;
    protected ImageView emojiIv;
    protected EmoticonPickerView emoticonPickerView;
    protected EditText messageEditText;
    protected TextView sendMessageTv;
    private ModuleProxy container;
    private View root;
    private Context context;
    private Handler uiHandler;
    /**
     * Milliseconds before showEmojiRunnable makes the picker visible; hideEmojiLayout cancels it
     * if it is still pending.
     */
    private static final int SHOW_LAYOUT_DELAY = 200;
    private String account;
    /**
     * Maps a mention's display name to an account id. Because it is keyed by name, two users with
     * the same title name keep only the later account. It is cleared after every non-empty send
     * attempt.
     */
    private HashMap<String,String> tagList=new HashMap<>();
    private boolean isTeacher=true;
    /**
     * The views are looked up under root, so root must contain the listed ids. account is the team
     * id that each created message is addressed to.
     */
    public DiscussInputPanelForppt(ModuleProxy container, View root, Context context,
                                   String account) {
        this.container = container;
        this.root = root;
        this.uiHandler = new Handler();
        this.context = context;
        this.account = account;
        init();
    }

    public void setTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    private void init() {
        initViews();
        initInputBarListener();
        initTextEdit();
        // With false, restoreText leaves the current text unchanged.
        restoreText(false);
    }

    public void hide(){
        rootLayout.setVisibility(View.GONE);
    }
    public void show(){
        rootLayout.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        rootLayout = (LinearLayout) root.findViewById(R.id.textMessageLayout);
        emojiIv = (ImageView) root.findViewById(R.id.emoji_button);
        sendMessageTv = (TextView) root.findViewById(R.id.buttonSendMessage);
        messageEditText = (EditText) root.findViewById(R.id.editTextMessage);

        emoticonPickerView = (EmoticonPickerView) root.findViewById(R.id.emoticon_picker_view);

        // Registers this panel for avatar events; onDestroy passes null to clear it.
        NimUIKit.setSessionListener(this);
    }

    private void initInputBarListener() {
        emojiIv.setOnClickListener(clickListener);
        sendMessageTv.setOnClickListener(clickListener);
    }

    public void requestTextEditFocus() {
        messageEditText.requestFocus();
    }

    private void initTextEdit() {
        messageEditText.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_FLAG_MULTI_LINE);
        // The listener returns false so the EditText still handles the touch itself, for example
        // to place the cursor. Each ACTION_DOWN also hides the emoji picker.
        messageEditText.setOnTouchListener((v, event) -> {
            messageEditText.requestFocus();
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                switchToTextLayout(true);
            }
            return false;
        });
        // The hint is cleared on every focus change, both when focus is gained and when it is
        // lost.
        messageEditText.setOnFocusChangeListener((v, hasFocus) -> messageEditText.setHint(""));

        messageEditText.addTextChangedListener(new TextWatcher() {
            // Saves the range from onTextChanged so afterTextChanged converts only the newly
            // inserted text.
            private int start;
            private int count;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                this.start = start;
                this.count = count;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                MoonUtil.replaceEmoticons(context, editable, start, count);

                // 超出5000字符时从光标处往前删除
                int editEnd = messageEditText.getSelectionEnd();
                // Detached while text is deleted and the selection is moved, so these edits do not
                // re-enter afterTextChanged; it is re-attached afterwards.
                messageEditText.removeTextChangedListener(this);
                // Deletes one character before the cursor per pass. For example, with a counted
                // length of 5003 and the cursor at 10, it removes characters 9, 8 and 7 and leaves
                // the cursor at 7. The loop stops at position 0 even if the text is still over the
                // limit.
                while (StringUtil.counterChars(editable.toString()) > 5000 && editEnd > 0) {
                    editable.delete(editEnd - 1, editEnd);
                    editEnd--;
                }
                messageEditText.setSelection(editEnd);
                messageEditText.addTextChangedListener(this);
            }
        });
    }

    /**
     * needFocus true keeps the keyboard; false hides it.
     */
    private void switchToTextLayout(boolean needFocus) {
        hideEmojiLayout();
        messageEditText.setVisibility(View.VISIBLE);
        rootLayout.setVisibility(View.VISIBLE);
        if (!needFocus) {
            hideInputMethod();
        }
    }

    private void onTextMessageSendButtonPressed() {
        // 发送文本消息
        String text = messageEditText.getText().toString().trim();
        // The text is trimmed first, so input that is only whitespace shows the toast instead of
        // being sent.
        if (!TextUtils.isEmpty(text)) {
            IMMessage textMessage = MessageBuilder.createTextMessage(account, SessionTypeEnum.Team, text);

            // null means no mentions were recorded, so no extension is set.
            String json = makeTagJson(text);
            if (json != null) {
                Map<String, Object> map=new HashMap<>();
                map.put("tag",json);
                textMessage.setRemoteExtension(map);
            }

            // The text is cleared only when sendMessage reports success. Collapsing the inputs and
            // clearing the mentions happen either way.
            if (container.sendMessage(textMessage)) {
                restoreText(true);
            }
            collapse(true);
            tagList.clear();
        } else {
            ToastUtil.show(context, "不能发送空白内容");

        }
    }

    private void toggleEmojiLayout() {
        // A null picker counts as hidden. While the picker is open, the icon shows a keyboard.
        if (emoticonPickerView == null || emoticonPickerView.getVisibility() == View.GONE) {
            showEmojiLayout();
            emojiIv.setImageResource(R.drawable.nim_message_input_keyboard);
        } else {
            hideEmojiLayout();
            showInputMethod();
            emojiIv.setImageResource(R.drawable.nim_message_input_emotion);
        }
    }
    /**
     * 由外部调用，收起所有的输入状态，包括键盘、表情等。
     */
    public boolean collapse(boolean immediately) {
        // Reports whether the picker was visible before hiding. The hiding is posted, so when this
        // returns the picker may still be showing.
        boolean emojiShow = emoticonPickerView != null && emoticonPickerView.getVisibility() == View.VISIBLE;
        hideAllInputLayout(immediately);
        return emojiShow;
    }
    /**
     * 隐藏所有输入法相关的布局
     */
    private void hideAllInputLayout(boolean immediately) {
        // Even with delay 0 the hide is posted, so it runs after the current UI message finishes.
        long delayMillis = 0;
        if (!immediately) {
            // 非立即收起时，延迟一个双击超时时间后再隐藏
            delayMillis = ViewConfiguration.getDoubleTapTimeout();
        }

        uiHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                hideInputMethod();
                hideEmojiLayout();
            }
        }, delayMillis);
    }
    /**
     * 显示表情选择面板
     */
    private Runnable showEmojiRunnable = new Runnable() {

        @Override
        public void run() {
            emoticonPickerView.setVisibility(View.VISIBLE);
        }
    };
    private void hideEmojiLayout() {
        // Cancelling the pending show stops a delayed runnable from reopening the picker after
        // this hide.
        uiHandler.removeCallbacks(showEmojiRunnable);
        if (emoticonPickerView != null) {
            emoticonPickerView.setVisibility(View.GONE);
        }
    }
    /**
     * 显示软键盘
     */
    private void showInputMethod() {
        messageEditText.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(messageEditText, 0);
    }

    private void hideInputMethod() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
        messageEditText.clearFocus();
    }

    /**
     * 显示表情布局
     */
    private void showEmojiLayout() {
        // The keyboard is hidden first, and focus is then requested again so the caret stays in
        // the edit box while the picker is open.
        hideInputMethod();
        messageEditText.requestFocus();
        uiHandler.postDelayed(showEmojiRunnable, SHOW_LAYOUT_DELAY);
        emoticonPickerView.setVisibility(View.VISIBLE);
        // Passes this panel as the picker's selection listener, so picks reach onEmojiSelected.
        emoticonPickerView.show(this);
    }

    private void restoreText(boolean clearText) {
        if (clearText) {
            messageEditText.setText("");
        }
    }

    //表情选择回调
    @Override
    public void onEmojiSelected(String key) {
        Editable mEditable = messageEditText.getText();
        // "/DEL" sends a backspace key event, which deletes the same way a hardware key press
        // would.
        if (key.equals("/DEL")) {
            messageEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        } else {
            // The emoji key text replaces the current selection. A negative selection start is
            // clamped to 0.
            int start = messageEditText.getSelectionStart();
            int end = messageEditText.getSelectionEnd();
            start = (start < 0 ? 0 : start);
            end = (start < 0 ? 0 : end);
            // 插入的表情
            mEditable.replace(start, end, key);
        }
    }
    @Override
    public void onStickerSelected(String categoryName, String stickerName) {
    }

    /**
     * Unregisters the session listener and drops the container reference.
     */
    public void onDestroy() {
        NimUIKit.setSessionListener(null);
        this.container = null;
        clickListener=null;
    }

    /**
     * One listener serves both buttons and tells them apart by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == sendMessageTv) {
                onTextMessageSendButtonPressed();
            } else if (v == emojiIv) {
                toggleEmojiLayout();
            }
        }
    };

    @Override
    public void onAvatarClicked(Context context, IMMessage message) {

    }

    @Override
    public void onAvatarLongClicked(Context context, IMMessage message) {
        //长按头像
        if (!message.getFromAccount().equals(Preferences.getUserAccount())){
            String userName= UserInfoHelper.getUserTitleName(message.getFromAccount(), SessionTypeEnum.P2P);
            String tagId=message.getFromAccount();
            String content=messageEditText.getText().toString();
            messageEditText.setText(content+" "+"@"+userName+" ");
            messageEditText.setSelection(messageEditText.length());
            messageEditText.requestFocus();
            // Records the mention so makeTagJson can map the visible name back to the account id.
            tagList.put(userName,tagId);
        }

    }

    @Override
    public void onAckMsgClicked(Context context, IMMessage message) {

    }

    private String makeTagJson(String content) {
        if (tagList.size() == 0) {
            return null;
        } else {
            Iterator<Map.Entry<String, String>> entryIterator = tagList.entrySet().iterator();
            StringBuilder builder=new StringBuilder();
            builder.append("[");
            while (entryIterator.hasNext()) {
                Map.Entry<String, String> entry = entryIterator.next();
                String name = entry.getKey();
                String idx = entry.getValue();
                if (content.contains(name)) {
                    builder.append("\"").append(idx).append("\",");
                }
            }
            // Drops the trailing comma; when the length is 1, no id was appended.
            if (builder.length() > 1) {
                builder.deleteCharAt(builder.length() - 1);
            }
            builder.append("]");
            return builder.toString();
        }
    }
}
