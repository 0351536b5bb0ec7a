/*
 * Prepares a RecyclerView for use as a list.
 */
package core.shared.base.util.ext

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Vertical list without change animations. */
fun RecyclerView.prepareList() {
    // A vertical linear manager is set only when none exists, so a manager set earlier is kept.
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    (itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false
}
