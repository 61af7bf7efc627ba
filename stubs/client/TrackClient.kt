// Stand-in for the tracking SDK's client: one per process, made from the app's context and key.
package client

import android.content.Context

class TrackClient(val context: Context, val clientKey: String?) {
    companion object {
        @JvmStatic
        var instance: TrackClient? = null
    }
}
