/*
 * Forwards each JSON body to the INetworkApi found at "/network/NetworkApi", looking it up on
 * every call.
 */
package jalvitix

import app.function.ApkInstaller
import app.mvp.DefaultModel
import com.dalnevia.parent.service.arouter.INetworkApi

class NetworkHealthDeclareApi : DefaultModel(), HealthDeclareApi {
    override fun requestSmsCode(jsonBody: String) =
        (ApkInstaller.navigate("/network/NetworkApi") as INetworkApi).requestSmsCode(jsonBody)
}
