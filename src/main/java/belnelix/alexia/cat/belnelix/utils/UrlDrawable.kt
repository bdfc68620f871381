/*
 * Placeholder drawable that hands drawing to an inner drawable set later, and draws nothing until
 * then.
 */
package belnelix.alexia.cat.belnelix.utils

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

/**
 * Url drawable of its drawable
 */
class UrlDrawable : BitmapDrawable() {
    var drawable: Drawable? = null

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }
}
