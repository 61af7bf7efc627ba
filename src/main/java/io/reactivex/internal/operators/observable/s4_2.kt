package io.reactivex.internal.operators.observable

/** RxJava 2's ObservableReplay buffer supplier (s4_2), replay buffer (v4_2) and size-bound buffer (y4_2), whose real classes are package-private. */
interface s4_2 {
    fun call(): v4_2
}

interface v4_2

class y4_2(val bufferSize: Int) : v4_2
