// Stand-in for RxJava 2's io.reactivex.functions.Function under its shrunk name gl.d: a(t) = apply(t).
package gl;

public interface d<T, R> extends io.reactivex.functions.Function<T, R> {
    R a(T t) throws Exception;

    @Override
    default R apply(T t) throws Exception {
        return a(t);
    }
}
