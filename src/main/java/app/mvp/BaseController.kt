package app.mvp

abstract class BaseController<V : ViewContract<*>, M : BaseApiContract> (
        @JvmField var view: V
): Presenter {

    /**
     * Built once, on the first getModel() call, not during construction; lazy's default mode
     * synchronizes that first call.
     */
    private val modelLazy: Lazy<M> = lazy {
        createModel()
    }

    fun getModel(): M {
        return modelLazy.value
    }

    fun model(): M = modelLazy.value

    /** Kotlin callers read the model as a property too. */
    val model: M
        @JvmName("modelValue") get() = modelLazy.value

    /**
     * Runs only when getModel() is first called, so subclass fields are already initialized.
     */
    abstract fun createModel(): M
}
