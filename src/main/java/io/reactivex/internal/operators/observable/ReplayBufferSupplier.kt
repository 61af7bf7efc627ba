/*
 * The supplier returns a ReplayBuffer marker type. SizeBoundReplayBuffer only records its
 * bufferSize.
 */
package io.reactivex.internal.operators.observable

/** RxJava 2's ObservableReplay buffer supplier, replay buffer and size-bound buffer, whose real classes are package-private. */
interface ReplayBufferSupplier {
    fun call(): ReplayBuffer
}

interface ReplayBuffer

class SizeBoundReplayBuffer(val bufferSize: Int) : ReplayBuffer
