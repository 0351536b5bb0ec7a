package media

/** The prepared tracks of a source, in stream order. */
class MediaStreams(private val tracks: Array<TrackHolder>) {
    val length: Int get() = tracks.size

    operator fun get(index: Int): TrackHolder = tracks[index]
}
