package app.account.settings

import android.content.Context
import android.util.AttributeSet
import kc.a_2

/**
 * Base of the list players: a standard player that plays a list of videos from a chosen index.
 * Subclasses keep the list and override startPlaylist.
 */
abstract class BaseVideoPlayer(context: Context, attrs: AttributeSet?) : a_2(context, attrs) {

    /** Plays item seekOnStart of playlist; the base plays that one item. */
    open fun startPlaylist(playlist: List<@JvmSuppressWildcards cc.b_2>, cache: Boolean, seekOnStart: Int): Boolean {
        val item = playlist.getOrNull(seekOnStart) ?: return false
        return x(item.a, cache, null, item.b, true)
    }

    /** setUp(list, cache, index): plays item index of the list. */
    fun setUp(playlist: List<cc.b_2?>?, cache: Boolean, seekOnStart: Int): Boolean =
        startPlaylist(playlist?.filterNotNull() ?: emptyList(), cache, seekOnStart)

    fun n0(playlist: List<cc.b_2>?, cache: Boolean, seekOnStart: Int): Boolean =
        startPlaylist(playlist ?: emptyList(), cache, seekOnStart)
}
