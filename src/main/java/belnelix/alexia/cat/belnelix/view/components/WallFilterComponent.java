/*
 * Filter row with a title, a checkbox and an image preview. The checked state lives only in the
 * checkbox, which callers read, set and observe through isChecked, setChecked and
 * setOnCheckedChangeListener. The preview is filled either from a drawable resource or from a url
 * with initials and a colour. Either setter also makes the preview visible.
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
 * Wall filter selector view.
 */
public class WallFilterComponent extends FrameLayout {

  private ImagePreviewComponent imageView;
  private AppCompatCheckBox checkBox;
  private TextView titleTv;

  public WallFilterComponent(@NonNull Context context) {
    super(context);
    init();
  }

  public WallFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public WallFilterComponent(@NonNull Context context, @Nullable AttributeSet attrs, int
      defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init(){
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.component_wall_filter, this, true);

    titleTv = findViewById(R.id.component_wall_filter_title);
    checkBox = findViewById(R.id.component_wall_filter_checkbox);
    imageView = findViewById(R.id.component_wall_filter_image);
  }

  public void setTitle(String title) {
    titleTv.setText(title);
  }


  public boolean isChecked() {
    return checkBox.isChecked();
  }

  /**
   * The listener goes straight onto the checkbox, so the CompoundButton it receives is the
   * checkbox rather than this view; it also fires when setChecked changes the state.
   */
  public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
      checkBox.setOnCheckedChangeListener(listener);
  }

  /**
   * Resolves the drawable with no theme, calls showImage on the preview and then makes the preview
   * visible.
   */
  public void setImageDrawable(@DrawableRes int drawableRes) {
    imageView.setImageDrawable(ResourcesCompat.getDrawable(getContext().getResources(),
        drawableRes, null));
    imageView.showImage();
    imageView.setVisibility(VISIBLE);
  }

  /**
   * The preview is made visible first; the colour argument is passed through unchanged, and the
   * border colour is fixed at R.color.photo_border.
   */
  public void setImageUrl(String url,String initials, int color) {
    imageView.setVisibility(VISIBLE);
    imageView.setChildImage(url, initials, color, R.color.photo_border);
  }

  public void setChecked(boolean isChecked){
    checkBox.setChecked(isChecked);
  }
}
