// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout, not served). The served 2.0.5 kernel layout is a support-library build that cannot load next to AndroidX, so this is a plain pull-to-refresh layout implementing the kernel's RefreshLayout api: header above the content, footer below it, drag down to refresh, drag up or scroll to the end to load more. State lives in the fields under the shrunk names callers use: B0 state, A0 vice state, b spinner, k0 header height, K0 rebound animator, z0 kernel (k_2: d = setState, b = moveSpinner), F0 attached, f rebound duration, q0 header max drag rate, A refresh enabled, j last touch x, y0 the view to post on, e0 multi listener; k = finishRefresh, h = finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshComponent;
import com.scwang.smart.refresh.layout.api.RefreshContent;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnMultiListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    protected static DefaultRefreshHeaderCreator sHeaderCreator;
    protected static DefaultRefreshFooterCreator sFooterCreator;

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /** state */
    public RefreshState B0 = RefreshState.None;
    /** vice state: the state an animation is heading for */
    public RefreshState A0 = RefreshState.None;
    /** spinner: content offset, > 0 pulled down, < 0 pulled up */
    public int b;
    /** header height (px) */
    public int k0;
    /** footer height (px) */
    public int footerHeight;
    /** rebound animator */
    public ValueAnimator K0;
    /** kernel */
    public RefreshKernel z0 = new k_2();
    /** attached to a window */
    public boolean F0;
    /** rebound duration (ms) */
    public int f = 300;
    /** header max drag rate */
    public float q0 = 2.5f;
    /** refresh enabled */
    public boolean A = true;
    /** last touch x */
    public float j;
    /** the view to post on */
    public View y0 = this;

    protected boolean enableLoadMore = true;
    protected boolean enableAutoLoadMore = true;
    protected boolean enableLoadMoreWhenContentNotFull = false;
    protected boolean noMoreData = false;
    protected float dragRate = 0.5f;
    protected float headerTriggerRate = 1f;
    protected Interpolator reboundInterpolator = new DecelerateInterpolator();

    protected RefreshHeader header;
    protected RefreshFooter footer;
    protected View content;
    protected OnRefreshListener refreshListener;
    protected OnLoadMoreListener loadMoreListener;
    /** multi listener */
    public OnMultiListener e0;

    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    private final ViewTreeObserver.OnScrollChangedListener scrollListener = this::checkAutoLoadMore;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        k0 = (int) (60 * density);
        footerHeight = (int) (60 * density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- children ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader && header == null) header = (RefreshHeader) child;
            else if (child instanceof RefreshFooter && footer == null) footer = (RefreshFooter) child;
            else if (content == null) content = child;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        F0 = true;
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (!(child instanceof RefreshComponent)) {
                    content = child;
                    break;
                }
            }
        }
        if (header == null && sHeaderCreator != null) setRefreshHeader(sHeaderCreator.createRefreshHeader(getContext(), this));
        if (footer == null && sFooterCreator != null) setRefreshFooter(sFooterCreator.createRefreshFooter(getContext(), this));
        if (header != null) header.onInitialized(z0, k0, (int) (k0 * q0));
        if (footer != null) footer.onInitialized(z0, footerHeight, (int) (footerHeight * 2f));
        getViewTreeObserver().addOnScrollChangedListener(scrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        F0 = false;
        getViewTreeObserver().removeOnScrollChangedListener(scrollListener);
        if (K0 != null) {
            K0.cancel();
            K0 = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (content != null) {
            content.measure(getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), content.getLayoutParams().width),
                getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), content.getLayoutParams().height));
        }
        if (header != null) {
            header.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(k0, MeasureSpec.EXACTLY));
        }
        if (footer != null) {
            footer.getView().measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        }
        int measuredHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || content == null
            ? height : Math.min(height > 0 ? height : Integer.MAX_VALUE, content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(measuredHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int bottom) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        if (content != null) {
            content.layout(left, top + b, left + content.getMeasuredWidth(), top + b + content.getMeasuredHeight());
        }
        if (header != null) {
            View v = header.getView();
            v.layout(0, b - k0, v.getMeasuredWidth(), b);
        }
        if (footer != null) {
            View v = footer.getView();
            int h = getMeasuredHeight();
            v.layout(0, h + b, v.getMeasuredWidth(), h + b + footerHeight);
        }
    }

    // ---- touch ----

    private boolean canContentScrollUp() {
        return content != null && content.canScrollVertically(-1);
    }

    private boolean canContentScrollDown() {
        return content != null && content.canScrollVertically(1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                j = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (B0 != RefreshState.None) break;
                if (dy > touchSlop && A && !canContentScrollUp()) dragging = true;
                else if (dy < -touchSlop && enableLoadMore && !noMoreData && !canContentScrollDown()) dragging = true;
                if (dragging) lastY = ev.getY();
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!dragging) return super.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                j = ev.getX();
                int next = (int) (b + dy * dragRate);
                if (b >= 0 && next < 0 && !enableLoadMore) next = 0;
                if (b <= 0 && next > 0 && !A) next = 0;
                next = Math.max(Math.min(next, (int) (k0 * q0)), -(int) (footerHeight * 2f));
                moveSpinner(next, true);
                if (next > 0) setState(next >= k0 * headerTriggerRate ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                else if (next < 0) setState(-next >= footerHeight ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                if (B0 == RefreshState.ReleaseToRefresh) {
                    if (header != null) header.onReleased(this, k0, (int) (k0 * q0));
                    startRefresh(true);
                } else if (B0 == RefreshState.ReleaseToLoad) {
                    startLoadMore(true);
                } else {
                    setState(RefreshState.None);
                    animSpinner(0);
                }
                return true;
        }
        return true;
    }

    // ---- engine ----

    protected void moveSpinner(int spinner, boolean isDragging) {
        if (b == spinner) return;
        b = spinner;
        if (header != null && spinner >= 0) {
            header.onMoving(isDragging, spinner * 1f / Math.max(k0, 1), spinner, k0, (int) (k0 * q0));
        }
        if (footer != null && spinner <= 0) {
            footer.onMoving(isDragging, -spinner * 1f / Math.max(footerHeight, 1), -spinner, footerHeight, footerHeight * 2);
        }
        requestLayout();
    }

    protected ValueAnimator animSpinner(int target) {
        if (K0 != null) K0.cancel();
        if (b == target) {
            K0 = null;
            return null;
        }
        ValueAnimator animator = ValueAnimator.ofInt(b, target);
        animator.setDuration(f);
        animator.setInterpolator(reboundInterpolator);
        animator.addUpdateListener(a -> moveSpinner((int) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (K0 == animation) K0 = null;
            }
        });
        K0 = animator;
        animator.start();
        return animator;
    }

    protected void setState(RefreshState state) {
        RefreshState old = B0;
        if (old == state) return;
        B0 = state;
        A0 = state;
        if (header != null) header.onStateChanged(this, old, state);
        if (footer != null) footer.onStateChanged(this, old, state);
        if (e0 != null) e0.onStateChanged(this, old, state);
    }

    public void setViceState(RefreshState state) {
        A0 = state;
    }

    /** finishRefresh */
    public RefreshLayout k() {
        return finishRefresh();
    }

    /** finishLoadMore */
    public RefreshLayout h() {
        return finishLoadMore();
    }

    public boolean n(boolean enable) {
        return enable;
    }

    /** Goes to Refreshing; notify = call the refresh listener. */
    public void setStateRefreshing(boolean notify) {
        startRefresh(notify);
    }

    private void startRefresh(boolean notify) {
        setState(RefreshState.Refreshing);
        animSpinner(k0);
        if (header != null) header.onStartAnimator(this, k0, (int) (k0 * q0));
        if (notify) {
            if (refreshListener != null) refreshListener.onRefresh(this);
            if (e0 != null) e0.onRefresh(this);
        }
    }

    private void startLoadMore(boolean notify) {
        setState(RefreshState.Loading);
        animSpinner(-footerHeight);
        if (footer != null) footer.onStartAnimator(this, footerHeight, footerHeight * 2);
        if (notify) {
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            if (e0 != null) e0.onLoadMore(this);
        }
    }

    /** Scrolling the content to its end loads more, when it can scroll at all. */
    private void checkAutoLoadMore() {
        if (!enableAutoLoadMore || !enableLoadMore || noMoreData || B0 != RefreshState.None || content == null) return;
        boolean scrollable = content.canScrollVertically(-1) || content.canScrollVertically(1);
        if (!scrollable && !enableLoadMoreWhenContentNotFull) return;
        if (scrollable && !canContentScrollDown()) {
            setState(RefreshState.Loading);
            if (footer != null) footer.onStartAnimator(this, footerHeight, footerHeight * 2);
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
            if (e0 != null) e0.onLoadMore(this);
        }
    }

    // ---- RefreshLayout ----

    @NonNull @Override public RefreshLayout setFooterHeight(float dp) { return setFooterHeightPx((int) (dp * getResources().getDisplayMetrics().density)); }
    @NonNull @Override public RefreshLayout setFooterHeightPx(int px) { footerHeight = px; requestLayout(); return this; }
    @NonNull @Override public RefreshLayout setHeaderHeight(float dp) { return setHeaderHeightPx((int) (dp * getResources().getDisplayMetrics().density)); }
    @NonNull @Override public RefreshLayout setHeaderHeightPx(int px) { k0 = px; requestLayout(); return this; }
    @NonNull @Override public RefreshLayout setHeaderInsetStart(float dp) { return this; }
    @NonNull @Override public RefreshLayout setHeaderInsetStartPx(int px) { return this; }
    @NonNull @Override public RefreshLayout setFooterInsetStart(float dp) { return this; }
    @NonNull @Override public RefreshLayout setFooterInsetStartPx(int px) { return this; }
    @NonNull @Override public RefreshLayout setDragRate(float rate) { dragRate = rate; return this; }
    @NonNull @Override public RefreshLayout setHeaderMaxDragRate(float rate) { q0 = rate; return this; }
    @NonNull @Override public RefreshLayout setFooterMaxDragRate(float rate) { return this; }
    @NonNull @Override public RefreshLayout setHeaderTriggerRate(float rate) { headerTriggerRate = rate; return this; }
    @NonNull @Override public RefreshLayout setFooterTriggerRate(float rate) { return this; }
    @NonNull @Override public RefreshLayout setReboundInterpolator(@NonNull Interpolator interpolator) { reboundInterpolator = interpolator; return this; }
    @NonNull @Override public RefreshLayout setReboundDuration(int duration) { f = duration; return this; }
    @NonNull @Override public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer) { return setRefreshFooter(footer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); }

    @NonNull @Override public RefreshLayout setRefreshFooter(@NonNull RefreshFooter footer, int width, int height) {
        if (this.footer != null) removeView(this.footer.getView());
        this.footer = footer;
        addView(footer.getView(), new LayoutParams(width, height));
        if (noMoreData) footer.setNoMoreData(true);
        return this;
    }

    @NonNull @Override public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header) { return setRefreshHeader(header, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT); }

    @NonNull @Override public RefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (this.header != null) removeView(this.header.getView());
        this.header = header;
        addView(header.getView(), 0, new LayoutParams(width, height));
        return this;
    }

    @NonNull @Override public RefreshLayout setRefreshContent(@NonNull View content) { return setRefreshContent(content, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT); }

    @NonNull @Override public RefreshLayout setRefreshContent(@NonNull View content, int width, int height) {
        if (this.content != null) removeView(this.content);
        this.content = content;
        addView(content, new LayoutParams(width, height));
        return this;
    }

    @NonNull @Override public RefreshLayout setEnableRefresh(boolean enabled) { A = enabled; return this; }
    @NonNull @Override public RefreshLayout setEnableLoadMore(boolean enabled) { enableLoadMore = enabled; return this; }
    @NonNull @Override public RefreshLayout setEnableAutoLoadMore(boolean enabled) { enableAutoLoadMore = enabled; return this; }
    @NonNull @Override public RefreshLayout setEnableHeaderTranslationContent(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableFooterTranslationContent(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableOverScrollBounce(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnablePureScrollMode(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableScrollContentWhenRefreshed(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) { enableLoadMoreWhenContentNotFull = enabled; return this; }
    @NonNull @Override public RefreshLayout setEnableOverScrollDrag(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableFooterFollowWhenNoMoreData(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableClipHeaderWhenFixedBehind(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableClipFooterWhenFixedBehind(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setEnableNestedScroll(boolean enabled) { return this; }
    @NonNull @Override public RefreshLayout setFixedHeaderViewId(int id) { return this; }
    @NonNull @Override public RefreshLayout setFixedFooterViewId(int id) { return this; }
    @NonNull @Override public RefreshLayout setHeaderTranslationViewId(int id) { return this; }
    @NonNull @Override public RefreshLayout setFooterTranslationViewId(int id) { return this; }
    @NonNull @Override public RefreshLayout setDisableContentWhenRefresh(boolean disable) { return this; }
    @NonNull @Override public RefreshLayout setDisableContentWhenLoading(boolean disable) { return this; }
    @NonNull @Override public RefreshLayout setOnRefreshListener(OnRefreshListener listener) { refreshListener = listener; return this; }
    @NonNull @Override public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) { loadMoreListener = listener; enableLoadMore = enableLoadMore || listener != null; return this; }

    @NonNull @Override public RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
        return this;
    }

    @NonNull @Override public RefreshLayout setOnMultiListener(OnMultiListener listener) { e0 = listener; return this; }
    @NonNull @Override public RefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider boundary) { return this; }

    @NonNull @Override public RefreshLayout setPrimaryColors(int... colors) {
        if (header != null) header.setPrimaryColors(colors);
        if (footer != null) footer.setPrimaryColors(colors);
        return this;
    }

    @NonNull @Override public RefreshLayout setPrimaryColorsId(int... ids) {
        int[] colors = new int[ids.length];
        for (int i = 0; i < ids.length; i++) colors[i] = androidx.core.content.ContextCompat.getColor(getContext(), ids[i]);
        return setPrimaryColors(colors);
    }

    @NonNull @Override public RefreshLayout finishRefresh() { return finishRefresh(0, true, null); }
    @NonNull @Override public RefreshLayout finishRefresh(int delayed) { return finishRefresh(delayed, true, null); }
    @NonNull @Override public RefreshLayout finishRefresh(boolean success) { return finishRefresh(0, success, null); }

    /** Ends a refresh after delayed ms; noMoreData (when given) sets the no-more-data mark. */
    @NonNull @Override public RefreshLayout finishRefresh(int delayed, final boolean success, final Boolean noMore) {
        postDelayed(() -> {
            if (B0 == RefreshState.Refreshing || A0 == RefreshState.Refreshing) {
                setState(RefreshState.RefreshFinish);
                int wait = header != null ? header.onFinish(this, success) : 0;
                if (e0 != null && header != null) e0.onHeaderFinish(header, success);
                postDelayed(() -> {
                    setState(RefreshState.None);
                    animSpinner(0);
                }, Math.max(wait, 0));
            }
            if (noMore != null) setNoMoreData(noMore);
        }, Math.max(delayed, 0));
        return this;
    }

    @NonNull @Override public RefreshLayout finishRefreshWithNoMoreData() { return finishRefresh(0, true, Boolean.TRUE); }
    @NonNull @Override public RefreshLayout finishLoadMore() { return finishLoadMore(0, true, false); }
    @NonNull @Override public RefreshLayout finishLoadMore(int delayed) { return finishLoadMore(delayed, true, false); }
    @NonNull @Override public RefreshLayout finishLoadMore(boolean success) { return finishLoadMore(0, success, false); }

    @NonNull @Override public RefreshLayout finishLoadMore(int delayed, final boolean success, final boolean noMore) {
        postDelayed(() -> {
            if (B0 == RefreshState.Loading || B0 == RefreshState.ReleaseToLoad || B0 == RefreshState.PullUpToLoad) {
                setState(RefreshState.LoadFinish);
                if (footer != null) footer.onFinish(this, success);
                if (e0 != null && footer != null) e0.onFooterFinish(footer, success);
                setState(RefreshState.None);
                animSpinner(0);
            }
            if (noMore) setNoMoreData(true);
        }, Math.max(delayed, 0));
        return this;
    }

    @NonNull @Override public RefreshLayout finishLoadMoreWithNoMoreData() { return finishLoadMore(0, true, true); }

    @NonNull @Override public RefreshLayout closeHeaderOrFooter() {
        setState(RefreshState.None);
        animSpinner(0);
        return this;
    }

    @NonNull @Override public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) footer.setNoMoreData(noMoreData);
        return this;
    }

    @NonNull @Override public RefreshLayout resetNoMoreData() { return setNoMoreData(false); }
    @Override public RefreshHeader getRefreshHeader() { return header; }
    @Override public RefreshFooter getRefreshFooter() { return footer; }
    @NonNull @Override public RefreshState getState() { return B0; }
    @NonNull @Override public ViewGroup getLayout() { return this; }
    @Override public boolean autoRefresh() { return autoRefresh(F0 ? 0 : 400, f, (q0 + headerTriggerRate) / 2, false); }
    @Override public boolean autoRefresh(int delayed) { return autoRefresh(delayed, f, (q0 + headerTriggerRate) / 2, false); }
    @Override public boolean autoRefreshAnimationOnly() { return autoRefresh(F0 ? 0 : 400, f, (q0 + headerTriggerRate) / 2, true); }

    @Override public boolean autoRefresh(int delayed, final int duration, final float dragRate, final boolean animationOnly) {
        if (B0 != RefreshState.None || !A) return false;
        setViceState(RefreshState.Refreshing);
        Runnable start = () -> {
            setState(RefreshState.PullDownToRefresh);
            setState(RefreshState.ReleaseToRefresh);
            startRefresh(!animationOnly);
        };
        if (delayed > 0) postDelayed(start, delayed); else start.run();
        return true;
    }

    @Override public boolean autoLoadMore() { return autoLoadMore(0, f, 1f, false); }
    @Override public boolean autoLoadMore(int delayed) { return autoLoadMore(delayed, f, 1f, false); }
    @Override public boolean autoLoadMoreAnimationOnly() { return autoLoadMore(0, f, 1f, true); }

    @Override public boolean autoLoadMore(int delayed, int duration, float dragRate, final boolean animationOnly) {
        if (B0 != RefreshState.None || !enableLoadMore || noMoreData) return false;
        Runnable start = () -> startLoadMore(!animationOnly);
        if (delayed > 0) postDelayed(start, delayed); else start.run();
        return true;
    }

    @Override public boolean isRefreshing() { return B0 == RefreshState.Refreshing; }
    @Override public boolean isLoading() { return B0 == RefreshState.Loading; }

    /** The kernel handed to headers and footers: d = setState, b = moveSpinner. */
    public class k_2 implements RefreshKernel {
        @NonNull @Override public RefreshLayout getRefreshLayout() { return SmartRefreshLayout.this; }
        @NonNull @Override public RefreshContent getRefreshContent() { throw new UnsupportedOperationException("no RefreshContent in this layout"); }
        @NonNull @Override public RefreshKernel setState(@NonNull RefreshState state) { SmartRefreshLayout.this.setState(state); return this; }
        public RefreshKernel d(RefreshState state) { return setState(state); }
        @Override public RefreshKernel startTwoLevel(boolean open) { return this; }
        @Override public RefreshKernel finishTwoLevel() { return this; }
        @NonNull @Override public RefreshKernel moveSpinner(int spinner, boolean isDragging) { SmartRefreshLayout.this.moveSpinner(spinner, isDragging); return this; }
        public RefreshKernel b(int spinner, boolean isDragging) { return moveSpinner(spinner, isDragging); }
        @Override public ValueAnimator animSpinner(int endSpinner) { return SmartRefreshLayout.this.animSpinner(endSpinner); }
        @Override public RefreshKernel requestDrawBackgroundFor(@NonNull RefreshComponent internal, int backgroundColor) { return this; }
        @Override public RefreshKernel requestNeedTouchEventFor(@NonNull RefreshComponent internal, boolean request) { return this; }
        @Override public RefreshKernel requestDefaultTranslationContentFor(@NonNull RefreshComponent internal, boolean translation) { return this; }
        @Override public RefreshKernel requestRemeasureHeightFor(@NonNull RefreshComponent internal) { requestLayout(); return this; }
        @Override public RefreshKernel requestFloorDuration(int duration) { return this; }
        @Override public RefreshKernel requestFloorBottomPullUpToCloseRate(float rate) { return this; }
    }
}
