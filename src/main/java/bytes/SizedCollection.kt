/*
 * A single size query, so callers can read a count from any implementer.
 */
package bytes

/** Something that knows its size (sizeOrDefault reads it). */
interface SizedCollection {
    fun size(): Int
}
