// Stand-in for Alipay's AP pay-info record (shrunk name o2.a_2: i = make one from kind, time, version, sequence and
// process value).
package o2

open class a_2 private constructor(
    @JvmField val kind: String,
    @JvmField val millis: Long,
    @JvmField val version: c_2,
    @JvmField val seq: Short,
    @JvmField val cpv: e_2
) : m2.a_2() {

    override fun toString(): String = "$kind;$millis;${version.a};$seq;${cpv.a}"

    companion object {
        @JvmStatic
        fun i(kind: String, millis: Long, version: c_2, seq: Short, cpv: e_2): a_2 = a_2(kind, millis, version, seq, cpv)
    }
}
