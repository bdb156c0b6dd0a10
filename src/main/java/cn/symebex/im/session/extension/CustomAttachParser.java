/*
 * Rebuilds an attachment object from a custom message's JSON text using fastjson. The numeric
 * "type" picks the class and the "data" object is handed to that class's fromJson. Types 50, 62
 * and 70 to 76 are mapped. Any other type, and any exception while parsing or filling, yields null
 * instead of an error.
 */
package cn.symebex.im.session.extension;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.netease.nim.uikit.business.session.extension.CustomAttachment;
import com.netease.nim.uikit.business.session.extension.InviteDeliveryNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteFailNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteFinishNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteLookNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteReadyNoticeAttachment;
import com.netease.nim.uikit.business.session.extension.InviteResumeAttachment;
import com.netease.nim.uikit.business.session.extension.SendResumeAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

/**
 * Turns a custom message's attachment text {"type": n, "data": {...}} back into the app's
 * attachment class for that type. An unknown type or unreadable text gives null.
 */
public class CustomAttachParser implements MsgAttachmentParser {

    @Override
    public MsgAttachment parse(String json) {
        CustomAttachment attachment;
        try {
            // A null or empty string makes parseObject return null, so the next line throws a
            // NullPointerException, which the catch turns into null.
            JSONObject object = JSON.parseObject(json);
            // getIntValue gives 0 when "type" is absent, and 0 reaches the default branch and
            // returns null.
            int type = object.getIntValue("type");
            // When "data" is absent this is null and goes to fromJson as is; any exception that
            // causes is caught below.
            JSONObject data = object.getJSONObject("data");
            // Example: {"type":71,"data":{...}} creates an InviteNoticeAttachment, which then
            // reads its own fields from data.
            switch (type) {
                case 50:
                    attachment = new PPTAttachment();
                    break;
                case 62:
                    attachment = new SendResumeAttachment();
                    break;
                case 70:
                    attachment = new InviteResumeAttachment();
                    break;
                case 71:
                    attachment = new InviteNoticeAttachment();
                    break;
                case 72:
                    attachment = new InviteReadyNoticeAttachment();
                    break;
                case 73:
                    attachment = new InviteLookNoticeAttachment();
                    break;
                case 74:
                    attachment = new InviteDeliveryNoticeAttachment();
                    break;
                case 75:
                    attachment = new InviteFailNoticeAttachment();
                    break;
                case 76:
                    attachment = new InviteFinishNoticeAttachment();
                    break;
                default:
                    // Unknown types return before any object is built, so fromJson is never
                    // reached for them.
                    return null;
            }
            attachment.fromJson(data);
        } catch (Exception e) {
            return null;
        }
        return attachment;
    }
}
