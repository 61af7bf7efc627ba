package app.function

/** RxJava 2's function interfaces, under the names that WindowInsetsHandler uses (its BiConsumer is the two-argument function). */
typealias Action = io.reactivex.functions.Action

typealias BiConsumer<T1, T2> = io.reactivex.functions.BiFunction<T1, T2, Any?>

typealias Comparator2<T1, T2> = io.reactivex.functions.BiConsumer<T1, T2>

typealias Consumer = io.reactivex.functions.Consumer<Any?>

typealias KeyMapper<T, R> = io.reactivex.functions.Function<T, R>

typealias Predicate = io.reactivex.functions.Predicate<Any?>
