package functions

/** RxJava 2's function interfaces, under the names that MultiPurposeTask uses (Comparator2 is the two-argument consumer). */
typealias Comparator2 = io.reactivex.functions.BiConsumer<Any?, Any?>

typealias Consumer = io.reactivex.functions.Consumer<Any?>

typealias KeyMapper = io.reactivex.functions.Function<Any?, Any?>
