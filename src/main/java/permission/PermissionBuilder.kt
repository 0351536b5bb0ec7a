package permission

/**
 * Builder-style name for the same runtime permission request.
 */
typealias PermissionBuilder = PermissionRequest
