// Stand-in for Alipay's client-process value (shrunk name o2.e_2).
package o2

open class e_2 {
    @JvmField val a: String = android.os.Process.myPid().toString()
}
