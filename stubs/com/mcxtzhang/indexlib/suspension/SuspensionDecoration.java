// Stand-in for SuspensionIndexBar's SuspensionDecoration (com.mcxtzhang.indexlib.suspension): a
// RecyclerView decoration that draws a letter header above the first item of each index group.
package com.mcxtzhang.indexlib.suspension;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mcxtzhang.indexlib.indexBar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * Draws group headers only in onDraw, so they scroll away with the list: no header is pinned at
 * the top as SuspensionDecoration's onDrawOver does, and isShowSuspension is never checked.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {
    private List<? extends BaseIndexPinyinBean> datas;
    private final int titleHeight;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SuspensionDecoration(Context context, List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        float d = context.getResources().getDisplayMetrics().density;
        titleHeight = (int) (30 * d);
        paint.setTextSize(14 * d);
        paint.setColor(Color.DKGRAY);
    }

    public SuspensionDecoration setmDatas(List<? extends BaseIndexPinyinBean> datas) {
        this.datas = datas;
        return this;
    }

    private boolean isGroupStart(int pos) {
        if (datas == null || pos < 0 || pos >= datas.size()) return false;
        return pos == 0 || !datas.get(pos).getSuspensionTag().equals(datas.get(pos - 1).getSuspensionTag());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (isGroupStart(parent.getChildAdapterPosition(view))) outRect.set(0, titleHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (isGroupStart(pos)) {
                c.drawText(datas.get(pos).getSuspensionTag(), child.getPaddingLeft() + 16,
                        child.getTop() - titleHeight / 3f, paint);
            }
        }
    }
}
