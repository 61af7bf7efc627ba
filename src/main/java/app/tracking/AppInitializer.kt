/*
 * Holds no state; instances come only through create.
 */
package app.tracking

/** The tracking SDK's component, created once by [initialize]. */
class AppInitializer private constructor() {
    companion object {
        @JvmStatic
        fun create() = AppInitializer()
    }
}
