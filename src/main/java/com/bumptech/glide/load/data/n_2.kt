package com.bumptech.glide.load.data

import android.os.ParcelFileDescriptor
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import java.io.InputStream

/** Glide's InputStreamRewinder and ParcelFileDescriptorRewinder, which R8 merged: [b] is the stream rewound, [a] the descriptor rewound. */
class n_2 private constructor(private val stream: InputStreamRewinder?, private val descriptor: ParcelFileDescriptorRewinder?) {
    constructor(input: InputStream, pool: ArrayPool) : this(InputStreamRewinder(input, pool), null)

    constructor(descriptor: ParcelFileDescriptor) : this(null, ParcelFileDescriptorRewinder(descriptor))

    val b: InputStream
        get() = stream!!.rewindAndGet()

    fun a(): ParcelFileDescriptor = descriptor!!.rewindAndGet()
}
