/*
 * Manages a panel that slides up from the bottom edge of this ViewGroup: one drag content child
 * moves vertically, and any other children sit at their margins. The content's position is stored
 * as slideOffset in its LayoutParams. onLayout turns that offset into a top, and the drag callback
 * turns each new top back into an offset through applySlideOffset, so layout and dragging share
 * one value. Touches go through dragHelper; on release the callback picks a resting top from the
 * offset, the drag_header height and the vertical velocity, and computeScroll keeps redrawing
 * while it settles. A separate header view is moved into a container on the parent's bottom edge
 * when enough content shows, and removed when the content drops low.
 */
package cn.com.evsano.chargingpile.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.com.evsano.map.R;

/**
 * HorizontalDragView
 * 滑动布局
 * 说明： 只能是上下滑动
 */
public class HorizontalDragView extends ViewGroup {

    /**
     * The one child that is dragged and offset. It is set from the first inflated child or by
     * addView(View), and compared by identity in tryCaptureView and onLayout.
     */
    public View dragContent;
    private int pointerId = -1;
    public boolean laidOut = false;
    private final int defaultHeight = 100;

    public DragHelper dragHelper;
    public DragCallback dragCallback;
    public float dragOffset;
    public float minOffset;
    public float maxOffset;
    public float startY;
    public float lastY;
    public float startX;
    public boolean locked;
    public boolean dragEnabled = false;
    public float velocity;

    /**
     * 是否已展开完毕
     */
    public boolean expanded;


    public HorizontalDragView(Context context) {
        super(context);
        // Every constructor builds the drag helper, so dragHelper is non-null before any touch,
        // layout or computeScroll call reaches it.
        initDragHelper();
    }

    public HorizontalDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public HorizontalDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDragHelper();
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Inflated children get this class's params, with margins read from their attributes;
        // gravity stays NO_GRAVITY and slideOffset starts at 0, so inflated content begins hidden
        // below the bottom edge.
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    public ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Used by addView when a child has no params: it fills this view in both directions.
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are kept when the source has them. Only a source of this class also carries
        // gravity over, and slideOffset always restarts at 0.
        return p instanceof LayoutParams
                ? new LayoutParams((LayoutParams) p)
                : p instanceof MarginLayoutParams
                ? new LayoutParams((MarginLayoutParams) p)
                : new LayoutParams(p);
    }

    /**
     * Per-child margins plus the drag state that onLayout reads; the casts in onMeasure, onLayout
     * and getDragOffset rely on every child holding this type.
     */
    public static class LayoutParams extends MarginLayoutParams {
        private static final int FLAG_TOP = 0x01;
        private static final int FLAG_MIDDLE = 0x02;
        private static final int FLAG_BOTTOM = 0x04;

        /**
         * Fraction of the drag content's height showing above this view's bottom edge: 0 is fully
         * hidden, 1 is fully shown.
         */
        public float slideOffset;
        public boolean pinned;

        public int gravity = Gravity.NO_GRAVITY;
        public int order;

        public LayoutParams(@NonNull Context c, @Nullable AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height){
            super(width, height);
        }

        public LayoutParams(int width, int height, int gravity){
            this(width, height);
            this.gravity = gravity;
        }

        public LayoutParams(@NonNull LayoutParams source) {
            super(source);
            this.gravity = source.gravity;
        }

        public LayoutParams(@NonNull ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(@NonNull MarginLayoutParams source) {
            super(source);
        }
    }

    @Override
    public boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Rejecting other param types makes ViewGroup convert them through generateLayoutParams(p)
        // when a child is added.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Only the first inflated child becomes the drag content; with no children it stays null.
        dragContent = getChildAt(0);

    }

    /**
     * 添加拖动的内容
     */
    @Override
    public void addView(View view) {
        // The newest view replaces dragContent, while earlier children stay attached and are laid
        // out as ordinary children from then on.
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT));
        }
        dragContent = view;

        super.addView(view);
        // The current header is detached each time content is added; addContentWithHeader attaches
        // a header again afterwards.
        removeHeader();
    }

    public boolean isExpanded(){
        return expanded;
    }


    public DragViewCallback dragViewCallback;

    /**
     * Each method receives dragContent. Collapsed and expanded fire when a release, expand or
     * closeDrag picks a state, moving fires on every ACTION_MOVE reaching onTouchEvent, and
     * opening fires when a release snaps to the full content height.
     */
    public interface DragViewCallback{
        void onDragCollapsed(View view);
        void onDragExpanded(View view);
        void onDragMoving(View view);
        void onDragOpening(View view);
    }

    public void setDragCallback(DragViewCallback callback){
        dragViewCallback = callback;
    }


    /**
     * 初始化拖动处理
     */
    public void initDragHelper() {
        // The callback is built first, the helper is made with it, and then the helper is handed
        // back so the callback can settle the released view.
        dragCallback = new DragCallback();
        dragHelper = new DragHelper(getContext(), this, dragCallback);
        dragCallback.setDragHelper(dragHelper);
    }


    /**
     * Lets dragHelper capture only dragContent, bounds its movement, and turns each move and
     * release into offset and state changes.
     */
    public class DragCallback extends DragHelper.Callback {
        private DragHelper dragHelper;

        private DragCallback() {}

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            //  仅捕获可以拖动的内容
            return isDragContent(view);
        }

        @Override
        public int clampViewPosition(View child, int top, int dy) {
            // Keeps the top between the parent height minus the child height and the parent
            // height. For example, with a parent of 1000 and a child of 600, the top stays between
            // 400 (fully shown) and 1000 (hidden below the edge).
            int canheight = getHeight();
            return Math.max(canheight - child.getHeight(), Math.min(top, canheight));
        }

        @Override
        public int getViewDragRange(View child) {
            // The range is the child height capped at this view's height; for example, a parent of
            // 1000 and a child of 1200 give 1000.
            return child.getHeight() >= getHeight() ? getHeight() : child.getHeight();
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // The offset comes from how far the top sits above the bottom edge. For example, a
            // parent of 1000, a child of 600 and a top of 700 give (1000 - 700) / 600 = 0.5.
            int contentHeight = changedView.getHeight();
            int parentHeight = getHeight();
            float slide = (float) (parentHeight - changedView.getTop()) / contentHeight;
            applySlideOffset(changedView, slide);
            // The content is hidden only when the offset is exactly 0, that is, when its top lies
            // on the bottom edge.
            changedView.setVisibility(slide == 0 ? View.INVISIBLE : View.VISIBLE);
            invalidate();
        }

        @Override
        public void onViewReleased(@androidx.annotation.NonNull View releasedChild, float xvel, float yvel) {
            // Reads the offset stored by the last position change. An offset of 1 or more returns
            // without settling, leaving the view where it was let go.
            float dragOffset = getDragOffset(releasedChild);
            int childHeight = releasedChild.getHeight();
            int headerHeight = getHeaderHeight(releasedChild);
            if (dragOffset >= 1) {
                return;
            }
            int top;
            // The upper band needs the offset above 0.1 and above the header ratio; without a
            // drag_header the ratio is 0, so only 0.1 counts.
            if (dragOffset > 0.1 && dragOffset > computeDragRatio(releasedChild)) {
                // A velocity of 0 falls through to the collapsing branch, like a downward fling.
                if (yvel < 0) {
                    // 自动展开
                    top = getNeedExhead() - childHeight;
                    if (null != dragViewCallback){
                        dragViewCallback.onDragOpening(dragContent);
                    }
                } else {
                    // 自动折叠
                    top = getNeedExhead() - headerHeight;
                    // In the upper band a downward release rests with only the header above the
                    // visible bottom; when the header height is 0 that target is a full collapse,
                    // so only then is the state cleared.
                    resetDragScroll();
                    if (headerHeight == 0){
                        expanded = false;
                        if (null != dragViewCallback){
                            dragViewCallback.onDragCollapsed(dragContent);
                        }
                    } else {
                        if (null != dragViewCallback){
                            dragViewCallback.onDragExpanded(dragContent);
                        }
                    }
                }
            } else {
                // In the lower band an upward release rests with just the header showing, and any
                // other release hides the content at the visible bottom.
                if (yvel < 0) {
                    // 自动展开
                    top = getNeedExhead() - headerHeight;
                    if (null != dragViewCallback){
                        dragViewCallback.onDragExpanded(dragContent);
                    }
                } else {
                    // 自动折叠
                    top = getNeedExhead() ;
                    expanded = false;
                    resetDragScroll();
                    if (null != dragViewCallback){
                        dragViewCallback.onDragCollapsed(dragContent);
                    }
                }
            }
            // The target top is in this view's coordinates and x stays 0; computeScroll drives the
            // movement frame by frame.
            dragHelper.settleCapturedViewAt(0, top);
            invalidate();
        }

        private float computeDragRatio(View view) {
            View cview = view.findViewById(R.id.drag_header);
            if (cview == null) {
                return 0;
            }
            int h = cview.getHeight();
            // For example, a header of 150, a top of 0 in the parent, a window y of 250 and a
            // height of 2000 give (150 - 0 + 250) / 2000 = 0.2.
            return (float) ((h - getTop() + getParentY()) ) / getHeight();
        }

        public void setDragHelper(DragHelper dragHelper) {
            this.dragHelper = dragHelper;
        }
    }




    /**
     * 得到控件的滑动偏移量
     */
    public float getDragOffset(View view) {
        // Valid only for children of this view, whose params are this class's LayoutParams.
        return ((LayoutParams) view.getLayoutParams()).slideOffset;
    }


    /**
     * 得到本view在窗口中的Y坐标
     */
    private int getParentY() {
        // Y of this view's top within its window; it shifts the header ratio used when a drag is
        // released.
        int[] location = new int[2];
        getLocationInWindow(location); //获取在当前窗口内的坐标
        return location[1];
    }

    /**
     * 获取可见区域底部到本view顶部的距离
     */
    private int getNeedExhead() {
        // The result is 0 when the context is not an Activity, so targets are then measured from
        // this view's own top.
        int res = 0;
        if (getContext() instanceof Activity){
            Activity activity = (Activity)getContext();
            Point realSize = new Point();
            activity.getWindowManager().getDefaultDisplay().getRealSize(realSize);

            int[] loc = new int[2];
            getLocationOnScreen(loc);
            int top = loc[1];
            Rect viewRect = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(viewRect);
            // For example, a view top at screen y 200 and a visible frame bottom of 1800 give
            // 1600; the visible frame excludes system bars and an on-screen keyboard, so targets
            // rest above them.
            res = -top + viewRect.bottom;
        }
        return res;
    }


    /**
     * 获取头部高度
     */
    public int getHeaderHeight(View view) {
        // Returns 0 when there is no view or no drag_header child.
        if (view == null) return 0;
        View child = view.findViewById(R.id.drag_header);
        if (child == null){
            return 0;
        }
        // A header not yet laid out (height 0) reports 0, so callers treat it as absent; otherwise
        // the measured height is used.
        if(child.getHeight()==0){
            return child.getHeight();
        }
        return child.getMeasuredHeight();
    }

    /**
     * 检查是否是包体viewitem
     */
    private boolean isDragContentChild(View view) {
        // Identity check; a null view never matches, even when no content is set.
        if (view == null) return false;
        return view == dragContent;
    }


    public View getDragContentView() {
        return dragContent;
    }

    public boolean isDragContent(View view) {
        return view == dragContent;
    }

    /**
     * 折叠view，相当于隐藏
     */
    public void collapseView(View view, boolean slide) {
        if (view == null) return;
        // Without slide the view is only made invisible; its offset stays, and onLayout sets
        // visibility from the offset again on the next pass.
        if (slide) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            // For example, a height of 1000 gives a target of 1000, which puts
            // the content's top at the bottom edge, an offset of 0.
            int top = getHeight();
            dragHelper.captureAndSettle(view, 0, top) ;
        } else {
            view.setVisibility(INVISIBLE);
        }
        invalidate();
    }

    /**
     * 展开view
     */
    public void expandView(View view, final boolean slide) {
        if (view == null) return;
        if (slide) {
            LayoutParams lp = (LayoutParams) view.getLayoutParams();
            int parentHeight = getParentY();
            int targetTop = 0;
            // The resting height is the header's, so by default only the header row rests above
            // the visible bottom.
            int childHeight = getHeaderHeight(view);
            if(childHeight==0){
                // Falls back to the content's own height.
                childHeight = view.getHeight();
            }
            if(childHeight==0){
                // 尚未完成布局，稍后重试
                this.post(() -> expandView(view, slide));
                return ;
            }
            // For example, a visible bottom 1600 below this view's top and a header of 120 give a
            // target top of 1480.
            targetTop = getNeedExhead() - childHeight ;
            dragHelper.captureAndSettle(view, 0, targetTop);
        } else {
            // Only visibility changes here; the offset stays, so onLayout may hide the view again
            // if its offset is 0.
            view.setVisibility(VISIBLE);

        }
        invalidate();
    }


    @Override
    public void computeScroll() {
        // Redraws on each animation frame while the helper reports that settling is still under
        // way.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
        super.computeScroll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The helper's decision is returned, but every event passing through first stops the
        // parent from intercepting, so an enclosing scroller cannot take the gesture away.
        final boolean interceptForDrag = dragHelper.shouldInterceptTouchEvent(event);
        ViewParent parent = this.getParent();
        if(parent!=null){
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return interceptForDrag;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any exception from the helper is logged and the event is still treated as handled below.
        try {
            dragHelper.processTouchEvent(event);
        } catch (Exception ex){
            Log.e("d", ex.getMessage());
        }
        // Moving fires for every move event that reaches here, whether or not a drag is in
        // progress.
        if (event.getAction() == MotionEvent.ACTION_MOVE){
            if (null != dragViewCallback){
                dragViewCallback.onDragMoving(dragContent);
            }
        }

        // Consumes the event only while a drag is active.
        return dragHelper.isDragging();
    }

    /**
     * The state flag and the expanded callback are set at once, before the slide finishes or even
     * starts if expandView posts a retry.
     */
    public void expand() {
        expanded = true;
        expandView(dragContent, true);
        if (null != dragViewCallback){
            dragViewCallback.onDragExpanded(dragContent);
        }

        resetDragScroll();
    }

    /**
     * Slides the content down to offset 0, empties evalutaion_group if this view's tree holds one,
     * and reports collapsed before the slide ends.
     */
    public void closeDrag() {
        expanded = false;
        showDragContent();
        ViewGroup gp = findViewById(R.id.evalutaion_group);
        if (gp != null) gp.removeAllViews();
        if (null != dragViewCallback){
            dragViewCallback.onDragCollapsed(dragContent);
        }
    }

    private void showDragContent() {
        resetDragScroll();
        collapseView(dragContent, true);
    }

    private final int mHeaderTop2 = -1;
    /**
     * Top of drag_header within its own parent, or 0 when there is no view or no header.
     */
    private int getHeaderTop(View view) {
        if (view == null) return 0;
        View child = view.findViewById(R.id.drag_header);
        if (child == null){
            return 0;
        }
        return child.getTop();
    }

    /**
     * Scrolls the content back to its top so content opened again starts from the beginning; it is
     * called on the collapsing paths and in expand.
     */
    private void resetDragScroll() {
        if (dragContent == null) return;
        if (dragContent.getScrollY() != 0){
            dragContent.scrollTo(0, 0);
        }
    }


    //////////////// 内容区关联的header界面 //////////////////
    public View headerView = null;
    /**
     * Created once by attachHeader and added to this view's parent, filling it; the header is
     * aligned to its bottom.
     */
    public RelativeLayout headerContainer = null;

    /**
     * 带有头部的拖动内容
     */
    public void addContentWithHeader(View view, View header) {
        // The header is hidden first so that attachHeader, which skips a visible header, will add
        // it.
        if (header != null){
            header.setVisibility(INVISIBLE);
        }
        removeHeader();
        addView(view);
        // Assigned after addView so that addView's removeHeader detaches the old header, not this
        // one.
        headerView = header;
        attachHeader();
    }

    /**
     * Hides the header and detaches it from its parent, but keeps the reference so attachHeader
     * can add it again.
     */
    private void removeHeader() {
        if (headerView != null){
            ViewParent parent = headerView.getParent();
            headerView.setVisibility(INVISIBLE);
            if (parent != null){
                ViewGroup pp = (ViewGroup)parent;
                pp.removeView(headerView);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int top, int r, int b) {
        this.laidOut = true;
        // The drag content's top is derived from its offset. For example, a parent of 1000, a
        // child of 600 and an offset of 0.5 give a top of 700.
        final int parentHeight = getMeasuredHeight();

        int layoutTop;
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);

            if (child.getVisibility() == GONE) continue;

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            if (isDragContentChild(child)) {
                final int childWidth = child.getMeasuredWidth();
                final int childHeight = child.getMeasuredHeight();

                layoutTop = parentHeight - (int) (childHeight * lp.slideOffset);
                // Recomputes the offset from the truncated top. For example, a child of 333 at 0.5
                // gets a top of 834, so 166 / 333 = 0.4985 is stored and matches the pixels.
                float newOffset = (float) (parentHeight - layoutTop) / childHeight;
                final boolean changeOffset = newOffset != lp.slideOffset;

                child.layout(
                        getPaddingLeft() + lp.leftMargin,
                        layoutTop,
                        getPaddingLeft() + lp.leftMargin + childWidth,
                        layoutTop + childHeight);
                if (changeOffset) {
                    applySlideOffset(child, newOffset);
                }

                // Any offset above 0 makes the content visible; 0 or below hides it.
                final int newVisibility = lp.slideOffset > 0 ? VISIBLE : INVISIBLE;
                if (child.getVisibility() != newVisibility){
                    child.setVisibility(newVisibility);
                }
            } else {
                // Other children sit at the left padding plus margin and at their top margin,
                // whatever the drag state.
                child.layout(
                        getPaddingLeft() + lp.leftMargin,
                        lp.topMargin,
                        getPaddingLeft() + lp.leftMargin + child.getMeasuredWidth(),
                        lp.topMargin + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This view's size comes from View's default measuring, which takes the size offered by
        // the parent; children are measured afterwards and do not affect it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int childCount = getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;

            final LayoutParams lp = (LayoutParams) child.getLayoutParams();

            final int horizontalMargin = lp.leftMargin + lp.rightMargin;
            final int verticalMargin = lp.topMargin + lp.bottomMargin;

            // Margins are subtracted from the space offered to each child; padding is not.
            child.measure(
                    getChildMeasureSpec(widthMeasureSpec, horizontalMargin, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, verticalMargin, lp.height)
            );
        }

    }

    public void applySlideOffset(View child, float slideOffset) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // Returning on an equal value means the hook and the header logic run only on real
        // changes.
        if (slideOffset == lp.slideOffset){
            return;
        }

        lp.slideOffset = slideOffset;

        // The overridable hook runs after the new offset is stored and before the header is moved.
        this.onDragOffsetChanged(child, slideOffset);
        if (headerView != null && dragContent != null){
            int headerHeight = headerView.getHeight();
            int top = dragContent.getTop();
            int offset = getHeight() - top;
            // Hysteresis based on the content's visible height: below the header height the header
            // is removed, above 1.5 times it is attached, and in between nothing changes. For
            // example, a header of 100 is removed below 100 px and added above 150 px.
            if (offset < headerHeight){
                removeHeader();
            }

            if (offset > headerHeight * 1.5){
                attachHeader();
            }

        }
    }

    /**
     * The container is made once and placed in this view's parent, which must be a ViewGroup.
     */
    private void attachHeader() {
        if (headerContainer == null){
            final ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            headerContainer = new RelativeLayout(getContext());
            ViewParent parent = getParent();
            if (parent != null) {
                ViewGroup vp = (ViewGroup)parent;
                vp.addView(headerContainer, lp);
            }
        }

        // Only a hidden header is added, and only into an empty container, so repeated calls while
        // it is shown do nothing.
        if (headerView == null || headerView.getVisibility() == VISIBLE) {
            return;
        }
        if (headerView == null || headerContainer.getChildCount() != 0) {
            return;
        }
        // Detaches the header from any other parent before adding it, since a view can have only
        // one parent.
        if (headerView.getParent() != null) {
            removeHeader();
        }
        // The header spans the container's width, wraps its own height, and sits on the bottom
        // edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        headerContainer.addView(headerView, lp);
        headerView.setVisibility(VISIBLE);
    }

    /**
     * 滑动改变事件
     */
    public void onDragOffsetChanged(View view, float offset) {

    }
}
