/*
 * Builds the comment sheet in code. onCreate lays out an input and a send button in a white
 * column, pins the window to the bottom at full width, and can open the keyboard. Set the reply id
 * and the callbacks before add(). add() stores its flags and then calls show(). show() runs
 * onCreate only the first time, so later add() calls do not redo the window setup.
 */
package app.comment

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dalnevia.parent.R

/**
 * Bottom sheet for writing a comment on the business given by businessType (or a reply to
 * replyCommentId). The show listener runs each time it opens, e.g. to load the comments; 发送 hands
 * the typed text to the send listener and closes the sheet (blank text sends nothing).
 */
class AddCommentDialog(context: Context, val businessType: BusinessType) : Dialog(context) {

    /**
     * The number each business kind carries, read through businessType.
     */
    enum class BusinessType(val businessType: Int) {
        DAILY_EVALUATION(1),
        DYNAMIC_EVALUATION(2),
        DAILY_EVALUATION_COMMENT_IN_COMMENT(3)
    }

    /**
     * Stays 0 until setReplyCommentId is called.
     */
    var replyCommentId: Int = 0
        private set

    var tagName: String? = null
        private set

    private var focusShowKeyBoard = false
    private var draggable = true
    /**
     * Assigned in onCreate, so it must not be read before the dialog is first shown.
     */
    private lateinit var input: EditText
    private var onSend: ((String) -> Unit)? = null

    fun setReplyCommentId(id: Int): AddCommentDialog {
        replyCommentId = id
        return this
    }

    fun setOnSendListener(listener: (String) -> Unit): AddCommentDialog {
        onSend = listener
        return this
    }

    /**
     * This replaces any earlier show listener, and it runs on every show, not just the first.
     */
    fun setOnShowListenerListener(listener: () -> Unit): AddCommentDialog {
        setOnShowListener { listener() }
        return this
    }

    /** Shows the sheet; focusShowKeyBoard opens the keyboard on the input at once. */
    fun add(focusShowKeyBoard: Boolean = false, draggable: Boolean = true, tag: String? = null) {
        // Stored before show() because onCreate reads it on the first show.
        this.focusShowKeyBoard = focusShowKeyBoard
        this.draggable = draggable
        this.tagName = tag
        show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, which is called further down; requesting a window
        // feature after content is set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        input = EditText(context)
        input.id = R.id.mEtContent
        root.addView(input, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val send = TextView(context)
        send.id = R.id.mTvSend
        send.text = "发送"
        send.gravity = Gravity.CENTER
        send.setPadding(0, 24, 0, 24)
        send.setOnClickListener {
            // The text is trimmed, so whitespace-only input sends nothing and the sheet stays
            // open.
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) {
                onSend?.invoke(text)
                dismiss()
            }
        }
        root.addView(send, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        setContentView(root)
        setCanceledOnTouchOutside(true)
        window?.let {
            // A transparent window background keeps the dialog's default background from showing
            // around the white root.
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (focusShowKeyBoard) it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
        // Focusing the input goes with the visible soft-input mode above, so the keyboard opens on
        // it.
        if (focusShowKeyBoard) input.requestFocus()
    }
}
