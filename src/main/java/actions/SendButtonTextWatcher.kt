/*
 * Keeps the chat input panel's send button in step with the message field. After every edit it
 * hides the button when the field is empty and shows it otherwise.
 */
package actions

import android.text.Editable
import android.text.TextWatcher
import com.noober.background.view.BLEditText
import com.noober.background.view.BLTextView
import com.dalnevia.parent.R
import com.dalnevia.parent.message.widget.ChatInputPanel
import app.util.ViewUtils

class SendButtonTextWatcher(private val panel: ChatInputPanel) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val editText = panel.findCacheViewById(R.id.mEtMessageContent) as BLEditText
        // Reads the message field through the panel instead of using s, so a null s makes no
        // difference here.
        val text = editText.text.toString()
        if (text.length == 0) {
            val sendButton = panel.findCacheViewById(R.id.mTvSendTvButton) as BLTextView
            ViewUtils.hide(sendButton, true)
        } else {
            val sendButton = panel.findCacheViewById(R.id.mTvSendTvButton) as BLTextView
            ViewUtils.show(sendButton)
        }
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) { }
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
