// Stand-in for Alipay's result factory (shrunk name d9.e_2): c() = the "user left" result string (unpaid).
package d9

object e_2 {
    @JvmStatic
    fun c(): String = "resultStatus={6001};memo={};result={}"
}
