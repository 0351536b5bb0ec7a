package app.parent.core.common.event

import com.dalnevia.parent.common.event.BaseEvent

/**
 * An account event (login success 3, logout 5, re-login 2 ...) on the event bus.
 */
class AccountEvent @JvmOverloads constructor(type: Int, data: Any? = null) : BaseEvent(type, data)
