/*
 * Hands a loaded object of any type back once its use ends.
 */
package recycle

/** Releases a loaded piece of data once it is no longer used. */
interface Releaser {
    fun release(data: Any)
}
