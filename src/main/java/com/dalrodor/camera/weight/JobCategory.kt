package com.dalrodor.camera.weight

// The watermark's kind goes by three names; MarkStatus is the one declared.
typealias JobCategory = MarkStatus
typealias MarkType = MarkStatus
