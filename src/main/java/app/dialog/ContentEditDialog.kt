/*
 * A text-editing popup that reports the edited text and tracks the soft keyboard. j fills the
 * field with initialText, the hint and an optional length cap, then registers with the
 * KeyboardWatcher. The k() override hides the keyboard and unregisters; if send was not pressed,
 * it passes the trimmed text to onConfirm. A hidden keyboard calls c() unless e equals 3.
 */
package app.dialog

import android.content.Context
import android.text.InputFilter
import androidx.appcompat.widget.AppCompatEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import app.network.params.KeyboardWatcher
import app.util.ViewUtils

class ContentEditDialog(context: Context) : qa.d(context), KeyboardWatcher.Listener {

    var initialText: String = ""

    var hint: String = ""

    /**
     * A value of 0 or below leaves the field without a length filter.
     */
    var maxLength: Int = -1

    var onTextChanged: ((String) -> Unit)? = null

    var onConfirm: ((String) -> Unit)? = null

    private val softKeyboardWatcher by lazy { KeyboardWatcher(this, context) }

    private var confirmed: Boolean = false

    override fun getImplLayoutId(): Int = R.layout.common_layout_content_edit_dialog

    override fun j() {
        findViewById<AppCompatEditText>(R.id.mEtContent).setText(initialText)
        findViewById<AppCompatEditText>(R.id.mEtContent).hint = hint
        if (maxLength > 0) {
            findViewById<AppCompatEditText>(R.id.mEtContent).filters = arrayOf(
                InputFilter.LengthFilter(maxLength)
            )
        }
        findViewById<AppCompatEditText>(R.id.mEtContent).setSelection(initialText.length)
        findViewById<BLTextView>(R.id.mTvSend).setOnClickListener {
            // This is set before c() so that the k() override skips onConfirm for sent text. Send
            // delivers its text through onTextChanged instead.
            confirmed = true
            onTextChanged?.invoke(findViewById<AppCompatEditText>(R.id.mEtContent).text.toString().trim())
            c()
        }

        softKeyboardWatcher.listeners += this
    }

    override fun k() {
        ViewUtils.hideKeyboard(this, findViewById<AppCompatEditText>(R.id.mEtContent))

        softKeyboardWatcher.listeners -= this

        if (!confirmed) {
            onConfirm?.invoke(findViewById<AppCompatEditText>(R.id.mEtContent).text.toString().trim())
        }
    }

    override fun onKeyboardShown(keyboardHeight: Int) {
        setAlpha(1f)
    }

    override fun onKeyboardHidden() {
        // e is the popup status; 3 means it is already dismissed
        if (e != 3) {
            setAlpha(0f)
            c()
        }
    }
}
