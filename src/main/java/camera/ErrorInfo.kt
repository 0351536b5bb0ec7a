package camera

/**
 * A failed camera request: code, description and the cause if any.
 */
class ErrorInfo(
    @JvmField val code: Int,
    @JvmField val description: String,
    @JvmField val cause: Throwable?
) {
    override fun toString(): String = "ErrorInfo(code=$code, description=$description, cause=$cause)"
}
