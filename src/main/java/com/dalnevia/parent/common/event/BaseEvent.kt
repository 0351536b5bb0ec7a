package com.dalnevia.parent.common.event

/**
 * An app-wide event sent over the event bus: [type] tells what happened (see EventTypeMatcher's
 * callers), [data] carries what goes with it.
 */
open class BaseEvent @JvmOverloads constructor(val type: Int, val data: Any? = null)
