package logging

/** The logger's default output strategy, which LogUtil falls back to; [kind] selects it. */
class DefaultLogStrategy(val kind: Int)
