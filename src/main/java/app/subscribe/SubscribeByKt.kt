package app.subscribe

// The default no-op handlers are replaced by the shared empty callbacks instead of being wrapped.
fun <T : Any> cl.b_2<T>.subscribeBy(
    onError: (Throwable) -> Unit = EmptyOnError,
    onComplete: () -> Unit = EmptyOnComplete,
    onNext: (T) -> Unit = EmptyOnNext
): el.b_2 = j(
    if (onNext === EmptyOnNext) il.a_2.c else FunctionConsumer(onNext),
    if (onError === EmptyOnError) il.a_2.d else FunctionConsumer(onError),
    if (onComplete === EmptyOnComplete) il.a_2.b else FunctionAction(onComplete),
    il.a_2.c
)
