package app.network

import okhttp3.Call
import okhttp3.EventListener

/**
 * Hands out the same listener for every call.
 */
class ConstantFactory(@JvmField val value: EventListener) : EventListener.Factory {
	/**
	 * One instance serves every call, including calls running at the same time.
	 */
	override fun create(call: Call): EventListener = value
}
