// Stand-in for SuspensionIndexBar's BaseIndexPinyinBean (com.mcxtzhang.indexlib.indexBar.bean):
// an item indexed by the first letter of its target text.
package com.mcxtzhang.indexlib.indexBar.bean;

public abstract class BaseIndexPinyinBean {
    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexTag() {
        if (baseIndexTag == null) {
            String t = getTarget();
            char c = t == null || t.isEmpty() ? '#' : Character.toUpperCase(t.charAt(0));
            baseIndexTag = c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
        }
        return baseIndexTag;
    }

    public void setBaseIndexTag(String tag) { baseIndexTag = tag; }

    public String getSuspensionTag() { return getBaseIndexTag(); }

    public boolean isShowSuspension() { return true; }
}
