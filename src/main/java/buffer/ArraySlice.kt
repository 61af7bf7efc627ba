package buffer

/** Glide's ByteBufferUtil.SafeArray: a buffer's backing array with its offset and limit. */
class ArraySlice(val array: ByteArray, val offset: Int, val limit: Int)
