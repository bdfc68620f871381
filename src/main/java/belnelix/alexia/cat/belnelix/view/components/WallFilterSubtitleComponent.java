/*
 * Filter row with an image preview, a title, a subtitle and a checkbox, where the checkbox holds
 * the only selection state. setTitle and setSubtitle each force their text view visible, so a line
 * the layout hides appears once text is given for it. The preview is filled either from a drawable
 * resource or from a url with initials and a colour, in the same way as WallFilterComponent.
 * Selection is read, set and observed only through the checkbox.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.res.ResourcesCompat;

/**
 * Wall filter component with subtitle.
 */
public class WallFilterSubtitleComponent extends FrameLayout {

  private ImagePreviewComponent imagePreviewComponent;
  private TextView titleTv;
  private TextView subtitleTv;
  private AppCompatCheckBox checkBox;

  public WallFilterSubtitleComponent(@NonNull Context context) {
    super(context);
    init();
  }

  public WallFilterSubtitleComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public WallFilterSubtitleComponent(@NonNull Context context, @Nullable AttributeSet attrs, int
      defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init(){
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.component_wall_filter_subtitle, this, true);

    imagePreviewComponent = findViewById(R.id.component_wall_filter_subtitle_image);
    titleTv = findViewById(R.id.component_wall_filter_subtitle_title);
    subtitleTv = findViewById(R.id.component_wall_filter_subtitle_subtitle);
    checkBox = findViewById(R.id.component_wall_filter_subtitle_checkbox);
  }

  /**
   * Loads the drawable through ResourcesCompat with a null theme, tells the preview to show the
   * image and then makes the preview itself visible.
   */
  public void setImageDrawable(@DrawableRes int drawableRes) {
    imagePreviewComponent.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(),
        drawableRes, null));
    imagePreviewComponent.showImage();
    imagePreviewComponent.setVisibility(VISIBLE);
  }

  public void setTitle(String title) {
    // Visibility is set before the text and is never cleared in this class, so once shown, the
    // title stays visible even if it is later set to an empty string.
    titleTv.setVisibility(VISIBLE);
    titleTv.setText(title);
  }
  public void setSubtitle(String subtitle) {
    // Same rule as the title: calling this with any value, even an empty one, leaves the subtitle
    // visible.
    subtitleTv.setVisibility(VISIBLE);
    subtitleTv.setText(subtitle);
  }

  public boolean isChecked() {
    return checkBox.isChecked();
  }

  /**
   * Makes the preview visible, then passes it the url, initials and colour, with
   * R.color.photo_border as the fixed border colour.
   */
  public void setImageUrl(String url,String initials, int color) {
    imagePreviewComponent.setVisibility(VISIBLE);
    imagePreviewComponent.setChildImage(url, initials, color, R.color.photo_border);
  }
  /**
   * The listener is set on the checkbox itself and also fires for changes made through setChecked.
   */
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
    checkBox.setOnCheckedChangeListener(listener);
  }

  public void setChecked(boolean isChecked) {
    checkBox.setChecked(isChecked);
  }
}
