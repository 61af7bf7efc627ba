package pool

/** A shared object of several roles; [kind] says which one an instance is (0 and 1 are made, nothing reads them). */
class ObjectPool(val kind: Int)
