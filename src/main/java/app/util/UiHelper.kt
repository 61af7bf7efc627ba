package app.util

/** The screens' shared helpers. */
object UiHelper {
    val updater = Updater
}
