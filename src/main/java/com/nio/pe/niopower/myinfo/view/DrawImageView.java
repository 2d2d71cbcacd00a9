/*
 * An ImageView that paints a translucent black circular band before the image itself is drawn. The
 * circle is centred in the view, with its radius set to the width minus twice the horizontal
 * padding.
 */
package com.nio.pe.niopower.myinfo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

public class DrawImageView extends ImageView {
    private int horizontalPadding;
    public DrawImageView(Context context) {
        this(context, null);
    }

    public DrawImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        //初始化画笔
        paint.setAntiAlias(true);
        //设置画笔样式为空心
        paint.setStyle(Paint.Style.STROKE);

    }

    private Paint paint;
    private Context context;

    @Override
    public void onDraw(Canvas canvas) {
        int X = getWidth()/2;
        // Example: width 400 and padding 50 give a radius and a stroke width of 300. The centred
        // stroke then covers the distances from 150 to 450 px from the centre.
        int radius = getWidth() - horizontalPadding*2;
        paint.setColor(Color.BLACK);
        paint.setAlpha(80);
        paint.setStrokeWidth(radius);
        canvas.drawCircle(X, getHeight()/2, radius, paint);
        // Drawing before super.onDraw places the band beneath the image content.
        super.onDraw(canvas);
    }

    public void setHorizontalPadding(int horizontalPadding){
        this.horizontalPadding = horizontalPadding;
    }
}
