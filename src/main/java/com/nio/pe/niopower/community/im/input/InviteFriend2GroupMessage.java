/*
 * A custom invite message of type MSG_TYPE_INVITE that holds a title, content, image URL, invite
 * id and an extra string. encode writes the five fields into a fastjson object and turns [/uXXXX]
 * escapes in the title and content into real characters. parse reads the same five keys back into
 * the fields.
 */
package com.nio.pe.niopower.community.im.input;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.nio.pe.niopower.coremodel.im.MessageType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@TIMMessageTag(MessageType.MSG_TYPE_INVITE)
public class InviteFriend2GroupMessage extends CustomMsg {

    private String title;
    private String content;
    private String image_url;
    private String invite_id;
    private String extra;

    @Override
    public MessageType getMsgType() {
        return MessageType.MSG_TYPE_INVITE;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return image_url;
    }

    public void setImgUrl(String image_url) {
        this.image_url = image_url;
    }

    public String getInviteId() {
        return invite_id;
    }

    public void setInviteId(String invite_id) {
        this.invite_id = invite_id;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public JSONObject encode() {
        // Null fields are written as null values; a JSONException is logged and the partly filled
        // object is still returned.
        JSONObject obj = new JSONObject();
        try {

            obj.put("title", getExpression(title));
            obj.put("content", getExpression(content));
            obj.put("image_url", image_url);
            obj.put("invite_id", invite_id);
            obj.put("extra", extra);

        } catch (JSONException e) {
            Log.e("JSONException",e.getMessage());
        }
        return obj;
    }

    @Override
    public void parse(JSONObject data) {

        // Fields are read in order, so an exception stops reading and the fields after it keep
        // their earlier values.
        try{
            title = data.getString("title");
            content = data.getString("content");
            image_url = data.getString("image_url");
            invite_id = data.getString("invite_id");
            extra = data.getString("extra");
        }catch (Exception e){}

    }


    /**
     * 获取摘要
     *
     * @return 摘要
     */
    @Override
    public String getSummary() {
        TextUtils.isEmpty(content);
        return "summary";
    }

    private String getExpression(String content) {
        if (content == null) {
            return null;
        }

        // Each [/u<hex>] token becomes the character for that code point, so "[/u41]" becomes "A"
        // because 0x41 is 65. Other text is copied unchanged, and quoteReplacement keeps any $ or
        // \ in the result literal.
        String regular = "\\[/u([0-9A-Fa-f]+)\\]";
        Pattern p = Pattern.compile(regular);
        Matcher m = p.matcher(content);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String rs = toExpressionChar(m.group(1));
            m.appendReplacement(sb, Matcher.quoteReplacement(rs));
        }
        m.appendTail(sb);
        Log.d("getExpression--", sb.toString());
        return sb.toString();
    }

    private String toExpressionChar(String expChar) {
        // The pattern only passes hex digits. Too many digits make parseInt throw, and a value
        // beyond the valid code point range makes toChars throw.
        int codePoint = Integer.parseInt(expChar, 16);
        return String.valueOf(Character.toChars(codePoint));
    }
}
