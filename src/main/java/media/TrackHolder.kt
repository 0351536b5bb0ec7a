package media

import format.Format

/** A prepared track and its format. */
class TrackHolder(@JvmField val format: Format)
