package com.parentapp.core.common.rx

/** Works on an io thread and delivers on the main thread. */
typealias RxTransformer<T> = rxscheduler.IoTransformer<T>
