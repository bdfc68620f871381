/*
 * Maps each of ten fixed constants to an Android color resource id, so a caller picks a color by
 * constant and reads its id through getColor.
 */
package belnelix.alexia.cat.belnelix.enumerations;

import belnelix.alexia.cat.belnelix.R;

import androidx.annotation.ColorRes;

public enum ChildColor {

    COLOR_1 (R.color.child_color_1),
    COLOR_2 (R.color.child_color_2),
    COLOR_3 (R.color.child_color_3),
    COLOR_4 (R.color.child_color_4),
    COLOR_5 (R.color.child_color_5),
    COLOR_6 (R.color.child_color_6),
    COLOR_7 (R.color.child_color_7),
    COLOR_8 (R.color.child_color_8),
    COLOR_9 (R.color.child_color_9),
    COLOR_10 (R.color.child_color_10);

    /**
     * Holds a resource id, not a resolved color value, so it must be resolved through a Context
     * before drawing.
     */
    @ColorRes
    int color;

    ChildColor(@ColorRes int color) {
        this.color = color;
    }

    @ColorRes
    public int getColor() {
        return color;
    }
}
