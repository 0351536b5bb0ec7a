/*
 * A refresh header view that inflates its own layout and steps an image through the LoadingImages
 * frames as the percent passed to l grows, then swaps in an animated drawable. i records the
 * latest state and l skips frame updates while that state is b_2.Refreshing. q, also reached
 * through c, starts the animation; a stops it and returns 250. All image lookups go through
 * findCachedView.
 */
package ui

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.dalnevia.parent.R
import me.jessyan.autosize.utils.AutoSizeUtils
import qb.f_2
import qb.h
import qb.i_2
import rb.b_2
import rb.c_2

class LoadingRefreshHeader(context: Context) : FrameLayout(context, null, 0), f_2 {

    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    private val mLoadingImages by lazy {
        LoadingImages.instance()
    }

    private var state: b_2? = null

    init {
        val layout = LayoutInflater.from(context)
        layout.inflate(R.layout.common_layout_loading_refresh_header, this)
        // Adds 12dp of top and bottom padding, converted by AutoSizeUtils, while keeping the
        // existing left and right padding.
        this.setPadding(this.paddingLeft, AutoSizeUtils.dp2px(context, 12f), this.paddingRight, AutoSizeUtils.dp2px(context, 12f))
    }

    override fun getView(): View {
        return this@LoadingRefreshHeader
    }

    override fun getSpinnerStyle(): c_2 {
        return c_2.d
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun b(kernel: h, height: Int, maxDragHeight: Int) {
    }

    override fun i(refreshLayout: i_2, oldState: b_2, newState: b_2) {
        state = newState
    }

    override fun l(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // 正在刷新什么都不用做
        if (state == b_2.Refreshing) {
            return
        }

        // Above 1, the last frame shown stays in place.
        if (percent <= 1) {

            // Example: 0.5 gives 51 × 0.5 = 25.5, so index 24 (ic_loading25). At exactly 1, 1 % 1
            // is 0, so the index is -1 and is clamped to 0 below.
            val frame = mLoadingImages.size * (if (percent < 1) percent else (percent % percent.toInt()))

            val index = frame.toInt() - 1

            (findCachedView(R.id.mIvLoading) as AppCompatImageView).setImageResource(mLoadingImages[if (index < 0) 0 else index])

        }
    }

    override fun n(): Boolean {
        return false
    }

    override fun g(percent: Float, offset: Int, height: Int) {

    }

    override fun c(refreshLayout: i_2, height: Int, maxDragHeight: Int) {
        q(refreshLayout, height, maxDragHeight)
    }

    override fun q(refreshLayout: i_2, height: Int, maxDragHeight: Int) {

        (findCachedView(R.id.mIvLoading) as AppCompatImageView).setImageResource(R.drawable.animation_loading)

        // The drawable of the resource just set is cast to AnimationDrawable, so animation_loading
        // has to be one.
        val drawable = (findCachedView(R.id.mIvLoading)!! as AppCompatImageView).drawable

        (drawable as AnimationDrawable).start()

    }

    override fun a(refreshLayout: i_2, success: Boolean): Int {

        // Stops only when the current drawable is a running AnimationDrawable; a still frame left
        // by l is skipped.
        val drawable = (findCachedView(R.id.mIvLoading)!! as AppCompatImageView).drawable
        if (drawable is AnimationDrawable) {
            val animationDrawable = drawable as AnimationDrawable
            if (animationDrawable.isRunning) {
                animationDrawable.stop()
            }
        }

        return 250
    }

    // Views that are not found are not cached
    fun findCachedView(id: Int): View? {
        // Found views are kept by id, while misses query findViewById again on every call.
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
