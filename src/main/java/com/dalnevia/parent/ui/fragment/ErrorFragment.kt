/*
 * Supplies the error screen's layout to the SupportFragment base and asks for a dark status bar
 * font.
 */
package com.dalnevia.parent.ui.fragment

import com.dalnevia.parent.R
import com.dalnevia.parent.ui.base.SupportFragment

class ErrorFragment()  : SupportFragment() {
    override fun initRootContainer(): Int? {
        return R.layout.app_fragment_error
    }

    override fun supportStatusBarDarkFont(): Boolean {
        return true
    }
}
