// Stand-in for the Alipay SDK's configuration: one per process.
package config

class SdkConfig {
    /** Which statistic submitter the SDK uses; off unless the app turns it on. */
    var useAltMode = false

    companion object {
        private val instance = SdkConfig()

        @JvmStatic
        fun getInstance() = instance
    }
}
