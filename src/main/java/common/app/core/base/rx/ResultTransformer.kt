package common.app.core.base.rx

/** Works on an io thread and delivers on the main thread. */
typealias ResultTransformer<T> = rxscheduler.IoTransformer<T>
