/*
 * Contract for views that can switch a loading state on or off.
 */
package app.core.loading

interface LoadingView {

    fun setLoading(mIsLoading: Boolean = true)
}
