package entity

/**
 * One page of media found on the device; [hasMore] is true while the query still returned rows.
 */
class MediaPage(@JvmField val hasMore: Boolean, @JvmField val data: List<MediaItem>)
