/*
 * Sets the default enter and exit animations and sets both pop animation ids to 0.
 */
package app.fragmentanim

import app.anim.PageAnim
import com.dalnevia.parent.R

class PageAnimDefault : PageAnim() {
    init {
        enter = R.anim.a_fragment_enter_custom
        exit = R.anim.a_fragment_exit_custom
        popEnter = 0
        popExit = 0
    }
}
