package app.mvp

interface ViewContract<T> {

    fun showMessage(message: String?)

    fun hideLoading()

    /**
     * The runnable defaults to null, so callers may pass nothing.
     */
    fun postRunnable(runnable: Runnable? = null)

    fun getLifecycleSubject(): wc.b_2<androidx.lifecycle.Lifecycle.Event>

    fun getLifecycleProvider(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = getLifecycleSubject()

    fun lifecycleProvider(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = getLifecycleSubject()
}
