// Stand-in for RxJava 2's io.reactivex.functions.Consumer under its shrunk name gl.c_2: a(t) = accept(t).
package gl;

public interface c_2<T> extends io.reactivex.functions.Consumer<T> {
    void a(T t) throws Exception;

    @Override
    default void accept(T t) throws Exception {
        a(t);
    }
}
