/*
 * Implementations read gradient color stops from a Lottie JsonReader, given a gamma-correction
 * value.
 */
package app.util

import com.airbnb.lottie.parser.moshi.JsonReader

/** Lottie's ValueParser for gradient colors, under the member name that ActivityHelper overrides. */
interface ValueParser {
    fun readColorStops(reader: JsonReader, gammaCorrection: Float): Any
}
