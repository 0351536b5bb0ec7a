package app.network

/**
 * A network answer: body (a) and the failure (b), the same type the OkGo-style calls hand out.
 */
typealias Response<T> = kd.d<T>
