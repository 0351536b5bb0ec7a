package app.dialog2

/** The interceptor of the phone-state permission request on the message screen. */
class PermissionDialog : PermissionInterceptor()
