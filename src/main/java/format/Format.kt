package format

/**
 * Format of one media track; mimeType e.g. "video/avc" or "audio/mp4a-latm".
 */
class Format(@JvmField val mimeType: String?)
