// Stand-in for the NetEase IM SDK (not served here): attachment holding a local file (the store is in-process, so the path serves both sides).
package com.netease.nimlib.sdk.msg.attachment;

import com.alibaba.fastjson.JSONObject;

import java.io.File;

public class FileAttachment implements MsgAttachment {
    private final String path;
    private final long size;
    private final String displayName;

    public FileAttachment(File file, String displayName) {
        this.path = file.getAbsolutePath();
        this.size = file.length();
        this.displayName = displayName != null ? displayName : file.getName();
    }

    public String getPath() {
        return path;
    }

    public String getThumbPath() {
        return path;
    }

    /** A file URI of the stored file, since nothing is uploaded. */
    public String getUrl() {
        return "file://" + path;
    }

    public long getSize() {
        return size;
    }

    public String getDisplayName() {
        return displayName;
    }

    protected JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        json.put("path", path);
        json.put("size", size);
        json.put("name", displayName);
        return json;
    }

    @Override
    public String toJson(boolean send) {
        return toJsonObject().toJSONString();
    }
}
