package functional

/**
 * Invoked with any arguments to produce R, and identified by a string tag.
 */
interface Task<out R> {

    fun invoke(vararg args: Any?): R

    fun getTag(): String

}
