/*
 * An avatar built from an ImageView and a TextView of initials over an oval GradientDrawable
 * background, which paints the fill and the border. Every visual change updates fillColor,
 * borderColor or borderWidthPx and then calls updateCircle. updateCircle pushes those fields to
 * the drawable and insets the image by the border width. Photos load through Glide with the
 * application's signature and a circle crop. setInitials and setImageDrawable first clear any
 * pending load, so a late photo cannot land over the new content.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.AlexiaApplication;
import belnelix.alexia.cat.belnelix.GlideApp;
import belnelix.alexia.cat.belnelix.GlideRequest;
import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

/**
 * Round avatar with a border: a photo loaded from a URL, a drawable, or initials on a coloured
 * circle. While a photo loads, or when it cannot be loaded, the initials stay visible under it.
 */
public class ImagePreviewComponent extends FrameLayout {

  /**
   * Given in dp. init converts it with dpToPx, so on a screen with density 3.0 it becomes 6 px.
   */
  private static final int DEFAULT_BORDER_WIDTH = 2;
  /**
   * Part of the avatar's side taken by the initials' text size.
   */
  private static final float INITIALS_SIZE_RATIO = 0.35f;

  private ImageView imageView;
  private TextView initialsTv;
  /**
   * One drawable for the whole life of the view. init installs it as the background once, and
   * later calls change it in place.
   */
  private final GradientDrawable circle = new GradientDrawable();
  private int borderWidthPx;
  private int borderColor;
  private int fillColor;

  public ImagePreviewComponent(Context context) {
    this(context, null);
  }

  public ImagePreviewComponent(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ImagePreviewComponent(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.component_image_preview, this, true);
    imageView = findViewById(R.id.component_image_preview_iv);
    initialsTv = findViewById(R.id.component_image_preview_initials);

    circle.setShape(GradientDrawable.OVAL);
    borderWidthPx = dpToPx(DEFAULT_BORDER_WIDTH);
    borderColor = ContextCompat.getColor(getContext(), R.color.photo_border);
    fillColor = ContextCompat.getColor(getContext(), R.color.white);
    setBackground(circle);
    // Applies the default fill and border, so the ring shows before any setter is called.
    updateCircle();
  }

  /**
   * Shows the photo at url, or the default participant image when it cannot be loaded.
   */
  public void setChildImage(String url) {
    showImage();
    // showImage runs first: it sets the fill to white and hides the initials. A failed load
    // therefore shows the participant drawable, not initials.
    loadRequest(url).error(R.drawable.ic_participante_men).into(imageView);
  }

  /**
   * Shows the initials on a circle of the given colour until the photo at url is loaded over them.
   *
   * @param color          the circle's colour, a colour value or an R.color id
   * @param borderColorRes the border's colour, an R.color id
   */
  public void setChildImage(String url, String initials, int color, int borderColorRes) {
    setInitials(initials, color);
    setBorderColor(borderColorRes);
    // The image view has no drawable until Glide delivers the photo, so the initials show through.
    imageView.setVisibility(VISIBLE);
    // No error drawable is set here. A failed load leaves the image view empty, and the initials
    // set above remain visible.
    loadRequest(url).into(imageView);
  }

  /**
   * Shows the initials on a circle of the given colour, a colour value or an R.color id.
   */
  public void setInitials(String initials, int color) {
    // Cancels any load still running on the image view, so a photo from an earlier setChildImage
    // cannot appear after the initials.
    GlideApp.with(this).clear(imageView);
    imageView.setImageDrawable(null);
    imageView.setVisibility(GONE);
    // The resolved value also picks the text colour below. White, with luminance 1.0, gets black
    // initials. Pure black, with luminance 0.0, gets white initials. A luminance of exactly 0.5 is
    // not above the threshold, so it also gets white.
    fillColor = resolveColor(color);
    initialsTv.setText(initials);
    // Dark text on a light circle, white text on a dark one.
    initialsTv.setTextColor(ContextCompat.getColor(getContext(),
        ColorUtils.calculateLuminance(fillColor) > 0.5 ? R.color.black : R.color.white));
    initialsTv.setVisibility(VISIBLE);
    updateCircle();
  }

  /**
   * Shows the drawable in place of a photo or initials.
   */
  public void setImageDrawable(Drawable drawable) {
    // Without this clear, a request still in flight would replace the given drawable when it
    // completes.
    GlideApp.with(this).clear(imageView);
    imageView.setImageDrawable(drawable);
    showImage();
  }

  public void showImage() {
    // The fill is set to white behind the photo. The border colour and width are left as they
    // were.
    fillColor = ContextCompat.getColor(getContext(), R.color.white);
    initialsTv.setVisibility(GONE);
    imageView.setVisibility(VISIBLE);
    updateCircle();
  }

  /**
   * @param width border width in dp
   */
  public void setBorderWidth(int width) {
    // The new width applies at once to both the stroke and the image padding.
    borderWidthPx = dpToPx(width);
    updateCircle();
  }

  /**
   * @param width    border width in dp
   * @param colorRes border colour, an R.color id
   */
  public void setBorder(int width, int colorRes) {
    borderWidthPx = dpToPx(width);
    borderColor = resolveColor(colorRes);
    updateCircle();
  }

  /**
   * @param colorRes border colour, an R.color id
   */
  public void setBorderColor(int colorRes) {
    borderColor = resolveColor(colorRes);
    updateCircle();
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    // The text size follows the shorter side. A 48 by 48 px view gets 16.8 px initials (48 ×
    // 0.35). This runs on every size change, so the initials scale with the view.
    initialsTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Math.min(w, h) * INITIALS_SIZE_RATIO);
  }

  /**
   * Returns the request without a target, so callers can add options such as error() before
   * into(). circleCrop matches the oval background.
   */
  private GlideRequest<Drawable> loadRequest(String url) {
    return GlideApp.with(this)
        .load(url)
        .signature(AlexiaApplication.getInstance().getGlideSignature())
        .circleCrop();
  }

  /**
   * The border is drawn by the circle behind the image, and the image is inset by its width.
   */
  private void updateCircle() {
    circle.setColor(fillColor);
    circle.setStroke(borderWidthPx, borderColor);
    imageView.setPadding(borderWidthPx, borderWidthPx, borderWidthPx, borderWidthPx);
  }

  /**
   * Callers pass colours two ways: resolved colour values (a child's colour) and R.color ids. An
   * app resource id starts with 0x7f, so such a value is looked up as a colour resource; any other
   * value, or an id that is no colour, is used as the colour itself.
   */
  private int resolveColor(int color) {
    // The unsigned shift keeps only the top byte. For example, 0x7f060012 gives 0x7f and is looked
    // up as a resource, while an opaque colour such as 0xFF000000 gives 0xff and is returned as it
    // is.
    if ((color >>> 24) == 0x7f) {
      try {
        return ContextCompat.getColor(getContext(), color);
      } catch (Resources.NotFoundException e) {
        return color;
      }
    }
    return color;
  }

  private int dpToPx(int dp) {
    // Rounds to the nearest pixel. 2 dp at density 1.5 is 3.0 px. At density 2.625 it is 5.25 px,
    // which becomes 5.
    return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
        getResources().getDisplayMetrics()));
  }
}
