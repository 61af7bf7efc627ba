/*
 * Forwards debug with an empty message, and warning with its text, to Lottie's Logger.
 */
package logging

/** Lottie's logger, as the network fetcher calls it (its debug lines carry no message). */
object Logger {
    fun debug() = com.airbnb.lottie.utils.Logger.debug("")

    fun warning(message: String) = com.airbnb.lottie.utils.Logger.warning(message)
}
