/*
 * Pull-to-refresh layout that inflates an empty-state view made of an image, a title and a text,
 * then fills them from an EmptyViewModel through fillViews. Refresh state and callbacks come from
 * SwipeRefreshLayout itself.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Empty data view.
 */
public class SwipeEmptyViewComponent extends SwipeRefreshLayout {
  private ImageView imageView;
  private TextView titleTv;
  private TextView textTv;
  public SwipeEmptyViewComponent(@NonNull Context context) {
    super(context);
    init();
  }

  public SwipeEmptyViewComponent(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  private void init(){
    // The refresh spinner cycles through four colours, alternating primary and accent.
    setColorSchemeResources(R.color.colorPrimary, R.color.colorAccent,
        R.color.colorPrimary, R.color.colorAccent);

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.generic_empty_view, this, true);
     imageView = findViewById(R.id.generic_empty_view_iv);
    titleTv = findViewById(R.id.generic_empty_view_title_tv);
    textTv = findViewById(R.id.generic_empty_view_text_tv);
  }

  /**
   * The model's image, title and text are resource ids resolved through the context, so each must
   * name an existing drawable or string resource.
   */
  public void fillViews(EmptyViewModel entity){
    imageView.setImageDrawable(ContextCompat.getDrawable(getContext(), entity.getImageId()));
    titleTv.setText(getContext().getString(entity.getTitle()));
    textTv.setText(getContext().getString(entity.getText()));
  }
}
