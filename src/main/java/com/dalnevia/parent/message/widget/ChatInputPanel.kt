/*
 * Chat input bar holding the message field, a "+" add button with its icon, and a send button.
 * Typing swaps the add button for the send button, and clearing the text swaps them back. A tap on
 * add toggles isAddPanelOpen, turns the icon to 45 or 0 degrees, and reports the open state
 * together with isKeyboardShown, which the owner keeps updated. rotateAddIcon animates the icon
 * back and clears the open flag once the animation finishes.
 */
package com.dalnevia.parent.message.widget

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.github.florent37.viewanimator.ViewAnimator
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.noober.background.view.BLView
import com.dalnevia.parent.R
import app.util.ViewUtils

class ChatInputPanel : ConstraintLayout {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * Declared before the init block because property initializers and init blocks run in order,
     * and init already uses the cache.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    init {
        LayoutInflater.from(context).inflate(R.layout.msg_layout_chat_input_panel, this)
        (findCacheViewById(R.id.mTvSendTvButton) as BLTextView).text = "发送"
        (findCacheViewById(R.id.mAddIcon) as AppCompatImageView).setColorFilter(Color.WHITE)

        // Runs on every layout pass because the icon's size is 0 until it is laid out; the
        // centered pivot keeps the 45-degree turn in place.
        viewTreeObserver.addOnGlobalLayoutListener {
            // 以图标中心为旋转点
            val addIcon = findCacheViewById(R.id.mAddIcon) as AppCompatImageView
            addIcon.pivotX = addIcon.width / 2f
            addIcon.pivotY = addIcon.height / 2f
        }

        (findCacheViewById(R.id.mEtMessageContent) as BLEditText).addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun afterTextChanged(editable: Editable?) {
                // Null or empty text shows the add button; any other text shows send.
                if (editable != null && editable.isNotEmpty()) {
                    (findCacheViewById(R.id.mAddButton) as? BLView?)?.visibility = View.GONE
                    (findCacheViewById(R.id.mTvSendTvButton) as? BLTextView?)?.visibility = View.VISIBLE
                } else {
                    (findCacheViewById(R.id.mTvSendTvButton) as? BLTextView?)?.visibility = View.GONE
                    (findCacheViewById(R.id.mAddButton) as? BLView?)?.visibility = View.VISIBLE
                }
            }
        })
        ViewUtils.bindClick(findCacheViewById(R.id.mTvSendTvButton) as BLTextView) {
            onSendButtonClick?.invoke()
        }
        ViewUtils.bindClick(findCacheViewById(R.id.mAddButton) as BLView) {
            // The icon jumps straight to 45 or 0 degrees here; only rotateAddIcon animates the
            // turn.
            isAddPanelOpen = !isAddPanelOpen
            (findCacheViewById(R.id.mAddIcon) as AppCompatImageView).rotation = if (isAddPanelOpen) 45f else 0f
            onAddButtonClick?.invoke(isAddPanelOpen, isKeyboardShown)
        }
    }

    @Suppress("SameParameterValue")
    fun findCacheViewById(@IdRes id: Int): View? {
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    val chatEditText: BLEditText get() = findCacheViewById(R.id.mEtMessageContent) as BLEditText

    /** 当前是否显示下方的功能面板 */
    var isAddPanelOpen: Boolean = false

    /** 当前是否显示软键盘 */
    var isKeyboardShown: Boolean = false

    var onAddButtonClick: ((Boolean, Boolean) -> Unit)? = null
    /**
     * True while rotateAddIcon's animation runs, so repeated calls do not start a second
     * animation.
     */
    var isRotating: Boolean = false
    var onSendButtonClick: (() -> Unit)? = null

    fun setOnAddButtonClickListener(l: (Boolean, Boolean) -> Unit) {
        onAddButtonClick = l
    }

    fun setOnSendButtonClickListener(l: () -> Unit) {
        onSendButtonClick = l
    }

    /**
     * Animates the icon back to 0 over 200 ms; isAddPanelOpen stays true until the animation
     * stops.
     */
    fun rotateAddIcon() {
        if (isRotating) return
        ViewAnimator.animate(findCacheViewById(R.id.mAddIcon) as AppCompatImageView)
                .property("rotation", 0f)
                .duration(200)
                .onStart { isRotating = true }
                .onStop {
                    isRotating = false
                    isAddPanelOpen = false
                }
                .start()
    }
}
