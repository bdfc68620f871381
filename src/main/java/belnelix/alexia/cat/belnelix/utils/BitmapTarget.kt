package belnelix.alexia.cat.belnelix.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView

import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Set image in Html Drawable
 * @param drawable urlDrawable
 * @param textView textView to be populated.
 * @param urlDrawable drawable that will recalculate the size before drawing it
 */
class BitmapTarget(val drawable: Drawable, private val textView: TextView, private val urlDrawable: UrlDrawable, private val context: Context) : SimpleTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        val bitmapDrawable = BitmapDrawable(context.resources, resource)
        var rect = Rect()
        // Posted so the width is read after layout, because before that textView.width can be 0.
        textView.post {
            val width = textView.width
            val height = bitmapDrawable.intrinsicHeight
            val widthInitial = bitmapDrawable.intrinsicWidth
            // Wider images are scaled to the view width keeping the aspect ratio, so 800x600 into
            // 400 px gives 400x300. Narrower images keep their own size.
            if (widthInitial > width) {
                val scaledHeight = (height * width) / widthInitial
                rect = Rect(0, 0, width, scaledHeight)
            } else {
                rect = Rect(0, 0, widthInitial, height)
            }

            bitmapDrawable.bounds = rect
            // The text was laid out around the UrlDrawable placeholder, so its bounds must match
            // the loaded bitmap's.
            urlDrawable.bounds = rect
            urlDrawable.drawable = bitmapDrawable

            /** Strange workaround to force the text view to refresh presenting the new image.*/
            textView.text = textView.text
            textView.invalidate()
        }
    }
}
