// Stand-in for ToastUtils (com.hjq.toast), which no registry serves: init and show over android.widget.Toast.
package com.hjq.toast

import android.app.Application
import android.widget.Toast

object ToastUtils {
    private var application: Application? = null

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun show(text: CharSequence?) {
        val context = application ?: return
        Toast.makeText(context, text ?: "", Toast.LENGTH_SHORT).show()
    }

    /** The text of string resource [id]. */
    @JvmStatic
    fun show(id: Int) {
        val context = application ?: return
        show(context.getText(id))
    }
}
