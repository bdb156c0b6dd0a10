/*
 * Drives the IM and interview screens end to end under Robolectric. Each test logs in through the
 * inherited logIn, steers the real activities with clicks and synthetic touches, and plays the
 * other side of a chat by sending messages through NIMClient.actAs. Checks read on-screen text,
 * the URL loaded into a started activity's WebView, the messages stored for each account, records
 * kept by BackendServer, and calls logged by AVChatKit. Every wait goes through await, which
 * advances the main looper's clock by 50 ms on each poll, so posted and delayed UI work runs while
 * the condition is polled. A chat is reached by having the peer write first, so its conversation
 * row exists before the message tab is opened.
 */
package cn.symebex.job;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.avchatkit.AVChatKit;
import com.netease.nim.uikit.business.session.activity.ImInterviewP2PMessageActivity;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import cn.symebex.common_base.net.Urls;
import cn.symebex.im.business.activity.SelectJobActivity;
import cn.symebex.im.session.extension.CustomAttachParser;
import cn.symebex.job.business.login.activity.LoginCompanyActivity;
import cn.symebex.job.business.login.activity.LoginStudentActivity;
import cn.symebex.job.business.main.activity.BusinessWebActivity;
import cn.symebex.job.business.main.activity.MainActivity;
import cn.symebex.server.BackendServer;

/**
 * IM and interview jobs I1-I11: student 2021001 (IM account u1001) and company xingchen (c2001)
 * chat about job j101, for which the student delivered resume r1001 (status "1"). The other side
 * of a chat acts through the IM stand-in's NIMClient.actAs.
 */
public class ImJobsTest extends AppTest {

    /**
     * IM account of the student who logs in as 2021001; used as both sender and session id.
     */
    private static final String STUDENT = "u1001";
    /**
     * IM account of the company that logs in as xingchen.
     */
    private static final String COMPANY = "c2001";
    /**
     * Exact URL the job page for j101 must load; i7 and i11 both compare against it.
     */
    private static final String J101_PAGE = BackendServer.HOST + "mobile/commonPage/jobDetail?jobId=j101&companyId=c2001&resumeFrom=1&visibility=1";

    @Test
    public void i1_studentSeesConversationsAndOpensOne() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        TabLayout tabs = main.findViewById(R.id.tabhost);
        // Index 3 is the student's message tab; studentChat uses the same index.
        tabs.getTabAt(3).select();
        // No message has arrived yet, so the list shows its empty background.
        await("empty state", () -> main.findViewById(R.id.emptyBg).getVisibility() == View.VISIBLE);
        // For the student, the empty-state hint switches MainActivity to the tab at index 1 rather
        // than starting a new screen.
        main.findViewById(R.id.message_list_empty_hint2).performClick();
        await("jobs tab", () -> tabs.getSelectedTabPosition() == 1);

        tabs.getTabAt(3).select();
        // The company writes twice, so the single row must show the latest text and an unread
        // count of 2.
        say(COMPANY, STUDENT, "你好，看到你的简历了");
        say(COMPANY, STUDENT, "方便聊聊吗");
        RecyclerView list = main.findViewById(R.id.lvMessages);
        await("row with 2 unread", () -> list.getAdapter().getItemCount() == 1 && screenTexts(main).containsAll(List.of("星辰科技有限公司", "方便聊聊吗", "2")));
        // The conversation list reacts to gestures, so a synthetic tap is used instead of
        // performClick.
        tap(list, 0);
        ImInterviewP2PMessageActivity chat = arrive(ImInterviewP2PMessageActivity.class);
        await("chat", () -> shows(chat, "星辰科技有限公司") && shows(chat, "沟通职位：Java开发工程师") && shows(chat, "方便聊聊吗"));
    }

    @Test
    public void i2_companySeesConversationsAndOpensOne() {
        // Company accounts keep their message list on tab index 2.
        MainActivity main = logIn(LoginCompanyActivity.class, "xingchen", "123456");
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(2).select();
        await("empty state", () -> main.findViewById(R.id.emptyBg).getVisibility() == View.VISIBLE);
        // For the company, the same hint opens BusinessWebActivity on the resume management page
        // instead of switching tabs.
        main.findViewById(R.id.message_list_empty_hint2).performClick();
        BusinessWebActivity web = arrive(BusinessWebActivity.class);
        await("resume management page", () -> Urls.StaticHtml.RESUME_MANAGEMENT.equals(loadedUrl(web)));

        say(STUDENT, COMPANY, "您好，我投了Java开发工程师");
        // u1003 is a third account with no job on record for this company.
        say("u1003", COMPANY, "请问还招人吗");
        RecyclerView list = main.findViewById(R.id.lvMessages);
        await("two rows", () -> screenTexts(main).containsAll(List.of("张晓明", "您好，我投了Java开发工程师", "王子涵", "请问还招人吗")));
        // u1003 wrote last and takes row 0, so the student's conversation is at row 1.
        tap(list, 1);
        ImInterviewP2PMessageActivity chat = arrive(ImInterviewP2PMessageActivity.class);
        await("chat", () -> shows(chat, "沟通职位：Java开发工程师") && shows(chat, "您好，我投了Java开发工程师"));
        tap(list, 0); // no job on record with u1003
        ImInterviewP2PMessageActivity other = arrive(ImInterviewP2PMessageActivity.class);
        // Without a job on record, the chat shows 面试结束 where the job header would otherwise be.
        await("chat without a job", () -> shows(other, "面试结束") && shows(other, "请问还招人吗"));
    }

    @Test
    public void i3_h5PageOpensChatAboutAJob() {
        MainActivity main = logIn(LoginStudentActivity.class, "2021001", "123456");
        // The test starts this activity itself, so next can take it at once without waiting the
        // way arrive does.
        BusinessWebActivity.start(main, Urls.StaticHtml.JOBDETAILS + "j102");
        BusinessWebActivity web = next(BusinessWebActivity.class);
        // Waits until the page has registered the newActive JavaScript interface, which needs a
        // WebView to be attached.
        await("bridge", () -> webView(web) != null && shadowOf(webView(web)).getJavascriptInterface("newActive") != null);
        // Takes the bridge object itself so the test can call its methods as the page's script
        // would.
        BusinessWebActivity.AndroidtoJs js = (BusinessWebActivity.AndroidtoJs) shadowOf(webView(web)).getJavascriptInterface("newActive");
        String job = "{\"userId\":\"c2001\",\"jobId\":\"j102\",\"jobName\":\"Android开发实习生\",\"jobType\":\"0\",\"resumeStatus\":\"-1\"}";

        // showChat does not open the chat; it makes the title bar's right view offer 聊一聊, which
        // must then be clicked.
        js.showChat(job);
        View chatButton = web.findViewById(R.id.right);
        await("聊一聊", () -> screenTexts(web).contains("聊一聊"));
        chatButton.performClick();
        ImInterviewP2PMessageActivity chat = next(ImInterviewP2PMessageActivity.class);
        // Besides the header, opening the chat must leave a tip naming the job in the company's
        // session.
        await("job header and tip", () -> shows(chat, "沟通职位：Android开发实习生")
                && contents(COMPANY, STUDENT).contains("正在沟通：Android开发实习生"));

        // enterChat opens the chat straight away, here for j103, with no button in between.
        js.enterChat(job.replace("j102", "j103").replace("Android开发实习生", "测试工程师"));
        ImInterviewP2PMessageActivity chat2 = next(ImInterviewP2PMessageActivity.class);
        await("job header and tip", () -> shows(chat2, "沟通职位：测试工程师")
                && contents(COMPANY, STUDENT).contains("正在沟通：测试工程师"));
    }

    @Test
    public void i4_chatTextEmojiPictureAndReceipts() throws Exception {
        ImInterviewP2PMessageActivity chat = studentChat();
        EditText input = chat.findViewById(R.id.editTextMessage);
        input.setText("您好，我想了解一下岗位");
        chat.findViewById(R.id.buttonSendMessage).performClick();
        chat.findViewById(R.id.emoji_button).performClick();
        ArrayList<View> smile = new ArrayList<>();
        // The emoticon is found by its content description and clicked to put it into the input
        // before sending.
        chat.findViewById(R.id.emoticon_picker_view).findViewsWithText(smile, "[微笑]", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        smile.get(0).performClick();
        chat.findViewById(R.id.buttonSendMessage).performClick();
        await("both at the company", () -> contents(COMPANY, STUDENT).containsAll(List.of("您好，我想了解一下岗位", "[微笑]")));

        // A small temporary file serves as the picked picture; only its URI goes back to the chat.
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ((ViewGroup) chat.findViewById(R.id.actionsLayout)).getChildAt(0).performClick();
        Intent pick = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Hands the file back as if the user had picked it, which makes the chat send a picture
        // message.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Four messages: the 你好 sent by openChat, the text, the emoji and the picture.
        await("picture at the company", () -> messages(COMPANY, STUDENT).size() == 4);

        // the company reads them and answers: the student sees the answer and "已读", and reads it
        NIMClient.actAs(COMPANY, () -> NIMClient.getService(MsgService.class)
                .sendMessageReceipt(STUDENT, messages(COMPANY, STUDENT).get(3)));
        say(COMPANY, STUDENT, "好的，欢迎来面试");
        await("answer and receipt", () -> screenTexts(chat).containsAll(List.of("好的，欢迎来面试", "已读")));
        // Index 4 is the company's answer; it counts as read remotely only after the student's
        // open chat sends a receipt for it.
        await("student's receipt", () -> messages(COMPANY, STUDENT).get(4).isRemoteRead());
    }

    @Test
    public void i5_switchTheDiscussedJob() throws Exception {
        ImInterviewP2PMessageActivity chat = studentChat();
        // The invite area of the chat opens the list of the company's jobs.
        chat.findViewById(R.id.invite_layout).performClick();
        SelectJobActivity select = arrive(SelectJobActivity.class);
        await("company's jobs", () -> screenTexts(select).containsAll(List.of("Android开发实习生", "Java开发工程师", "测试工程师")));
        ((RecyclerView) select.findViewById(R.id.rv_list)).findViewHolderForAdapterPosition(2).itemView.performClick();
        // BackendServer keeps each saved chat-job choice; one choice gives exactly one record.
        await("choice saved", () -> BackendServer.data("chatJobs").size() == 1);
        assertEquals("j103", BackendServer.data("chatJobs").get(0).getAsJsonObject().get("jobId").getAsString());
        await("header and tip", () -> shows(chat, "沟通职位：测试工程师") && contents(COMPANY, STUDENT).contains("正在沟通：测试工程师"));

        // the company's chat shows the chosen job, and follows a later switch when the tip comes
        ImInterviewP2PMessageActivity companyChat = companyChat("测试工程师");
        // Records j102 on the backend directly with an empty POST body; execute is synchronous and
        // close releases the response.
        new OkHttpClient().newCall(new Request.Builder().post(RequestBody.create(null, new byte[0]))
                .url(BackendServer.HOST + "enterprise/api/enterprise/job/addRecentChatJob?companyId=c2001&studentId=u1001&jobId=j102")
                .build()).execute().close();
        // The tip lives in the company's session and is sent as the student, standing for a switch
        // made on the student's side.
        IMMessage tip = MessageBuilder.createTipMessage(COMPANY, SessionTypeEnum.P2P);
        tip.setContent("正在沟通：Android开发实习生");
        // Map.of gives an immutable map; the HashMap copy holds the same updateJob entry in a
        // mutable map.
        tip.setRemoteExtension(new HashMap<>(Map.of("tip", "updateJob")));
        NIMClient.actAs(STUDENT, () -> NIMClient.getService(MsgService.class).sendMessage(tip, false));
        await("company header", () -> shows(companyChat, "沟通职位：Android开发实习生"));
    }

    @Test
    public void i6_studentSendsResumeCard() {
        ImInterviewP2PMessageActivity chat = studentChat();
        // layout2 is the student's popup row for sending the resume card.
        popupItem(chat, R.id.layout2, "发送简历");
        await("resume card", () -> screenTexts(chat).containsAll(List.of("张晓明", "专 业：计算机科学与技术")));
        // The card must reach the company carrying resume r1001, the resume the student delivered
        // for j101.
        await("card at the company", () -> messages(COMPANY, STUDENT).stream().anyMatch(m -> m.getAttachment() instanceof SendResumeAttachment
                && "r1001".equals(((SendResumeAttachment) m.getAttachment()).getResumeId())));
    }

    @Test
    public void i7_studentOpensDiscussedJob() {
        ImInterviewP2PMessageActivity chat = studentChat();
        // layout1 is the student's popup row that opens the discussed job's page.
        popupItem(chat, R.id.layout1, "职位详情");
        BusinessWebActivity web = arrive(BusinessWebActivity.class);
        await("job page", () -> J101_PAGE.equals(loadedUrl(web)));
    }

    @Test
    public void i8_companyViewsCandidateResume() {
        ImInterviewP2PMessageActivity chat = companyChat("Java开发工程师");
        // For the company, layout1 opens the candidate's resume, with its status and visibility
        // appended to the URL.
        popupItem(chat, R.id.layout1, "查看简历");
        BusinessWebActivity web = arrive(BusinessWebActivity.class);
        await("resume page", () -> (Urls.StaticHtml.RESUME + "r1001&resumeStatus=1&visibility=1").equals(loadedUrl(web)));
    }

    @Test
    public void i9_companySendsJobCard() {
        ImInterviewP2PMessageActivity chat = companyChat("Java开发工程师");
        // layout2 is the company's popup row for sending a job card.
        popupItem(chat, R.id.layout2, "发送职位");
        await("job card", () -> screenTexts(chat).containsAll(List.of("Java开发工程师", "济南", "2026-12-10 09:00:00")));
        // The card must reach the student's session with the job id j101.
        await("card at the student", () -> messages(STUDENT, COMPANY).stream().anyMatch(m -> m.getAttachment() instanceof InviteResumeAttachment
                && "j101".equals(((InviteResumeAttachment) m.getAttachment()).getId())));
    }

    @Test
    public void i10_companyCallsByVoiceButNotByVideoBeforeInterview() {
        ImInterviewP2PMessageActivity chat = companyChat("Java开发工程师");
        // Calls are counted from this point, so calls from any earlier test do not affect the
        // check.
        int before = AVChatKit.getCalls().size();
        chat.findViewById(R.id.buttonMoreFuntionInText).performClick();
        ViewGroup actions = chat.findViewById(R.id.actionsLayout);
        // Child 1 of the actions panel starts a voice call.
        actions.getChildAt(1).performClick();
        await("voice call", () -> AVChatKit.getCalls().size() == before + 1);
        AVChatKit.Call call = AVChatKit.getCalls().get(before);
        // The call goes to the student with callType 1 and carries the resume id r1001.
        assertEquals(List.of(STUDENT, 1, "r1001"), List.of(call.account, call.callType, call.resumeId));

        // Child 2 asks for video; with resume status 1 the chat answers with a toast and starts
        // nothing.
        actions.getChildAt(2).performClick();
        await("refusal", () -> "只有在面试状态下，才可以开启视频面试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, AVChatKit.getCalls().size());
    }

    @Test
    public void i11_interviewNoticeCardsOpenTheJob() {
        ImInterviewP2PMessageActivity chat = studentChat();
        // notices come as custom messages {"type":n,"data":{...}} (72: resume in the interview pool, 71: invitation)
        send(COMPANY, "{\"type\":72,\"data\":{\"jobName\":\"Java开发工程师\",\"jobId\":\"j101\",\"jobType\":\"0\",\"companyId\":\"c2001\"}}");
        // The invitation card is expected to show 笔试 together with the given address and time.
        send(COMPANY, "{\"type\":71,\"data\":{\"jobName\":\"Java开发工程师\",\"resumeStatus\":\"3\",\"viewAddress\":\"高新区舜华路100号\",\"viewTime\":\"2026-12-20 10:00\"}}");
        String readyText = "投递至Java开发工程师职位的简历已进入企业的面试库，请做好面试准备";
        await("notice cards", () -> screenTexts(chat).containsAll(List.of(readyText, "笔试", "高新区舜华路100号", "2026-12-20 10:00")));

        ArrayList<View> views = new ArrayList<>();
        // Searches the whole window for the notice card's text, since the card lives inside the
        // message list.
        chat.getWindow().getDecorView().findViewsWithText(views, readyText, View.FIND_VIEWS_WITH_TEXT);
        // The type 72 notice carries jobId and companyId, and clicking it opens the same page as
        // i7.
        views.get(0).performClick();
        BusinessWebActivity web = arrive(BusinessWebActivity.class);
        await("job page", () -> J101_PAGE.equals(loadedUrl(web)));
    }

    // ---------------------------------------------------------------- helpers

    /** The student's chat with the company, opened from the 消息 tab after the company wrote. */
    private static ImInterviewP2PMessageActivity studentChat() {
        // The company writes 你好 first, and the student's list sits on tab index 3.
        return openChat(logIn(LoginStudentActivity.class, "2021001", "123456"), 3, COMPANY, STUDENT, "Java开发工程师");
    }

    /** The company's chat with the student about job, opened from its 消息 tab after the student wrote. */
    private static ImInterviewP2PMessageActivity companyChat(String job) {
        // The student writes 你好 first, and the company's list sits on tab index 2.
        return openChat(logIn(LoginCompanyActivity.class, "xingchen", "123456"), 2, STUDENT, COMPANY, job);
    }

    /**
     * The peer's 你好 becomes the first message of the session, which i4 counts on; exactly one
     * conversation row is required before the tap.
     */
    private static ImInterviewP2PMessageActivity openChat(MainActivity main, int tab, String peer, String me, String job) {
        say(peer, me, "你好");
        ((TabLayout) main.findViewById(R.id.tabhost)).getTabAt(tab).select();
        RecyclerView list = main.findViewById(R.id.lvMessages);
        // The adapter can still be null right after the tab is selected, so it is checked before
        // counting rows.
        await("conversation row", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        tap(list, 0);
        ImInterviewP2PMessageActivity chat = arrive(ImInterviewP2PMessageActivity.class);
        // The chat is ready once its header starts with 沟通职位： followed by the expected job.
        await("chat", () -> shows(chat, "沟通职位：" + job));
        return chat;
    }

    /** waitUntil with the main looper's clock moving on too (the screens post delayed work). */
    private static void await(String what, BooleanSupplier condition) {
        waitUntil(what, () -> {
            // Each poll runs the main looper's due work and moves its clock on by 50 ms before the
            // condition is checked.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    /** The next screen the app starts (ARouter's navigations included), once it asks for it. */
    private static <T extends Activity> T arrive(Class<T> type) {
        // peekNextStartedActivity does not consume the start, so next can still take it.
        await("start of " + type.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(type);
    }

    private static boolean shows(Activity activity, String start) {
        // A prefix match, so a header that continues past the given text still counts.
        return screenTexts(activity).stream().anyMatch(t -> t.startsWith(start));
    }

    private static void say(String from, String to, String text) {
        // actAs runs the send as account from, with the session id set to to.
        NIMClient.actAs(from, () -> NIMClient.getService(MsgService.class)
                .sendMessage(MessageBuilder.createTextMessage(to, SessionTypeEnum.P2P, text), false));
    }

    private static void send(String from, String attachment) {
        // Always addressed to STUDENT, whoever sends; the JSON is parsed into an attachment by the
        // app's own parser.
        NIMClient.actAs(from, () -> NIMClient.getService(MsgService.class).sendMessage(MessageBuilder
                .createCustomMessage(STUDENT, SessionTypeEnum.P2P, new CustomAttachParser().parse(attachment)), false));
    }

    /** The messages owner holds in its session with peer, oldest first. */
    private static List<IMMessage> messages(String owner, String peer) {
        List<IMMessage> result = new ArrayList<>();
        // Returns at most 100 messages; the result list is filled only by the callback.
        NIMClient.actAs(owner, () -> NIMClient.getService(MsgService.class)
                .queryMessageListEx(MessageBuilder.createEmptyMessage(peer, SessionTypeEnum.P2P, 0), QueryDirectionEnum.QUERY_OLD, 100, true)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> list, Throwable e) {
                        result.addAll(list);
                    }
                }));
        // Runs the main looper's queued work so the callback can deliver before the list is
        // returned; if it never fires, the list stays empty.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    private static List<String> contents(String owner, String peer) {
        // For tip messages the content is the tip text, which is how tests check the 正在沟通 tips.
        return messages(owner, peer).stream().map(IMMessage::getContent).collect(Collectors.toList());
    }

    /** A finger tap on a row (the conversation lists listen for gestures, not clicks). */
    private static void tap(RecyclerView list, int position) {
        // The row must already be laid out, or findViewHolderForAdapterPosition returns null and
        // this throws.
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        // Centre of the row in list coordinates; for example, left 0 and width 1080 give x = 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 50 ms after the press at the same point, which makes a plain tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Opens the chat header's popup (right icon) and taps one of its two rows, which shows the label. */
    private static void popupItem(Activity chat, int row, String label) {
        chat.findViewById(R.id.rightTv).performClick();
        // The popup opened by rightTv is the application's latest popup window, and row picks one
        // of its rows.
        View item = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(row);
        // The row must show only the expected label before it is clicked.
        assertEquals(List.of(label), visibleTexts(item));
        item.performClick();
    }

    private static String loadedUrl(Activity web) {
        WebView view = webView(web);
        // Null while the page has no WebView yet, so await keeps polling.
        return view == null ? null : shadowOf(view).getLastLoadedUrl();
    }

    private static WebView webView(Activity activity) {
        return find(activity.getWindow().getDecorView());
    }

    /**
     * Depth-first search returning the first WebView in child order; a view that is not a
     * ViewGroup ends the loop at once.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
