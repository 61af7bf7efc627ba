package resource

/** Glide's Resource of any type. */
typealias ResourceRef = com.bumptech.glide.load.engine.Resource<*>
