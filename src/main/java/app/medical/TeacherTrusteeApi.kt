/*
 * Declares the calls behind the publishing screen: loading the teacher list, and the two submit
 * calls, one for each trusteeship form. Each call returns an Observable of the wrapped response;
 * the presenter subscribes to it and the fragment binds that subscription to its lifecycle.
 */
package app.medical

import android.content.Context
import app.network.Response
import app.mvp.BaseApiContract
import reactive.Observable
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.model.task.Teacher

interface TeacherTrusteeApi : BaseApiContract {
    fun loadTeachers(): Observable<Response<ApiResult<List<Teacher>>>>
    fun submitDrugTrustee(context: Context, drugName: String, useMode: Int, dose: Float, doseUnit: Int, trusteeshipType: Int, remark: String, teacherId: Int, dueTime: Long, fileBeans: List<FileBean>): Observable<Response<ApiResult<Any>>>
    fun submitExternalDrugTrustee(context: Context, drugName: String, useMode: Int, wastageFactor: Int, drugsContent: String, remark: Float, teacherId: Int, dueTime: Long, fileBeans: List<FileBean>): Observable<Response<ApiResult<Any>>>
}
