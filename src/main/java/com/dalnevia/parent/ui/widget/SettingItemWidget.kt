/*
 * Builds a single settings row. The init block reads text, colours, sizes, margins and flags from
 * styled attributes and inflates the row layout into itself. It then shows or hides the left icon,
 * title, content and arrow from those values. Child views are looked up through findCachedView, so
 * the inflate must come before any lookup. onDraw paints currentBackgroundColor over the whole
 * view, onTouchEvent swaps that colour while the row is pressed, and the public setters change one
 * child after construction.
 */
package com.dalnevia.parent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.pay.MiscUtils
import com.dalnevia.parent.R
import app.view.getResColor
import app.view.toPx
import app.view.visible
import app.util.isNotNullOrEmpty

class SettingItemWidget(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Maps a view id to the child found for it, so each id is searched in the hierarchy only until
     * it is first found.
     */
    private var viewCache: MutableMap<Int, View> = mutableMapOf()
    private var leftIconRes = -1
    var titleMarginStart = -1
    private var showArrow = true
    var arrowMarginEnd = -1
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var hint: CharSequence? = null
    var titleColor: Int = 0
    var contentColor: Int = 0
    var hintColor: Int = 0
    var titleSize: Float = 0f
    var contentSize: Float = 0f
    var titleStyle: Int = 0
    var normalBackgroundColor: Int = 0
    var pressedBackgroundColor: Int = 0
    /**
     * Has no initializer: init assigns it from normalBackgroundColor, and onTouchEvent swaps it
     * with pressedBackgroundColor.
     */
    var currentBackgroundColor: Int

    init {
        showArrow = true
        arrowMarginEnd = -1
        context.obtainStyledAttributes(attrs, MiscUtils.SETTING_ITEM_ATTRS).let {
            leftIconRes = it.getResourceId(7, -1)
            it.getResourceId(9, -1)
            title = it.getString(11)
            content = it.getString(2)
            hint = it.getString(4)
            showArrow = it.getBoolean(10, true)
            titleColor = it.getColor(12, Color.parseColor("#333333"))
            contentColor = it.getColor(3, Color.parseColor("#333333"))
            hintColor = it.getColor(5, Color.parseColor("#999999"))
            titleSize = it.getDimension(14, context.toPx(2, 15F))
            titleMarginStart = it.getDimensionPixelSize(13, -1)
            arrowMarginEnd = it.getDimensionPixelSize(0, -1)
            contentSize = it.getDimension(6, context.toPx(2, 14F))
            titleStyle = it.getInt(15, 0)
            normalBackgroundColor = it.getColor(1, this.getResColor(R.color.backgroundPanel))
            pressedBackgroundColor = it.getColor(8, this.getResColor(R.color.background_f8))
            it.recycle()
        }

        // Needed for onDraw to run on this ViewGroup, since onDraw paints the row background.
        setWillNotDraw(false)
        currentBackgroundColor = normalBackgroundColor
        // Being clickable makes the view receive the rest of the gesture after ACTION_DOWN, so the
        // pressed colour is reset on up or cancel.
        isClickable = true

        // 初始化layout
        LayoutInflater.from(context).inflate(R.layout.common_layout_setting_item, this)

        // 更新内容
        // 1.更新arrow
        setShowArrow(showArrow)

        // 2.更新左边图标
        if (leftIconRes > 0) {
            // Only a positive resource id shows the icon; the -1 default hides it with GONE.
            findCachedView<AppCompatImageView>(R.id.mIvLeftIcon).apply {
                visibility = View.VISIBLE
                setImageResource(leftIconRes)
            }
        } else {
            findCachedView<AppCompatImageView>(R.id.mIvLeftIcon).apply {
                visibility = View.GONE
            }
        }

        // 3.更新标题和内容
        if (title.isNotNullOrEmpty()) {
            val titleTv = findCachedView<AppCompatTextView>(R.id.mTvSettingItemTitle)
            titleTv.apply {
                visibility = View.VISIBLE
                text = title
                setTextColor(titleColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize)
                // A titleStyle of 0 gives a normal typeface, and any other value gives bold.
                typeface = if (titleStyle == 0) {
                    Typeface.defaultFromStyle(Typeface.NORMAL)
                } else {
                    Typeface.defaultFromStyle(Typeface.BOLD)
                }
            }
        } else {
            val titleTv = findCachedView<AppCompatTextView>(R.id.mTvSettingItemTitle)
            titleTv.apply {
                setTextColor(titleColor)
                visibility = View.GONE
            }
        }

        // The content view stays visible when only a hint is given, so a row with no content still
        // shows the hint in hintColor.
        if (content.isNotNullOrEmpty() || hint.isNotNullOrEmpty()) {
            val contentTv = findCachedView<AppCompatTextView>(R.id.mTvSettingItemContent)
            contentTv.apply {
                visibility = View.VISIBLE
                text = content
                setHint(this@SettingItemWidget.hint)
                setTextColor(contentColor)
                setHintTextColor(hintColor)
                setTextSize(TypedValue.COMPLEX_UNIT_PX, contentSize)
            }
        } else {
            val contentTv = findCachedView<AppCompatTextView>(R.id.mTvSettingItemContent)
            contentTv.apply {
                setTextColor(contentColor)
                visibility = View.GONE
            }
        }

        // Margins are applied only for positive values, and the -1 default keeps the layout file's
        // margins. goneStartMargin gets the same value so the title keeps its start offset when
        // the view it is constrained to is GONE.
        if (titleMarginStart > 0) {
            val titleTv = findCachedView<AppCompatTextView>(R.id.mTvSettingItemTitle)
            titleTv.let {
                val lp = (it.layoutParams as LayoutParams)
                lp.marginStart = titleMarginStart
                lp.goneStartMargin = titleMarginStart
                // Reassigning layoutParams makes the new margin take effect on the next layout
                // pass.
                it.layoutParams = lp
            }
        }

        if (arrowMarginEnd > 0) {
            val arrowIv = findCachedView<AppCompatImageView>(R.id.mIvArrow)
            arrowIv.let {
                val lp = (it.layoutParams as LayoutParams)
                lp.marginEnd = arrowMarginEnd
                it.layoutParams = (lp)
            }
        }
    }


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // drawColor fills the whole canvas, and the children are drawn on top of that flat
        // rectangle of the current colour.
        canvas?.drawColor(currentBackgroundColor) ?: return
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Only the plain action is compared, so pointer events from extra fingers fall through to
        // the empty branch.
        when (event!!.action) {
            MotionEvent.ACTION_DOWN -> {
                currentBackgroundColor = pressedBackgroundColor
                invalidate()
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                currentBackgroundColor = normalBackgroundColor
                invalidate()
            }
            else -> {}
        }
        return super.onTouchEvent(event)
    }


    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findCachedView(layoutId: Int): T {
        // A null lookup is not stored, so a later call searches again. The cast to T is unchecked,
        // so a wrong type for an id only fails where the caller uses the result.
        val value = viewCache.get(layoutId)
        return if (value == null) {
            val findViewById = findViewById<View>(layoutId)
            if (findViewById != null) {
                viewCache.put(layoutId, findViewById)
            }
            findViewById
        } else {
            value
        } as T
    }


    fun setContent(text: CharSequence?) {
        // A null text becomes an empty string, and the view is made visible either way, so the
        // hint shows when the text is empty.
        content = text ?: ""
        val v = findCachedView<AppCompatTextView>(R.id.mTvSettingItemContent)
        v.visible()
        v.text = content
    }

    fun setLeftIcon(resId: Int) {
        leftIconRes = resId
        val v = findCachedView<AppCompatImageView>(R.id.mIvLeftIcon)
        // Unlike init, this shows the icon for any id, including non-positive ones.
        v.visible()
        v.setImageResource(resId)
    }

    fun setShowArrow(showArrow: Boolean) {
        this.showArrow = showArrow
        // Toggles between VISIBLE and GONE, so a hidden arrow gives up its space in the layout.
        findCachedView<AppCompatImageView>(R.id.mIvArrow).apply {
            visibility = if (this@SettingItemWidget.showArrow) View.VISIBLE else View.GONE
        }
    }

    fun setTitle(text: CharSequence?) {
        // Null or empty text is ignored, and the previous title and its visibility stay unchanged.
        if (text.isNotNullOrEmpty()) {
            title = text
            val v = findCachedView<AppCompatTextView>(R.id.mTvSettingItemTitle)
            v.visible()
            v.text = title
        }
    }

    fun setRightCircleIcon(url: CharSequence) {

    }
}
