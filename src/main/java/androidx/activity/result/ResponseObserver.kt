package androidx.activity.result

/**
 * The app's API observer under its readable name: the same class as [c_2] (onResponse on success,
 * onFailure on a failed call or an error envelope).
 */
typealias ResponseObserver<T> = c_2<T>
