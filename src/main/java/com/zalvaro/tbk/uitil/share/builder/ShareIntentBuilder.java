/*
 * Collects share settings through chained setters and turns them into an Intent in build, wrapped
 * in a ShareIntent that starts it. The size of the uri list picks the action and how EXTRA_STREAM
 * is filled. Text is added whatever the file count. A target set by setWechatTarget or setQQTarget
 * becomes the intent's explicit component.
 */
package com.zalvaro.tbk.uitil.share.builder;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.zalvaro.tbk.uitil.share.ShareIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a system share of text, one file or several files, optionally aimed at WeChat friends or
 * QQ friends.
 */
public class ShareIntentBuilder {
    private Activity activity;
    /**
     * Used as given in build, so file shares must call setContentType or the intent claims plain
     * text.
     */
    private String contentType = "text/plain";
    private String textContent;
    /**
     * setShareFileUri and setUris both replace the whole list; the last call wins.
     */
    private ArrayList<Uri> uris = new ArrayList<>();
    /**
     * Null means no fixed app; the two target setters overwrite each other.
     */
    private ComponentName target;

    public ShareIntentBuilder(Activity activity) {
        this.activity = activity;
    }

    public ShareIntentBuilder setContentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    public ShareIntentBuilder setTextContent(String textContent) {
        this.textContent = textContent;
        return this;
    }

    public ShareIntentBuilder setShareFileUri(Uri uri) {
        // Cleared first, so exactly this one uri is shared, whatever was set before.
        uris.clear();
        uris.add(uri);
        return this;
    }

    public ShareIntentBuilder setUris(List<Uri> uris) {
        // Copies the caller's list, so later edits to it do not reach the intent.
        this.uris = new ArrayList<>(uris);
        return this;
    }

    public ShareIntentBuilder setWechatTarget() {
        target = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI");
        return this;
    }

    public ShareIntentBuilder setQQTarget() {
        target = new ComponentName("com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity");
        return this;
    }

    /**
     * One file or none gives ACTION_SEND, more give ACTION_SEND_MULTIPLE. Receivers get read
     * access to the files.
     */
    public ShareIntent build() {
        // Three uris give ACTION_SEND_MULTIPLE with the list; one gives ACTION_SEND with a single
        // Uri; none gives ACTION_SEND carrying only text.
        Intent intent = new Intent(uris.size() > 1 ? Intent.ACTION_SEND_MULTIPLE : Intent.ACTION_SEND);
        intent.setType(contentType);
        if (textContent != null) {
            intent.putExtra(Intent.EXTRA_TEXT, textContent);
        }
        if (uris.size() == 1) {
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        } else if (uris.size() > 1) {
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        }
        if (!uris.isEmpty()) {
            // The read grant is added only when there are files to open.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        if (target != null) {
            // Pins the intent to that app's activity.
            intent.setComponent(target);
        }
        return new ShareIntent(activity, intent);
    }
}
