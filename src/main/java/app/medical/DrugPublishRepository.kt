/*
 * Implements TeacherTrusteeApi with three requests, and each one looks up the network service by
 * its route string. The two submit methods wrap every FileBean in a PublishMediaItem. They push
 * the items through an upload flatMap and collect the results with toList, then chain a publish
 * function that receives the same mediaList. The oral path uses MediaUploadMapper, CallbackHandler
 * and PublishPillsFunction. The external path uses MediaUploadFunction, UploadResultMapper and
 * PublishGeneralFunction.
 */
package app.medical

import android.content.Context
import androidx.camera.lifecycle.MediaUploadMapper
import app.CallbackHandler
import app.mvp.DefaultModel
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.model.task.Teacher
import com.dalnevia.parent.service.arouter.INetworkApi
import app.network.Response
import observable.ObservableFromIterable
import reactive.Observable
import app.function.ApkInstaller
import single.SingleMap
import upload.MediaUploadFunction
import upload.UploadResultMapper
import java.util.ArrayList

/**
 * Builds the submit requests. With files, each file is uploaded first and the publish call runs
 * after every upload finishes. Without files, the post is sent at once with no media.
 */
class DrugPublishRepository : DefaultModel(), TeacherTrusteeApi {

    override fun loadTeachers(): Observable<Response<ApiResult<List<Teacher>>>> {
        // Returns the raw listTeachers stream with no mapping or error handling of its own.
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        return networkApi.listTeachers()
    }

    override fun submitDrugTrustee(
        context: Context,
        drugName: String,
        useMode: Int,
        dose: Float,
        frequency: Int,
        doseUnit: Int,
        apiUseDesc: String,
        duration: Int,
        firstTime: Long,
        imageUrls: List<FileBean>
    ): Observable<Response<ApiResult<Any>>> {
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        // The branch depends only on whether files were given, not on their content.
        return if (!imageUrls.isEmpty()) {
            // This one list instance goes to the upload source, the result handler and the publish
            // function, so all three see the same items.
            val mediaList = ArrayList<PublishMediaItem>()
            for (fileBean in imageUrls) {
                val mediaItem = PublishMediaItem()
                mediaItem.mediaItem = fileBean
                mediaList.add(mediaItem)
            }
            // toList emits a single list only after every upload completes, and an error from any
            // upload ends the chain before the publish call runs.
            val uploadSingle = ObservableFromIterable(mediaList)
                .flatMap(MediaUploadMapper(context, 1))
                .toList()
            val resultHandler = CallbackHandler(mediaList, 4)
            cl.b_2.wrap(SingleMap(uploadSingle, resultHandler)
                .toObservable())
                .f(PublishPillsFunction(
                    networkApi, drugName, useMode, dose, frequency,
                    doseUnit, apiUseDesc, duration, firstTime, mediaList
                )) as Observable<Response<ApiResult<Any>>>
        } else {
            // There are no files, so the media list is empty.
            networkApi.submitGrowthRecord(
                drugName, useMode, dose, frequency, doseUnit,
                apiUseDesc, duration, firstTime, emptyList()
            )
        }
    }

    /**
     * Shares the upload-then-publish shape of submitDrugTrustee, but doseUnit is a String and
     * apiUseDesc is a Float here.
     */
    override fun submitExternalDrugTrustee(
        context: Context,
        drugName: String,
        useMode: Int,
        frequency: Int,
        doseUnit: String,
        apiUseDesc: Float,
        duration: Int,
        firstTime: Long,
        imageUrls: List<FileBean>
    ): Observable<Response<ApiResult<Any>>> {
        val networkApi = ApkInstaller.getService("/network/NetworkApi") as INetworkApi
        // With no files, the request is sent straight away through publishDailyPost.
        return if (!imageUrls.isEmpty()) {
            val mediaList = ArrayList<PublishMediaItem>()
            for (fileBean in imageUrls) {
                val mediaItem = PublishMediaItem()
                mediaItem.mediaItem = fileBean
                mediaList.add(mediaItem)
            }
            // The upload stream is created here but only runs when the returned Observable is
            // subscribed.
            val uploadSingle = ObservableFromIterable(mediaList)
                .flatMap(MediaUploadFunction(context, 1))
                .toList()
            val resultMapper = UploadResultMapper(mediaList, 1)
            cl.b_2.wrap(SingleMap(uploadSingle, resultMapper)
                .toObservable())
                .f(PublishGeneralFunction(
                    networkApi, drugName, useMode, frequency, doseUnit,
                    apiUseDesc, duration, firstTime, mediaList
                )) as Observable<Response<ApiResult<Any>>>
        } else {
            networkApi.publishDailyPost(
                drugName, useMode, frequency, doseUnit,
                apiUseDesc, duration, firstTime, emptyList()
            )
        }
    }
}
