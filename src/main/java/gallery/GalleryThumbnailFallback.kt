package gallery

/** A failure to load the gallery thumbnail, which the screens report as a network failure. */
class GalleryThumbnailFallback(message: String? = null) : Exception(message)
