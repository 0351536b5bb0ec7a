/*
 * Sets the vertical enter, exit and pop-exit animations and leaves popEnter at 0.
 */
package app.fragmentanim

import app.anim.PageAnim
import com.dalnevia.parent.R

class PageAnimVertical : PageAnim() {
    init {
        enter = R.anim.v_fragment_enter_custom
        exit = R.anim.v_fragment_exit_custom
        popEnter = 0
        popExit = R.anim.v_fragment_pop_exit_custom
    }
}
