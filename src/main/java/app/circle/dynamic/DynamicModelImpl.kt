/*
 * On each call, looks up the service at "/network/NetworkApi" through ApkInstaller.getService and
 * casts it to INetworkApi. It then returns that service's observable for the id unchanged. Nothing
 * is cached between calls, and a service of any other type makes the cast throw
 * ClassCastException.
 */
package app.circle.dynamic

import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.DynamicCircleDetailBean
import com.dalnevia.parent.model.mine.DynamicPraiseBean
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import app.function.ApkInstaller
import reactive.Observable

class DynamicModelImpl : DefaultModel(), DynamicModel {
  override fun fetchPraise(id: Int): Observable<Response<ApiResult<DynamicPraiseBean>>> =
      (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getDynamicPraise(id)

  override fun fetchDetail(id: Int): Observable<Response<ApiResult<DynamicCircleDetailBean>>> =
      (ApkInstaller.getService("/network/NetworkApi") as INetworkApi).getDynamicCircleDetail(id)

}
