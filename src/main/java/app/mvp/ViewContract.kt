package app.mvp

interface ViewContract<T> {

    fun showMessage(message: String?)

    fun hideLoading()

    /**
     * The runnable defaults to null, so callers may pass nothing.
     */
    fun postRunnable(runnable: Runnable? = null)

    fun getLifecycleSubject(): wc.b_2<androidx.lifecycle.Lifecycle.Event>

    /** The same provider as getLifecycleSubject(), for callers that read it as a property. */
    @Suppress("INAPPLICABLE_JVM_NAME")
    val lifecycleSubject: wc.b_2<androidx.lifecycle.Lifecycle.Event>
        @JvmName("lifecycleSubjectValue") get() = getLifecycleSubject()

    fun getLifecycleProvider(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = getLifecycleSubject()

    fun lifecycleProvider(): wc.b_2<androidx.lifecycle.Lifecycle.Event> = getLifecycleSubject()
}
