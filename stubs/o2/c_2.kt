// Stand-in for Alipay's version value (shrunk name o2.c_2).
package o2

open class c_2(@JvmField val a: String?)
