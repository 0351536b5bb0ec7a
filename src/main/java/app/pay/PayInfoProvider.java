/*
 * Builds an o2.a_2 tagged "NP" from the current time, an o2.c_2 made from t.c_2.h().i(), and a
 * sequence number read under a lock on s2.a_2.c_2.class. Any exception falls back to an "EX" value
 * with zero time and sequence, and null is returned if that also fails.
 */
package app.pay;

import android.content.Context;

public class PayInfoProvider {
    public static m2.a_2 getPayInfo() {
        try {
            long millis = System.currentTimeMillis();

            o2.c_2 ver = new o2.c_2(t.c_2.h().i());

            Context context = (Context) t.c_2.h().a;

            long seq;
            synchronized (s2.a_2.c_2.class) {
                seq = s2.a_2.d.a(context, "alipay_cashier_ap_seq_v");
            }
            // The sequence is narrowed to 16 bits, so 70000 becomes 4464.
            o2.a_2 ap = o2.a_2.i("NP", millis, ver, (short) (int) seq, new o2.e_2());
            return ap;
        } catch (Exception e) {
        }
        o2.a_2 apn = null;
        try {
            o2.c_2 ver = new o2.c_2("");
            o2.e_2 cpv = new o2.e_2();
            o2.a_2 ap = o2.a_2.i("EX", 0L, ver, (short) 0, cpv);
            apn = ap;
        } catch (Exception e) {
        }
        return apn;
    }
}
