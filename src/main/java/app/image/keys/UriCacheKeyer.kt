/*
 * Builds Coil cache keys from Uri data, appending the night-mode bits of the current configuration
 * to android.resource URIs so light and dark variants get separate keys, while other URIs key by
 * their string.
 */
package app.image.keys

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.key.Keyer
import coil.request.Options

class UriCacheKeyer : Keyer<Any> {
    override fun key(data: Any, options: Options): String {
        val uri = data as Uri

        return if (uri.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            val configuration = options.context.resources.configuration

            val uiMode = configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$uri-$uiMode"
        } else {
            uri.toString()
        }
    }
}
