package app.ui

/**
 * An API observer that only needs onSuccess / onFailure (see androidx.activity.result.c_2).
 */
abstract class SimpleObserver<T> : androidx.activity.result.c_2<T>()
