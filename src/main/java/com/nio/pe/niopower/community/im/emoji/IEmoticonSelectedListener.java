package com.nio.pe.niopower.community.im.emoji;

/**
 * Set through EmoticonPickerView.show, which passes it on to EmoticonView.
 */
public interface IEmoticonSelectedListener {
    /**
     * 表情图标选择监听.
     *
     * @param key 表情code
     */
    void onEmojiSelected(String key);
}
