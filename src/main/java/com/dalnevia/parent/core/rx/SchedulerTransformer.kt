package com.dalnevia.parent.core.rx

/** Works on an io thread and delivers on the main thread. */
typealias SchedulerTransformer<T> = rxscheduler.IoTransformer<T>
