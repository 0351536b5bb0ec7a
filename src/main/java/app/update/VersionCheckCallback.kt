/*
 * Handles the version-check response for AppUpdateService by storing the download URL and
 * comparing the installed version with the server's. It then either announces an update over RxBus
 * or reports that the app is current. Errors reach V, which does nothing.
 */
package app.update

import bus.RxBus
import com.hjq.toast.ToastUtils
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.mine.AppUpdateBean
import com.dalnevia.parent.ui.service.AppUpdateService
import app.event.StateEvent
import app.function.ApkInstaller
import app.network.params.JsonUtils
import app.network.Response
import app.util.ToastUtils2
import storage.SPBooster
import app.pay.MiscUtils

class VersionCheckCallback constructor(
        @JvmField val service: AppUpdateService
) : androidx.activity.result.c_2<ApiResult<AppUpdateBean>>() {

    override fun W(response: Response<ApiResult<AppUpdateBean>>) {
        response.body.data?.let { AppUpdateBean ->
            service.downloadUrl = AppUpdateBean.downloadUrl
            var remoteVersion = false
            // Any exception while reading or comparing versions ends the handling silently, with
            // no event and no toast.
            try {
                val showingVersionStr = ApkInstaller.getVersionName(service)
                showingVersionStr.replace("\\.", "")
                val newVersionStr = AppUpdateBean.version.replace("\\.", "")
                // An update is assumed only when compareVersion returns 1 for the local and remote
                // strings.
                remoteVersion = MiscUtils.compareVersion(showingVersionStr, newVersionStr) == 1
            } catch (e: Exception) {
                e.printStackTrace()
                return@let
            }
            if (remoteVersion) {
                // With status 0 the event is posted unless the saved data records this same
                // version with isForce "1". For example, saved version 2.1 with isForce 1 and
                // remote 2.1 posts nothing, while isForce 0 posts. Missing saved data leaves both
                // strings empty, so the event is posted.
                if (AppUpdateBean.status == 0) {
                    //对比本地保存的更新信息
                    val json = SPBooster.getInstance().getJson()
                    var nv = ""
                    var isForce = ""
                    if (json.isNotEmpty()) {
                        nv = JsonUtils.getJsonString(json, "version").toString()
                        isForce = JsonUtils.getJsonString(json, "isForce").toString()
                    }
                    if (nv.isEmpty() || nv != AppUpdateBean.version || isForce.isEmpty() || isForce != "1") {
                        StateEvent(8).let {
                            it.payload = AppUpdateBean
                            RxBus.getDefault().post(it)
                        }
                    }
                } else {
                    // Any other status always posts StateEvent(8) with the bean as payload.
                    StateEvent(8).let {
                        it.payload = AppUpdateBean
                        RxBus.getDefault().post(it)
                    }
                }
            } else {
                // When no toast is wanted, the two ToastUtils2 channels are posted their codes
                // instead.
                if (service.showToast) {
                    ToastUtils.show("当前版本已是最新版本")
                } else {
                    ToastUtils2.get("red_tag").post(24)
                    ToastUtils2.get("setting_tag").post(23)
                }
            }
        }
    }

    override fun V(e: Throwable, msg: String) {
    }
}
