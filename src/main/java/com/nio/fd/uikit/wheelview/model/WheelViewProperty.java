/*
 * Holds the layout settings of a wheel view and derives its geometry from them. Callers store the
 * text metrics, set the item height from the tallest text and the spacing multiplier, supply the
 * width measure spec, then call measure. measure treats the visible rows as a half circle and
 * computes view height, radius, both divider lines and the center text baseline. Most other
 * members are plain accessors; only the multiplier, max text height and max text width setters
 * adjust what they store.
 */
package com.nio.fd.uikit.wheelview.model;

import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;

/**
 * 滚轮视图属性和视图计算逻辑
 */
public class WheelViewProperty {

    // 条目间距倍数
    private float lineSpacingMultiplier = UIKitWheelViewContacts.DEFAULT_LINE_SPACE;

    /**
     * 每行条目文字的方位
     */
    private int textGravity = Gravity.CENTER;
    private float paddingLeft = 0;
    private float paddingRight = 0;

    // 每条文字的最大宽高
    private int maxTextHeight;
    private int maxTextWidth;

    /**
     * 设置字体
     */
    private Typeface typeface = Typeface.DEFAULT;

    private int drawCenterContentStart = 0;
    private int drawOutContentStart = 0;

    private int widthMeasureSpec;
    private int measuredHeight;
    private int measuredWidth;
    private float itemHeight;

    // 分割线颜色
    private int dividerColor;
    // 第一条线Y坐标值
    private float firstLineY;
    // 第二条线Y坐标值
    private float secondLineY;
    // 中间label绘制的Y坐标值
    private float centerY;



    private int textSize;
    private int unitTextSize;
    private int textColorOut;
    private int textColorCenter;

    private int radius;


    /**
     * Returns radius times the arc cosine of (radius - input) / radius, the arc length from one
     * end of the diameter to the point lying the input distance along it. With radius 101 and
     * input 101 the cosine argument is 0, giving 101 × π/2 ≈ 158.7. Inputs outside 0 to twice the
     * radius, or a radius of 0, make Math.acos return NaN.
     */
    public double arcLength(float angle){
        return Math.acos((radius - angle) / radius) * radius;
    }


    /**
     * Requires itemHeight and the width spec set first. The rows from first to last visible form
     * half a circumference h, so height is the diameter 2h/π and radius h/π, each truncated to
     * int. For itemHeight 40 and 9 visible items, h = 320, height 203 and radius 101; the divider
     * lines sit at 81.5 and 121.5, and with maxTextHeight 25 the center baseline is 121.5 − 7.5 −
     * offset = 114 − offset. Width is only the size part of the stored spec.
     */
    public void measure(int visibleItems, float centerContentOffset){
        //半圆的周长 = itemHeight * (mItemsVisible - 1);
        int halfRadius = (int) (itemHeight * (visibleItems - 1));
        measuredHeight = (int) (halfRadius * 2 / Math.PI);
        radius = (int) (halfRadius / Math.PI);
        measuredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        //计算两条横线 和 选中项画笔的基线Y位置
        firstLineY = (measuredHeight - itemHeight) / 2.0F;
        secondLineY = (measuredHeight + itemHeight) / 2.0F;
        centerY = secondLineY - (itemHeight - maxTextHeight) / 2.0F - centerContentOffset;
    }

    public float getCenterY(){
        return centerY;
    }

    public int getDividerColor(){
        return dividerColor;
    }

    public int getDrawCenterContentStart(){
        return drawCenterContentStart;
    }

    public int getDrawOutContentStart(){
        return drawOutContentStart;
    }

    public float getFirstLineY(){
        return firstLineY;
    }

    public float getItemHeight(){
        return itemHeight;
    }

    public float getLineSpacingMultiplier(){
        return lineSpacingMultiplier;
    }

    public int getMaxTextHeight(){
        return maxTextHeight;
    }

    public int getMaxTextWidth(){
        return maxTextWidth;
    }

    public int getMeasuredHeight(){
        return measuredHeight;
    }

    public int getMeasuredWidth(){
        return measuredWidth;
    }

    public float getPaddingLeft(){
        return paddingLeft;
    }

    public float getPaddingRight(){
        return paddingRight;
    }

    public int getRadius(){
        return radius;
    }

    public float getSecondLineY(){
        return secondLineY;
    }

    public int getTextColorCenter(){
        return textColorCenter;
    }

    public int getTextColorOut(){
        return textColorOut;
    }

    public int getTextGravity(){
        return textGravity;
    }

    public int getTextSize(){
        return textSize;
    }

    public Typeface getTypeface(){
        return typeface;
    }

    public int getUnitTextSize(){
        return unitTextSize;
    }

    public int getWidthMeasureSpec(){
        return widthMeasureSpec;
    }

    public void setCenterY(float centerY){
        this.centerY = centerY;
    }

    public void setDividerColor(int dividerColor){
        this.dividerColor = dividerColor;
    }

    public void setDrawCenterContentStart(int drawCenterContentStart){
        this.drawCenterContentStart = drawCenterContentStart;
    }

    public void setDrawOutContentStart(int drawOutContentStart){
        this.drawOutContentStart = drawOutContentStart;
    }

    public void setFirstLineY(float firstLineY){
        this.firstLineY = firstLineY;
    }

    /**
     * Reads the current multiplier and stored max text height, so it must run after both are set;
     * changing either later leaves itemHeight stale until this is called again. Example: 1.6 × 25
     * = 40.
     */
    public void setItemHeight(){
        this.itemHeight = lineSpacingMultiplier * maxTextHeight;
    }


    public void setLineSpacingMultiplier(float lineSpacingMultiplier){
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        judgeLineSpace();
    }

    public void setMaxTextHeight(int maxTextHeight){
        // Adds 2 to the given height, so 23 is stored as 25.
        this.maxTextHeight = maxTextHeight + 2;
    }

    public void setMaxTextWidth(int maxTextWidth){
        // Keeps the largest width ever passed; smaller values are ignored, so the maximum never
        // shrinks.
        if( maxTextWidth > this.maxTextWidth){
            this.maxTextWidth = maxTextWidth;
        }
    }

    public void setMeasuredHeight(int measuredHeight){
        this.measuredHeight = measuredHeight;
    }

    public void setMeasuredWidth(int measuredWidth){
        this.measuredWidth = measuredWidth;
    }

    public void setPaddingLeft(float paddingLeft){
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(float paddingRight){
        this.paddingRight = paddingRight;
    }

    public void setRadius(int radius){
        this.radius = radius;
    }

    public void setSecondLineY(float secondLineY){
        this.secondLineY = secondLineY;
    }

    public void setTextColorCenter(int textColorCenter){
        this.textColorCenter = textColorCenter;
    }

    public void setTextColorOut(int textColorOut){
        this.textColorOut = textColorOut;
    }

    public void setTextGravity(int textGravity){
        this.textGravity = textGravity;
    }

    public void setTextSize(int textSize){
        this.textSize = textSize;
    }

    public void setTypeface(Typeface typeface){
        this.typeface = typeface;
    }

    public void setUnitTextSize(int unitTextSize){
        this.unitTextSize = unitTextSize;
    }

    public void setWidthMeasureSpec(int widthMeasureSpec){
        this.widthMeasureSpec = widthMeasureSpec;
    }


    // 将间距倍数限制在 1.0 到 4.0 之间
    private void judgeLineSpace(){
        // Clamps the multiplier into 1.0 to 4.0, so 0.5 becomes 1.0 and 5 becomes 4.0.
        if (this.lineSpacingMultiplier < 1.0F){
            this.lineSpacingMultiplier = 1.0F;
        }else if (this.lineSpacingMultiplier > 4.0F){
            this.lineSpacingMultiplier = 4.0F;
        }
    }

}
