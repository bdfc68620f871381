/*
 * Inflates a shared empty-state layout into this FrameLayout and keeps its image and two text
 * views. fillViews then fills them from an EmptyViewModel constant.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * Empty data view, without pull to refresh. Screens show it on an error or an empty list, and
 * retry the load on a network change only while it is visible.
 */
public class EmptyViewComponent extends FrameLayout {
  private ImageView imageView;
  private TextView titleTv;
  private TextView textTv;

  public EmptyViewComponent(@NonNull Context context) {
    super(context);
    init();
  }

  public EmptyViewComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init(){
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the inflated views become children of this view and the
    // findViewById calls below can find them.
    inflater.inflate(R.layout.generic_empty_view, this, true);
    imageView = findViewById(R.id.generic_empty_view_iv);
    titleTv = findViewById(R.id.generic_empty_view_title_tv);
    textTv = findViewById(R.id.generic_empty_view_text_tv);
  }

  /**
   * Resolves the constant's drawable and string ids against this view's context. It can be called
   * again to switch to another constant. A null entity throws NullPointerException.
   */
  public void fillViews(EmptyViewModel entity){
    imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), entity.getImageId()));
    titleTv.setText(getContext().getString(entity.getTitle()));
    textTv.setText(getContext().getString(entity.getText()));
  }
}
