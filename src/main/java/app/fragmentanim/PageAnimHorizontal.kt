/*
 * Sets the horizontal enter, exit and pop-exit animations and leaves popEnter at 0.
 */
package app.fragmentanim

import app.anim.PageAnim
import com.dalnevia.parent.R

class PageAnimHorizontal : PageAnim() {
    init {
        enter = R.anim.h_fragment_enter_custom
        exit = R.anim.h_fragment_exit_custom
        popEnter = 0
        popExit = R.anim.h_fragment_pop_exit_custom
    }
}
