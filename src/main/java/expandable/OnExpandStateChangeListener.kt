package expandable

import expand.ExpandState

/** Told each time an expandable layout becomes expanded or collapsed. */
interface OnExpandStateChangeListener {
    fun onExpandStateChanged(state: ExpandState?)
}
