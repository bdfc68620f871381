/*
 * Tints drawables through DrawableCompat so the tint also applies on older Android versions.
 */
package belnelix.alexia.cat.belnelix.utils;

import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colours icons.
 */
public class TintUtils {

    /**
     * Returns a tinted copy, so other users of the same drawable keep their colour; null stays
     * null.
     */
    @Nullable
    public static Drawable tintIcon(@ColorInt int color, @Nullable Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // mutate must come before wrap and setTint, giving this drawable its own state for the
        // tint.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        return tinted;
    }
}
