// Stand-in for RxJava 2's io.reactivex.Observer under its shrunk name cl.g_2: a = onComplete, b = onError, c = onNext, d = onSubscribe.
package cl;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface g_2<T> extends Observer<T> {
    void a();

    void b(Throwable e);

    void c(T t);

    void d(Disposable d);

    @Override
    default void onSubscribe(Disposable d) {
        d(d);
    }

    @Override
    default void onNext(T t) {
        c(t);
    }

    @Override
    default void onError(Throwable e) {
        b(e);
    }

    @Override
    default void onComplete() {
        a();
    }
}
