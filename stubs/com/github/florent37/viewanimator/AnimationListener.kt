// Stand-in for ViewAnimator's AnimationListener (com.github.florent37.viewanimator): start, stop and per-frame update callbacks.
package com.github.florent37.viewanimator

import android.view.View

interface AnimationListener {
    fun interface Start {
        fun onStart()
    }

    fun interface Stop {
        fun onStop()
    }

    fun interface Update<V : View> {
        fun update(view: V, value: Float)
    }
}
