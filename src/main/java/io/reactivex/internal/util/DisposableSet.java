/*
 * Wraps an OpenHashSet and keeps keyTable matched to it after every add and remove.
 */
package io.reactivex.internal.util;

/**
 * RxJava's OpenHashSet as DisposableContainer uses it: addItem() adds, removeItem() removes,
 * keyTable is the current key table (empty slots are null) and creationMode the mode it was made with.
 */
public final class DisposableSet {
    public int creationMode;
    public Object[] keyTable;
    private final OpenHashSet<Object> set = new OpenHashSet<>();

    public DisposableSet(int mode) {
        creationMode = mode;
        keyTable = set.keys();
    }

    public boolean addItem(Object value) {
        // add returns false for a value that is already present, and that result is passed back
        // unchanged.
        boolean added = set.add(value);
        // Refetched after each change, so keyTable never points at an array the set has replaced.
        keyTable = set.keys();
        return added;
    }

    public boolean removeItem(Object value) {
        boolean removed = set.remove(value);
        keyTable = set.keys();
        return removed;
    }
}
