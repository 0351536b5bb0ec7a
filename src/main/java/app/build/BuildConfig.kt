package app.build

/**
 * Build flavour switches; this build is not the development build type.
 */
object BuildConfig {

    const val buildType_Development = false
}
