/*
 * Carries a Throwable as a DownloadResult, comparing and hashing it only by that error.
 */
package app.result

class ErrorResult(
    val error: Throwable,
) : DownloadResult() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ErrorResult) {
            return false
        }
        // Throwable keeps Object's identity equals unless a subclass overrides it.
        return error == other.error
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "Error(e=$error)"
    }
}
