package app.auth

import app.config2.ParentSession
import app.event.StateEvent
import org.greenrobot.eventbus.EventBus

/** Runs [action] for a logged-in user; otherwise asks the open screens to go to login (state code 2). */
fun requireLogin(action: () -> Unit) {
    if (ParentSession.Holder.instance.isLoggedIn) {
        action()
    } else {
        EventBus.getDefault().post(StateEvent(2))
    }
}
