/*
 * Image view that is laid out as a square whose side follows the width the parent offers.
 */
package belnelix.alexia.cat.belnelix.view.components;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Load a Squared image.
 */
public class SquareImageView extends LoadUrlImageView {
  public SquareImageView(Context context) {
    super(context);
  }

  public SquareImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Passing the width spec as the height spec drops the parent's height constraint.
    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
  }
}
