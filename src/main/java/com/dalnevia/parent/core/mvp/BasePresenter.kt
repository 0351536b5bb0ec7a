package com.dalnevia.parent.core.mvp

import android.content.Context
import com.dalnevia.parent.account.AccountApi
import com.dalnevia.parent.message.MessageApi
import com.dalnevia.parent.model.ApiResult
import com.dalnevia.parent.model.common.PublishMediaItem
import com.dalnevia.parent.model.picker.FileBean
import com.dalnevia.parent.task.TaskApi
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import upload.MediaUploadFunction

/**
 * Base of the pages' presenters: runs backend calls for a page. The loading dialog shows while a
 * call runs; an answer with code 0 goes to the success block, any other answer's message (or
 * the failure's) to the page.
 */
abstract class BasePresenter {

    private val disposables = CompositeDisposable()

    /** The backend calls of the parent pages. */
    protected val accountApi by lazy { AccountApi() }
    protected val messageApi by lazy { MessageApi() }
    protected val taskApi by lazy { TaskApi() }

    protected fun <T> request(
        view: MvpView<*>,
        source: Observable<out kd.d<ApiResult<T>>>,
        showLoading: Boolean = true,
        onFailure: ((String) -> Unit)? = null,
        onSuccess: (T?) -> Unit
    ) {
        if (showLoading) view.showLoading()
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val result = response.a
                    val finish = Runnable {
                        if (result != null && result.code == CODE_OK) {
                            onSuccess(result.data)
                        } else {
                            val msg = result?.msg ?: ""
                            if (onFailure != null) onFailure(msg) else if (msg.isNotEmpty()) view.showMessage(msg)
                        }
                    }
                    if (showLoading) view.hideLoading(Runnable { })
                    finish.run()
                }, { error ->
                    val msg = error.message ?: ""
                    val finish = Runnable {
                        if (onFailure != null) onFailure(msg) else view.showMessage(msg)
                    }
                    if (showLoading) view.hideLoading(Runnable { })
                    finish.run()
                })
        )
    }

    /** A call whose answer is not an ApiResult envelope: any answer counts as done. */
    protected fun requestPlain(view: MvpView<*>, source: Observable<out kd.d<Any>>, onSuccess: () -> Unit) {
        view.showLoading()
        disposables.add(
            source.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.hideLoading(Runnable { })
                    onSuccess()
                }, { error ->
                    view.hideLoading(Runnable { })
                    view.showMessage(error.message ?: "")
                })
        )
    }

    /**
     * Uploads the picked files one after another; each becomes a PublishMediaItem carrying its
     * uploaded address and size. No files give an empty list.
     */
    protected fun uploadFiles(context: Context, files: List<FileBean>?): Observable<List<PublishMediaItem>> {
        if (files.isNullOrEmpty()) return Observable.just(emptyList())
        return Observable.fromIterable(files)
            .map { bean -> PublishMediaItem().also { it.mediaItem = bean } }
            .concatMap(MediaUploadFunction(context, 0))
            .toList()
            .toObservable()
            .map { it as List<PublishMediaItem> }
    }

    /** Stops the calls still running (the page is gone). */
    open fun detach() {
        disposables.clear()
    }

    companion object {
        const val CODE_OK = 0
    }
}
