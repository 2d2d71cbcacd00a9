/*
 * Supplies one page of a grid of emoji cells, starting at a given emoji index and ending with a
 * delete button. Each page holds up to 27 emojis from AndroidEmoji followed by that delete cell.
 */
package com.nio.pe.niopower.community.im.input;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nio.pe.niopower.community.R;

public class EmojiAdapter extends BaseAdapter {

    private Context context;

    private int startIndex;

    /**
     * .构造函数
     *
     * @param context             .{@link Context}
     * @param start             .起始位置
     */
    public EmojiAdapter(Context context, int start) {
        this.context = context;
        this.startIndex = start;
    }

    /**
     * .Gridview中每页表情数量最多28个
     *
     * @return int
     */
    @Override
    public int getCount() {
        // The +1 makes room for the delete cell. With 100 emojis, start 0 gives min(101, 28) = 28
        // cells, while start 84 gives 17 cells: emojis 84 to 99 plus delete.
        return Math.min(AndroidEmoji.getEmojiSize() - startIndex + 1, 28);
    }

    /**
     * .获取表情对应的item
     *
     * @param index .表情索引
     * @return Object
     */
    @Override
    public Object getItem(int index) {
        return null;
    }

    /**
     * .获取表情ID
     *
     * @param position .表情位置
     * @return long
     */
    @Override
    public long getItemId(int position) {
        // Returns the global emoji index rather than the position on this page.
        return startIndex + position;
    }

    /**
     * .获取位置index对应的view
     *
     * @param index   .表情索引
     * @param view    .{@link View}
     * @param viewgroup .{@link ViewGroup}
     * @return View
     */
    @SuppressLint({"ViewHolder", "InflateParams"})
    @Override
    public View getView(int index, View view, ViewGroup viewgroup) {
        // A fresh cell is inflated on every call, and the recycled view argument is ignored.
        LayoutInflater inflater = LayoutInflater.from(context);
        View emotionView = inflater.inflate(R.layout.nim_emoji_item, null);

        ImageView imgEmoji = emotionView.findViewById(R.id.imgEmoji);
        int count = AndroidEmoji.getEmojiSize();// count为表情的总数
        int emotionIndex = startIndex + index;
        //每页的最后为删除按钮
        if (index == 27 || emotionIndex == count) {
            imgEmoji.setBackgroundResource(R.drawable.icon_emoji_delete);
        } else if (emotionIndex < count) {
            imgEmoji.setBackgroundDrawable(AndroidEmoji.getEmojiDrawable(context, emotionIndex));
        }
        return emotionView;
    }
}
