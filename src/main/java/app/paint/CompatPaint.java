/*
 * Paint subclass with constructors for flags and a Porter-Duff transfer mode, which ignores
 * setTextLocales.
 */
package app.paint;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.LocaleList;

public final class CompatPaint extends Paint {

    public CompatPaint() {
    }

    public CompatPaint(int flags) {
        super(flags);
    }

    /**
     * Keeps default flags; only the transfer mode is set.
     */
    public CompatPaint(PorterDuff.Mode mode) {
        setXfermode(new PorterDuffXfermode(mode));
    }

    // The flags argument is not used; anti-aliasing is always on.
    public CompatPaint(PorterDuff.Mode mode, int flags) {
        super(Paint.ANTI_ALIAS_FLAG);
        setXfermode(new PorterDuffXfermode(mode));
    }

    /**
     * No-op, so text locales stay at their default.
     */
    @Override
    public void setTextLocales(LocaleList locales) {
    }
}
