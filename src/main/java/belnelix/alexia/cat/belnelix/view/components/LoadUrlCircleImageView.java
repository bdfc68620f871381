/*
 * Overrides only the one-argument loadImageUrl, adding a circle crop. The placeholder overload is
 * inherited unchanged and loads without cropping.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.GlideApp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * LoadUrlImageView that crops the loaded image to a circle.
 */
public class LoadUrlCircleImageView extends LoadUrlImageView {

  public LoadUrlCircleImageView(Context context) {
    super(context);
  }

  public LoadUrlCircleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Builds the same request as the parent and adds circleCrop. It keeps the signature, so the
   * cache key matches the parent's.
   */
  @Override
  public void loadImageUrl(String url) {
    GlideApp.with(this)
        .load(url)
        .signature(AlexiaApplication.getInstance().getGlideSignature())
        .circleCrop()
        .into(this);
  }
}
