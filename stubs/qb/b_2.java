// Stand-in for SmartRefreshLayout's DefaultRefreshHeaderCreator under its shrunk name qb.b_2: creates the app's loading header (ui.LoadingRefreshHeader), else a plain spinner header.
package qb;

import android.content.Context;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;

public interface b_2 extends DefaultRefreshHeaderCreator {
    @NonNull
    @Override
    default RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
        try {
            Object header = Class.forName("ui.LoadingRefreshHeader").getConstructor(Context.class).newInstance(context);
            if (header instanceof RefreshHeader) return (RefreshHeader) header;
        } catch (Exception e) {
            // the app's header is not there: use the plain one
        }
        return new SpinnerHeader(context);
    }
}
