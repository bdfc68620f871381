/*
 * An AppCompatImageView with two Glide loading methods. Both use the application's signature in
 * the cache key, and one also sets a placeholder drawable. LoadUrlCircleImageView extends this
 * class.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.GlideApp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView that loads a URL through Glide. The application's Glide signature is part of the cache
 * key, so images are fetched again once that signature is regenerated (at login and by the weekly
 * alarm).
 */
public class LoadUrlImageView extends AppCompatImageView {

  public LoadUrlImageView(Context context) {
    super(context);
  }

  public LoadUrlImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public LoadUrlImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void loadImageUrl(String url) {
    // Glide.with(this) ties the request to the lifecycle of the view's host, so the load stops
    // when that host is destroyed.
    GlideApp.with(this)
        .load(url)
        .signature(AlexiaApplication.getInstance().getGlideSignature())
        .into(this);
  }

  /**
   * The placeholder shows while loading and stays when the image cannot be loaded.
   */
  public void loadImageUrl(String url, @DrawableRes int placeholder) {
    // One drawable id serves both loading and failure, so a failed load looks the same as one
    // still in progress.
    GlideApp.with(this)
        .load(url)
        .signature(AlexiaApplication.getInstance().getGlideSignature())
        .placeholder(placeholder)
        .error(placeholder)
        .into(this);
  }
}
