package app.client.core.lib.utils

import android.text.Editable
import android.text.TextWatcher

/** A text watcher telling [setOnTextChanged]'s action the new text after each change. */
class TextWatcherHelper : TextWatcher {
    private var onChanged: ((CharSequence?) -> Unit)? = null

    fun setOnTextChanged(action: (CharSequence?) -> Unit) {
        onChanged = action
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChanged?.invoke(s)
    }
}
