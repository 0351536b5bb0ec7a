package app.dialog2

/** The interceptor of the storage permission request on the face upload screen. */
class RationaleDialog : PermissionInterceptor()
