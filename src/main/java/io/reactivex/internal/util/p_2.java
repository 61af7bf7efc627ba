package io.reactivex.internal.util;

/**
 * RxJava's OpenHashSet under the R8 name that DisposableContainer uses: a() adds, c() removes, f is
 * the current key table (empty slots are null) and a the mode it was made with.
 */
public final class p_2 {
    public int a;
    public Object[] f;
    private final OpenHashSet<Object> set = new OpenHashSet<>();

    public p_2(int mode) {
        a = mode;
        f = set.keys();
    }

    public boolean a(Object value) {
        boolean added = set.add(value);
        f = set.keys();
        return added;
    }

    public boolean c(Object value) {
        boolean removed = set.remove(value);
        f = set.keys();
        return removed;
    }
}
