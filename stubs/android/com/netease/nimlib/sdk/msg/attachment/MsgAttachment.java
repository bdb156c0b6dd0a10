// Stand-in for the NetEase IM SDK (not served here): the attachment of a message; custom ones travel as toJson(false) and come back through the registered MsgAttachmentParser.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}
