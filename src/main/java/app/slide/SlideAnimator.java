/*
 * Slides a view out to one side and back. prepare must run before either animation: it records the
 * shown translation once, moves the view just past the parent edge for its gravity side, and
 * stores that hidden translation and the view's size. animateShow animates back to the shown
 * translation. animateHide first pushes the hidden offset out by any growth since the stored size,
 * then animates there. Side values other than 9–12 leave the view and hidden offsets unmoved.
 */
package app.slide;

import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import app.GravityHelper;
import app.anim.AnimConstants;

/**
 * 类描述：滑动动画
 */
public class SlideAnimator extends ViewAnimatorBase {

    public float shownX;
    public float shownY;
    public float hiddenX;
    public float hiddenY;
    public int width;
    public int height;
    public boolean initialized = false;

    public SlideAnimator(View view, int gravity) {
        super(view, gravity);
    }

    @Override
    public void animateShow() {
        ViewPropertyAnimator animator = view.animate()
                .translationX(shownX).translationY(shownY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(AnimConstants.DURATION);
        animator.start();
    }

    @Override
    public void animateHide() {
        // 视图尺寸变化时修正隐藏位置
        switch (GravityHelper.getSide(gravity)) {
            case 9:
                // Push the hidden offset further out by how much the view grew since prepare or the
                // last hide. For example, a hidden offset of -300 with a width of 100 that has grown
                // to 120 gives -320.
                hiddenX -= (view.getMeasuredWidth() - width);
                break;
            // Mirror of case 9 on the positive side: growth of 20 turns a hidden offset of 300
            // into 320.
            case 10:
                hiddenX += (view.getMeasuredWidth() - width);
                break;
            case 11:
                hiddenY -= (view.getMeasuredHeight() - height);
                break;
            case 12:
                // Cases 11 and 12 repeat the correction on the Y axis using height.
                hiddenY += (view.getMeasuredHeight() - height);
        }
        // The new size is stored so the next hide corrects only for growth after this one.
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();

        ViewPropertyAnimator animator = view.animate()
                .translationX(hiddenX).translationY(hiddenY)
                .setInterpolator(new FastOutSlowInInterpolator())
                .setDuration(AnimConstants.DURATION);
        animator.start();
    }

    @Override
    public void prepare() {
        // The guard keeps a second prepare from taking the off-screen translation as the shown
        // position.
        if (!initialized) {
            shownX = view.getTranslationX();
            shownY = view.getTranslationY();
            initialized = true;
        }

        // 将视图移出可见区域
        switch (GravityHelper.getSide(gravity)) {
            case 9:
                // For example, a view whose right edge is at 150 gets translationX -150, putting
                // that edge at the parent's x 0.
                view.setTranslationX(-view.getRight());
                break;
            case 10:
                // For example, a parent width of 1080 and a left of 900 give 180, which puts the
                // view's left edge on the parent's right edge.
                view.setTranslationX(((View)view.getParent()).getMeasuredWidth() - view.getLeft());
                break;
            case 11:
                view.setTranslationY(-view.getBottom());
                break;
            case 12:
                view.setTranslationY(((View)view.getParent()).getMeasuredHeight() - view.getTop());
        }

        // The hidden position is read back from the view, so it matches whatever the switch set.
        hiddenX = view.getTranslationX();
        hiddenY = view.getTranslationY();

        // The size at prepare time, updated after each hide. animateHide compares against it to
        // correct for later resizing.
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
    }
}
