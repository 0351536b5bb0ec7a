/*
 * Serves the prefix request by looking up the network service at /network/NetworkApi through
 * RouteNavigator on every call and returning its getInstitutionPrefix observable. A null or
 * non-INetworkApi lookup makes the cast throw.
 */
package alverio

import app.mvp.DefaultModel
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.InstitutionPrefixInfoBean
import com.dalnevia.parent.service.arouter.INetworkApi
import com.dalnevia.parent.router.navigation.RouteNavigator

class InstitutionPrefixApiImpl : DefaultModel(), InstitutionPrefixApi {
    override fun fetchInstitutionPrefix(): Observable<kd.d<ApiResult<InstitutionPrefixInfoBean>>> {
        return (RouteNavigator.navigate("/network/NetworkApi") as INetworkApi).getInstitutionPrefix()
    }
}
