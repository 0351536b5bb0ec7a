/*
 * Model contract with two requests, each returning b_2 of Response<Any>.
 */
package app.account.settings

import app.mvp.BaseApiContract
import app.network.Response
import cl.b_2

interface NetworkQueryApi : BaseApiContract {

    fun queryNetwork(): b_2<Response<Any>>

    fun unregister(): b_2<Response<Any>>

}
