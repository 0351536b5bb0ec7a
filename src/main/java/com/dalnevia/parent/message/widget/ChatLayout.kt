/*
 * Chat screen container that inflates an input panel, a function panel and a guideline, and pins
 * the content view named by an attribute between the top and the input panel. Room at the bottom
 * comes from animating the guideline's end offset to the keyboard height, the function panel
 * height or 0. Keyboard callbacks from KeyboardWatcher, received while attached, and the input
 * panel's add and send callbacks drive these moves. isInputPanelShown records whether the function
 * panel should stay visible once the keyboard is gone, and any touch in the content hides the
 * keyboard.
 */
package com.dalnevia.parent.message.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline

import com.github.florent37.viewanimator.AnimationListener
import com.github.florent37.viewanimator.ViewAnimator
import com.dalnevia.parent.R
import app.network.params.KeyboardWatcher
import app.util.LogUtils
import app.util.ToastUtils2
import app.util.ViewUtils

class ChatLayout : ConstraintLayout, KeyboardWatcher.Listener {

    private lateinit var chatContent: ViewGroup

    private var chatContentViewId: Int = 0

    /** 软键盘收起后是否显示功能面板 */
    private var isInputPanelShown: Boolean = false

    var onAddCallback: (() -> Unit)? = null

    private var onSendMessage: ((String) -> Unit)? = null

    private val softKeyboardWatcher by lazy { KeyboardWatcher(this, context) }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatLayout)
        // A resource id of 0 means the attribute was absent, which onFinishInflate rejects.
        chatContentViewId = typedArray.getResourceId(0, 0).also { typedArray.recycle() }

        // Adds the input panel, function panel and guideline as children; the content view comes
        // from the caller's XML and is looked up in onFinishInflate.
        LayoutInflater.from(context).inflate(R.layout.msg_layout_chat_layout, this)
        // 先隐藏功能面板 (laid out while invisible, so that its height is known when it opens)
        ViewUtils.setInvisible(findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Listens only while attached, so a detached layout gets no keyboard callbacks.
        softKeyboardWatcher.listeners.add(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        softKeyboardWatcher.listeners.remove(this)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (chatContentViewId <= 0) {
            throw IllegalArgumentException("mChatContentViewId没有设定")
        }

        chatContent = findViewById(chatContentViewId)
        // 设置chatContent的约束
        chatContent.layoutParams = (chatContent.layoutParams as ConstraintLayout.LayoutParams).apply {
            width = 0
            height = 0
            leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
            rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            bottomToTop = (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).id
        }

        // 添加回调
        (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).setOnAddButtonClickListener { isOpen, isKeyboardShown ->
            if (isOpen && isKeyboardShown) {
                // 先收起键盘，键盘收起后再显示功能面板
                isInputPanelShown = true
                // The flag is set first so that the onKeyboardHidden this triggers animates the
                // guideline to the function panel's height rather than to 0. When the panel is
                // closed while the keyboard shows, neither branch runs.
                ViewUtils.hideSoftKeyboard(this, this)
            } else if (!isKeyboardShown) {
                // 键盘未显示时直接展开或收起功能面板
                val values = if (isOpen) floatArrayOf(0f, (findCacheViewById(R.id.mChatFunctionPanel) as
                                                            ChatFunctionPanel).height.toFloat())
                else floatArrayOf((findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel).height.toFloat(), 0f)
                // With a 300 px function panel, opening animates the guideline end from 0 to 300
                // and closing from 300 to 0; the panel becomes visible when opening starts and
                // invisible only after closing ends.
                ViewAnimator.animate(findCacheViewById(R.id.mGuideLine) as Guideline)
                    .custom(AnimationListener.Update<Guideline> { view, value -> view.setGuidelineEnd(value.toInt()) }, *values)
                    .duration(400)
                    .onStart {
                        if (isOpen) {
                            ViewUtils.setVisible(findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel, true)
                        }
                    }
                    .onStop {
                        isInputPanelShown = isOpen
                        if (!isOpen) {
                            ViewUtils.setVisible(findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel, false)
                        }
                    }
                    .start()
            }
        }

        (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).setOnSendButtonClickListener {
            // 读取聊天输入的内容
            val text = (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).chatEditText.text.toString()
            // Only an empty string is rejected, so whitespace-only text is still passed on; with
            // no listener set, the field is still cleared.
            if (text.isEmpty()) {
                ToastUtils2.show("请输入聊天内容")
                return@setOnSendButtonClickListener
            }
            // 发送消息
            onSendMessage?.invoke(text)

            // 清空输入框
            (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).chatEditText.text?.clear()
        }
    }

    /**
     * Moves the guideline up to the keyboard. If the function panel was open, rotateAddIcon turns
     * the icon back and clears isAddPanelOpen, and moveGuideline hides the panel when its
     * animation ends.
     */
    override fun onKeyboardShown(keyboardHeightInPx: Int) {
        LogUtils.d("onSoftKeyboardOpened keyboardHeightInPx = $keyboardHeightInPx")
        // 将参考线移到键盘的上面
        moveGuideline(isShow = true)
        // 如果底部功能面板为打开的状态，则需要让"+"按钮做旋转
        (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).run {
            isKeyboardShown = true

            if (isAddPanelOpen) {
                rotateAddIcon()
            }
        }
    }

    /**
     * The guideline drops to 0 or to the function panel height, depending on isInputPanelShown,
     * and the input panel gives up focus.
     */
    override fun onKeyboardHidden() {
        LogUtils.d("onSoftKeyboardClosed")
        // 将参考线移到底部(如果功能面板是打开的,就把参考线移动到功能面板上面)
        moveGuideline(isShow = false)
        // 清除可能聚焦的正在输入的编辑框
        (findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).run {
            isKeyboardShown = false
            clearFocus()
        }
    }

    /**
     * 收起软键盘，功能面板打开时让"+"按钮转回
     */
    fun collapseInputPanel() {
        // Hides the keyboard on every call, whether or not it is up; the icon turns back only
        // while the panel flag is open.
        ViewUtils.hideSoftKeyboard(this, this)
        val chatInputPanel = findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel
        if (chatInputPanel.isAddPanelOpen) {
            chatInputPanel.rotateAddIcon()
        }
    }

    /**
     * 将参考线移到键盘的上面或者底部(功能面板打开时移动到功能面板上面),添加动画移动的效果
     */
    fun moveGuideline(isShow: Boolean) {
        // Showing goes from (add panel open ? function panel height : 0) to the keyboard height;
        // hiding goes from the keyboard height to (isInputPanelShown ? function panel height : 0),
        // e.g. 800 to 300.
        val values = if (isShow) floatArrayOf(if ((findCacheViewById(R.id.mChatInputPanel) as ChatInputPanel).isAddPanelOpen)
            (findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel).height.toFloat() else 0f, softKeyboardWatcher.keyboardHeight.toFloat())
                 else floatArrayOf(softKeyboardWatcher.keyboardHeight.toFloat(), if (isInputPanelShown)
                (findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel).height.toFloat() else 0f)

        // When the panel should remain after the keyboard hides, it is made visible at the start.
        // After the keyboard is shown, the panel is hidden and isInputPanelShown cleared, since
        // the keyboard now covers that space.
        ViewAnimator.animate(findCacheViewById(R.id.mGuideLine) as Guideline)
            .custom(AnimationListener.Update<Guideline> { view, value -> view.setGuidelineEnd(value.toInt()) }, *values)
            .duration(400)
            .onStart {
                if (isInputPanelShown) {
                    ViewUtils.setVisible(findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel, true)
                }
            }
            .onStop {
                if (isShow) {
                    isInputPanelShown = false
                    ViewUtils.setVisible(findCacheViewById(R.id.mChatFunctionPanel) as ChatFunctionPanel, false)
                }
            }
            .start()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {

        if (null == ev) {
            return super.dispatchTouchEvent(ev)
        }

        // The hit rect is in this layout's coordinates, the same space as the event, so each event
        // inside the content, moves included, collapses the input before normal dispatch.
        chatContent.getHitRect(chatContentFrame)

        if (chatContentFrame.contains(ev.x.toInt(), ev.y.toInt())) {
            collapseInputPanel()
        }
        return super.dispatchTouchEvent(ev)
    }

    private val chatContentFrame by lazy { Rect() }

    /**
     * The constructor body runs after all property initializers, so this cache exists when the
     * constructor first uses it, even though it is declared below.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()

    @Suppress("SameParameterValue")
    private fun findCacheViewById(@IdRes id: Int): View? {
        // Found views are cached by id; a null lookup is not cached.
        return viewCache[id] ?: findViewById<View>(id)?.also { viewCache[id] = it }
    }

    /**
     * Receives the non-empty input text when send is tapped.
     */
    fun setOnSendButtonClickListener(l: (String) -> Unit) {
        onSendMessage = l
    }

}
