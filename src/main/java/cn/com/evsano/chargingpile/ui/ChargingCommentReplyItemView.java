/*
 * Shows one reply in a comment thread as a single text line. bindReply sets "name 回复 text", where
 * the name and the replied-to text are colored as keywords, and then appends the reply content in
 * a second color. replyText is looked up in onFinishInflate, so inflation must finish before
 * bindReply or setReplyUserOnclickListener is called. Any exception thrown while binding is caught
 * and passed to TouchQos.reportThrowable instead of reaching the caller.
 */
package cn.com.evsano.chargingpile.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import cn.com.evsano.chargingpile.data.model.ChargerComment;
import cn.com.evsano.map.R;

import com.nio.pe.lib.base.util.CharSequenceManagerUtil;
import com.nio.pe.niopower.qos.TouchQos;

import java.util.ArrayList;

public class ChargingCommentReplyItemView extends LinearLayout {
    public ChargingCommentReplyItemView(Context context) {
        super(context);
    }

    /**
     * Carries both the name line and the appended reply content, so one click listener covers the
     * whole row.
     */
    private TextView replyText;
    private TextView timeText;
    private ChargerComment.Reply reply;

    public void bindReply(ChargerComment.Reply reply, String text) {
        try {

            this.reply = reply;
            CharSequence name;
            // Only the strings in this list are passed to colorKeywordsOnly as keywords: the
            // replied-to text first, then whichever name is used below.
            ArrayList<String> translates = new ArrayList<>();
            translates.add(text);
            // A missing user or an empty nickname falls back to the fixed name "加电用户", used both
            // in the sentence and as a keyword.
            if (this.reply.user == null || TextUtils.isEmpty(this.reply.user.nickName)) {
                name = new SpannableString("加电用户" + " 回复 " + text);
                translates.add("加电用户");
                // The keywords in translates are colored #363C54 within the built sentence.
                name = CharSequenceManagerUtil.INSTANCE.colorKeywordsOnly("加电用户" + " 回复 " + text,translates, Color.parseColor("#363C54"));
            } else {
                name = new SpannableString(this.reply.user.nickName + " 回复 " + text);
                translates.add(this.reply.user.nickName);
                name = CharSequenceManagerUtil.INSTANCE.colorKeywordsOnly(this.reply.user.nickName + " 回复 " + text,translates, Color.parseColor("#363C54"));
            }

            // setText must come before the append below, because append adds after whatever text
            // is already set.
            replyText.setText(name);

            SpannableString spannableString;
            // A missing or empty reply content still appends the full-width colon, so the row ends
            // in "name 回复 text：".
            if (this.reply.replyContent == null || TextUtils.isEmpty(this.reply.replyContent.text)) {
                spannableString = new SpannableString("：");
            } else {
                spannableString = new SpannableString("：" + this.reply.replyContent.text);
            }
            // The span runs from 0 to the string's length, so the colon and the content both get
            // #696D7F. With SPAN_EXCLUSIVE_EXCLUSIVE, text inserted at either edge is not covered.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#696D7F")), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            replyText.append(spannableString);
        } catch (Exception e) {
            // The tag passed with the throwable identifies this reporting site.
            TouchQos.reportThrowable("cat138", e);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        replyText=findViewById(R.id.tv_reply);
        timeText = findViewById(R.id.tv_time);
    }

    /**
     * A null listener is ignored, so passing null leaves any earlier listener in place rather than
     * clearing it.
     */
    public void setReplyUserOnclickListener(OnClickListener onclickListener) {
        if (onclickListener == null) {
            return;
        }
        replyText.setOnClickListener(onclickListener);
    }

    public ChargingCommentReplyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChargingCommentReplyItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
