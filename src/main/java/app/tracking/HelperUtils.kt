/*
 * Independent, stateless helpers: comparing and bounds-checking byte ranges, picking an image
 * scale factor for fill or fit, turning an established SSL session into an okhttp Handshake, and
 * resolving a size argument against a sentinel.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.tracking

import bytes.SizedCollection
import okhttp3.internal.immutableListOf
import java.io.IOException
import java.security.cert.Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.math.max
import kotlin.math.min



/**
 * Compares bytesLimit bytes pairwise from the two offsets; a limit of 0 or less returns true, and
 * indexes past either array throw.
 */
fun rangeEquals(
    segment: ByteArray,
    segmentPos: Int,
    bytesOffset: Int,
    bytes: ByteArray,
    bytesLimit: Int
): Boolean {
    for (i in 0..bytesLimit.minus(1)) {
        if (segment[segmentPos.plus(i)] != bytes[bytesOffset.plus(i)])
            return false
    }
    return true
}

fun checkBounds(size: Long, offset: Long, byteCount: Long) {
    // offset or byteCount is negative when either operand is. For example, size 6, offset 2,
    // byteCount 5 throws because only 4 bytes remain.
    if (offset or byteCount < 0 || offset > size || size - offset < byteCount) {
        throw ArrayIndexOutOfBoundsException("size=$size offset=$offset byteCount=$byteCount")
    }
}

/**
 * FILL takes the larger ratio so the image covers the target, and FIT takes the smaller so it fits
 * inside. For a 100x200 source and a 50x50 target, FILL gives 0.5 and FIT gives 0.25.
 */
fun computeScale(srcWidth: Int, srcHeight: Int, dstWidth: Int, dstHeight: Int, scale: coil.size.Scale): Double {
    val widthPercent = dstWidth.toDouble() / srcWidth
    val heightPercent = dstHeight.toDouble() / srcHeight

    return when (scale) {
        coil.size.Scale.FILL -> max(widthPercent, heightPercent)
        coil.size.Scale.FIT -> min(widthPercent, heightPercent)
    }
}

/**
 * A null cipher suite or protocol throws IllegalStateException, and a null suite or NONE protocol
 * throws IOException. An unverified peer yields an empty peer list, which the Handshake reads
 * through the lambda.
 */
@Throws(IOException::class)
fun javax.net.ssl.SSLSession.toHandshake(): okhttp3.Handshake {
    val cipherSuiteString = cipherSuite ?: throw IllegalStateException("cipherSuite == null")
    if ("SSL_NULL_WITH_NULL_NULL" == cipherSuiteString || "TLS_NULL_WITH_NULL_NULL" == cipherSuiteString)
        throw IOException("cipherSuite == $cipherSuiteString")
    val cipherSuite = okhttp3.CipherSuite.forJavaName(cipherSuiteString)

    val tlsVersionString = protocol ?: throw IllegalStateException("tlsVersion == null")
    if ("NONE" == tlsVersionString) throw IOException("tlsVersion == NONE")
    val tlsVersion = okhttp3.TlsVersion.forJavaName(tlsVersionString)

    val peerCertificatesCopy: List<Certificate> = try {
        val peer = peerCertificates
        if (peer != null) immutableListOf(*peer) else emptyList()
    } catch (e: SSLPeerUnverifiedException) {
        emptyList()
    }

    val local = localCertificates
    val localCertificatesCopy: List<Certificate> =
        if (local != null) immutableListOf(*local) else emptyList()

    return okhttp3.Handshake(
        tlsVersion,
        cipherSuite,
        localCertificatesCopy,
        { peerCertificatesCopy }
    )
}

// -1234567890 is a sentinel that stands for the whole size.
fun SizedCollection.sizeOrDefault(default: Int): Int {
    return if (default == -1234567890) size() else default
}
