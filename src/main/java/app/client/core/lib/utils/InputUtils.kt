package app.client.core.lib.utils

/** Checks of typed text. */
object InputUtils {
    /** Hands the text, trimmed (empty when none was typed), to [block]. */
    @JvmStatic
    fun checkText(text: CharSequence?, block: (String) -> Unit) {
        block(text?.toString()?.trim() ?: "")
    }
}
