/*
 * Immutable pair of two boolean values fixed at construction.
 */
package app.ui;

public final class BooleanPair {
    public final boolean first;
    public final boolean second;

    public BooleanPair(boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

}
