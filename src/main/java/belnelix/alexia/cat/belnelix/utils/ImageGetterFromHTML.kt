/*
 * Supplies drawables for images embedded in HTML shown in a TextView. Each image gets an empty
 * placeholder at once while Glide loads the bitmap, which later fills the placeholder and sizes it
 * to the view.
 */
package belnelix.alexia.cat.belnelix.utils

import belnelix.alexia.cat.belnelix.GlideApp

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView

/**
 * Get images in HTML embedded as Drawables
 * @param textView textView to be populated.
 */
class ImageGetterFromHTML(private val textView: TextView,private val context: Context) : Html.ImageGetter {

    override fun getDrawable(source: String?): Drawable {
        val drawable = UrlDrawable()
        val request = GlideApp.with(context)
                .asBitmap()
                .load(source)

        // One UrlDrawable serves as both the drawable argument and the holder whose bounds are
        // set.
        request.into(BitmapTarget(drawable, textView, drawable, context))
        return drawable
    }

}
