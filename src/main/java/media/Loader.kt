package media

import extractor.Timeline
import mediautil.Gate

/**
 * State of one progressive media period while it loads: its sample streams, the timeline once
 * known, and the prepare/start/release flags the loading runnables check.
 */
class Loader {
    @JvmField
    var streams: Array<SampleStream> = emptyArray()
    @JvmField
    var timeline: Timeline? = null
    @JvmField
    val gate: Gate = Gate()
    @JvmField
    var released: Boolean = false
    @JvmField
    var prepared: Boolean = false
    @JvmField
    var started: Boolean = false
    @JvmField
    var durationUs: Long = -9223372036854775807L
    @JvmField
    var hasAudioVideo: Boolean = false
    // 1: seekable, 7: seek not supported (unknown duration)
    @JvmField
    var seekMode: Int = 1
    @JvmField
    var pendingSeekUs: Long = -1L
    @JvmField
    var periodInfo: PeriodInfo? = null
    // receives onPrepared(durationUs, seekable)
    @JvmField
    var listener: Any? = null
    @JvmField
    var dispatcher: Period.Callback? = null

    /** What preparing found: the timeline, the tracks, and which tracks are audio or video. */
    class PeriodInfo(
        @JvmField val timeline: Timeline,
        @JvmField val streams: MediaStreams,
        @JvmField val trackIsAudioVideo: BooleanArray
    )

    fun release() {
        released = true
        gate.openGate()
    }
}
