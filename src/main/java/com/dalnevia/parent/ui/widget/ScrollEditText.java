/*
 * Keeps vertical drags inside a scrollable EditText while its text can still scroll and hands them
 * to an enclosing scrolling parent at the edges or when the finger moves without the text
 * scrolling. dispatchTouchEvent resets per-gesture flags on each press, onScrollChanged records
 * that the text scrolled and whether it reached the top or maxScrollY, and onTouchEvent reads
 * those flags to toggle the parent's requestDisallowInterceptTouchEvent.
 */
package com.dalnevia.parent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 解决ScrollView 嵌套多个自带滑动条子类（listView,自定义ScrollEditText等）,
 * 三种滑动冲突(fling、点击、拖动)的问题
 */
public class ScrollEditText extends AppCompatEditText {
    /**
     * Content height plus paddings minus view height; zero or negative when all text fits.
     */
    public int maxScrollY;
    public boolean atScrollEdge = false;
    public boolean scrolled = false;
    /**
     * Raw screen Y latched on the first move of a gesture; 0 means not yet set.
     */
    public float downY = 0;

    public ScrollEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // 按下时重置滚动状态
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Reset in dispatch so the flags are clean before onTouchEvent or any scroll of the
            // new gesture.
            atScrollEdge = false;
            scrolled = false;
            downY = 0;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Computed after super so getLayout reflects the new size: layout 500 px, paddings 20 and
        // 20, view 300 px gives maxScrollY 240.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 最大可滚动距离
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        scrolled = true; // 标识只要是滚动了 就不是点击

        // t为当前的y偏移量即当前移动位置
        if (t == maxScrollY || t == 0) {
            // 可以滚到最顶部和最底部的意思
            getParent().requestDisallowInterceptTouchEvent(false);
            // Stays true until the next ACTION_DOWN, so onTouchEvent stops keeping the parent out
            // for the rest of the gesture.
            atScrollEdge = true; // 到达边界了
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handleEvent = super.onTouchEvent(event);

        // 未到边界时不让父控件拦截事件
        if (!atScrollEdge) {
            // Requested on every event, including the press, so the parent cannot take over the
            // drag while the text can still scroll.
            getParent().requestDisallowInterceptTouchEvent(true);
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Latched on the first move, not the press, since the press leaves downY at 0.
            if (downY == 0) downY = event.getRawY();
            // 移动超过20且自身未滚动时，交还给父控件处理
            if (Math.abs(downY - event.getRawY()) > 20
                    && !scrolled) {
                // First move at raw Y 400, later 425 with no text scroll: 25 > 20, so interception
                // goes back to the parent.
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return handleEvent;
    }

}
