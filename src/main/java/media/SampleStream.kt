package media

import format.Format

/** One track's stream of samples; the format stays null until the track header is read. */
interface SampleStream {
    fun getFormat(): Format?
}
