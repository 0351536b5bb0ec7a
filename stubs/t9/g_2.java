// Stand-in for ImmersionBar's ImmersionDelegate (shrunk name t9.g_2): a = the fragment, b = the owner, c = activity created, d = lazy-after-view done, e = lazy-before-view done.
package t9;

import androidx.fragment.app.Fragment;

public class g_2 {
    public f_2 a;
    public f_2 b;
    public boolean c;
    public boolean d;
    public boolean e;
    /** a child page whose visible hint follows this page's hidden state */
    public Fragment mChildLifecycleOwner;

    public g_2(Object fragment) {
        this.a = (f_2) fragment;
        this.b = (f_2) fragment;
    }
}
