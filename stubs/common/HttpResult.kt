// Stand-in for the tracking SDK's HTTP result: 600 is its code for a request that got no answer.
package common

class HttpResult(val code: Int, val body: ByteArray, val error: Throwable?)
