package app.mvp

/**
 * Base of the API models that fetch through the network service.
 */
abstract class BaseModel : BaseApiContract
