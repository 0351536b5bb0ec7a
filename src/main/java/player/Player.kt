package player

/**
 * A media player that can be let go of.
 */
interface Player {
    fun release()
}
