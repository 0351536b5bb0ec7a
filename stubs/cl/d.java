// Stand-in for RxJava 2's io.reactivex.ObservableOnSubscribe under its shrunk name cl.d: b(emitter) = subscribe(emitter).
package cl;

public interface d<T> extends io.reactivex.ObservableOnSubscribe<T> {
    void b(io.reactivex.ObservableEmitter<T> emitter) throws Exception;

    @Override
    default void subscribe(io.reactivex.ObservableEmitter<T> emitter) throws Exception {
        b(emitter);
    }
}
