/*
 * Looks up the dark05 color through the title bar's context on every call.
 */
package ui

import com.dalnevia.parent.R
import com.dalnevia.parent.ui.widget.TitleBar
import ext.getColorCompat

class TitleBarColorProvider(private val titleBar: TitleBar) : () -> Int {
    override fun invoke(): Int {
        return titleBar.context.getColorCompat(R.color.dark05)
    }
}
