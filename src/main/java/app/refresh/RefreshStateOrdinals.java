/*
 * Lookup table from a RefreshState ordinal to a small case number for switch statements: None is
 * 1, PullDownToRefresh 2, and so on up to Loading 7, while any state not listed reads 0. Each
 * assignment is guarded by its own NoSuchFieldError catch, so a library lacking one constant still
 * fills the rest.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Maps each refresh state to its case index.
public abstract class RefreshStateOrdinals {
    /**
     * Sized to the enum so every ordinal is a valid index.
     */
    public static final int[] STATE_ORDINALS = new int[RefreshState.values().length];

    static {
        try {
            STATE_ORDINALS[RefreshState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.PullDownToRefresh.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.Refreshing.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.RefreshReleased.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.ReleaseToRefresh.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.ReleaseToTwoLevel.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.Loading.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
