package pool

/** A class that R8 merged from others; [kind] says which one an instance is (0 and 1 are made, nothing reads them). */
class ObjectPool(val kind: Int)
