/*
 * Smaller lookup table from a RefreshState ordinal to a case number, covering four states: None 1,
 * ReleaseToRefresh 2, Refreshing 3, PullDownToRefresh 4; any other state reads 0. Each entry
 * tolerates NoSuchFieldError on its own.
 */
package app.refresh;

import com.scwang.smart.refresh.layout.constant.RefreshState;

// Maps each refresh state to its case index.
public abstract class SimpleRefreshStateOrdinals {
    public static final int[] STATE_ORDINALS = new int[RefreshState.values().length];

    static {
        try {
            STATE_ORDINALS[RefreshState.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.ReleaseToRefresh.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.Refreshing.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            STATE_ORDINALS[RefreshState.PullDownToRefresh.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
