/*
 * Buffers bytes written to an OkHttp HTTP/2 stream and sends them as DATA frames no larger than
 * the stream's remaining write budget. write collects bytes and emits frames once enough is
 * buffered, flush drains the whole buffer and flushes the connection, and close drains with the
 * end-of-stream flag or sends an empty final frame. emitFrame holds the stream's lock while
 * waiting for budget and reserving bytes, then writes outside the lock under the stream's write
 * timeout. The closed flag is read and set under that same lock, and once set it stops emitFrame
 * from waiting for budget.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "INVISIBLE_SETTER")

package app.net.stream

import okhttp3.internal.http2.Http2Stream
import okio.Buffer
import okio.Sink
import okio.Timeout

class FrameSink(val stream: Http2Stream, val finished: Boolean) : Sink {
    val buffer = Buffer()
    var closed = false

    override fun write(source: Buffer, byteCount: Long) {
        buffer.write(source, byteCount)
        // Emit frames while at least 16 KiB is buffered.
        while (buffer.size >= Http2Stream.EMIT_BUFFER_SIZE) {
            emitFrame(outFinished = false)
        }
    }

    override fun flush() {
        synchronized(stream) {
            stream.checkOutNotClosed()
        }

        // Each pass sends at most the available budget and then flushes the connection, so flush
        // can block until the peer grants more budget.
        while (buffer.size > 0) {
            emitFrame(outFinished = false)
            stream.connection.flush()
        }
    }

    override fun timeout(): Timeout = stream.writeTimeout

    override fun close() {
        val outFinished: kotlin.Boolean

        synchronized(stream) {
            // A second close returns at once. outFinished is true only if the stream has no error
            // code, and it is read under the lock.
            if (closed) return@close
            outFinished = stream.errorCode == null
        }

        // Leftover bytes go out with the end flag carried by the frame that empties the buffer.
        // With nothing buffered, an empty DATA frame ends the stream, but only when no error code
        // was set.
        if (!stream.sink.finished) {
            if (buffer.size > 0) {
                while (buffer.size > 0) {
                    emitFrame(outFinished = true)
                }
            } else if (outFinished) {
                stream.connection.writeData(stream.id, true, null, 0L)
            }
        }

        synchronized(stream) {
            closed = true
        }

        // The connection is flushed and the stream given a chance to cancel even when close sent
        // nothing.
        stream.connection.flush()
        stream.cancelStreamIfNecessary()
    }

    fun emitFrame(outFinished: kotlin.Boolean) {
        var bytesToWrite = 0L
        var actualOutFinished = false

        synchronized(stream) {
            stream.writeTimeout.enter()

            try {
                // Wait for write budget unless the sink is finished, closed or the stream failed.
                while (stream.writeBytesTotal >= stream.writeBytesMaximum && !finished && !closed && stream.errorCode == null) {
                    stream.waitForIo()
                }
            } finally {
                // Throws if the wait ran past the write timeout, whether the loop ended normally
                // or by an exception.
                stream.writeTimeout.exitAndThrowIfTimedOut()
            }

            // Checked after the wait, since the stream may have been closed or failed while this
            // thread waited.
            stream.checkOutNotClosed()

            // With writeBytesMaximum 65535 and writeBytesTotal 60000, available is 5535, so a
            // 16384-byte buffer sends 5535 now and keeps the rest for a later frame.
            val available = stream.writeBytesMaximum - stream.writeBytesTotal
            bytesToWrite = minOf(available, buffer.size)
            stream.writeBytesTotal += bytesToWrite

            // The end flag is set only if this frame empties the buffer; a partial frame leaves it
            // to a later call.
            actualOutFinished = outFinished && bytesToWrite == buffer.size
        }

        // The write runs outside the stream lock under its own timeout window, so threads waiting
        // on the stream are not held up during connection I/O.
        stream.writeTimeout.enter()

        try {
            stream.connection.writeData(stream.id, actualOutFinished, buffer, bytesToWrite)
        } finally {
            stream.writeTimeout.exitAndThrowIfTimedOut()
        }
    }
}
