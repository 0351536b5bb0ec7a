package app.util

import android.graphics.Typeface

/** 字符串工具 */
object StringUtils {
    /** the icon font shared by the icon text views, loaded once */
    @JvmStatic
    var typeface: Typeface? = null

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.isEmpty() || text.toString() == "null"

    @JvmStatic
    fun isNotEmpty(text: CharSequence?): Boolean = !isEmpty(text)

    /** not empty and not only blanks */
    @JvmStatic
    fun hasText(text: CharSequence?): Boolean = !isEmpty(text) && text!!.isNotBlank()

    /** digits only */
    @JvmStatic
    fun isNumeric(text: CharSequence?): Boolean = !text.isNullOrEmpty() && text.all { it in '0'..'9' }

    /** a decimal number, e.g. "1", "0.5" */
    @JvmStatic
    fun isNumber(text: CharSequence?): Boolean = !text.isNullOrBlank() && text.toString().trim().toDoubleOrNull() != null

    /** a number greater than 0 */
    @JvmStatic
    fun isValidNumber(text: CharSequence?): Boolean = (text?.toString()?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0

    /** 6 to 20 letters or digits (passwords) */
    @JvmStatic
    fun isValid(text: CharSequence?): Boolean = text != null && text.length in 6..20 && text.all { it.isLetterOrDigit() }
}
