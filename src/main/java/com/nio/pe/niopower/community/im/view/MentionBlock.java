/*
 * Records one mention inserted in the input box: who was mentioned, the displayed name and its
 * character range.
 */
package com.nio.pe.niopower.community.im.view;

public class MentionBlock {
    /**
     * 被艾特用户ID
     */
    public String userId;
    /**
     * 被艾特的姓名
     */
    public String name;
    /**
     * 是否被移动了位置
     */
    public boolean offset;
    /**
     * 被艾特的姓名首字符在输入框的位置
     */
    public int start;
    /**
     * 被艾特的姓名最后一个字符在输入框的位置
     */
    public int end;
}
