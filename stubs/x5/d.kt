// Stand-in for ViewAnimator's AnimationListener.Update under its shrunk name x5.d: f(view, value) on every frame.
package x5

import android.view.View

interface d {
    fun f(view: View, value: Float)
}
