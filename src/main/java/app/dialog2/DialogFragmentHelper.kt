package app.dialog2

/**
 * Interceptor of a storage permission request made from a dialog screen; same handling as
 * PermissionInterceptor.
 */
typealias DialogFragmentHelper = PermissionInterceptor
