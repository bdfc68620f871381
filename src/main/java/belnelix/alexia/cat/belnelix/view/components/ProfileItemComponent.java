/*
 * A row inflated from XML that reads two standard attributes from its own tag, android:src and
 * android:text, and copies them to its icon and title.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Clickable row of the children screen (qualifications, documents, interviews, schedule): an icon
 * and a title, taken from android:src and android:text in the XML.
 */
public class ProfileItemComponent extends FrameLayout {

  /**
   * This is the only constructor. It needs the AttributeSet, because that is where the icon and
   * the title come from.
   */
  public ProfileItemComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs);
  }

  private void init(AttributeSet attrs) {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.component_item_profile, this, true);
    ImageView iconIv = findViewById(R.id.component_item_profile_icon);
    TextView titleTv = findViewById(R.id.component_item_profile_title);

    // obtainStyledAttributes needs the attribute ids in ascending order: src before text.
    int[] attributes = new int[] {
        android.R.attr.src,
        android.R.attr.text
    };
    TypedArray ta = getContext().obtainStyledAttributes(attrs, attributes);
    // Index 0 is src and index 1 is text, following the array above. A missing attribute gives
    // null, which leaves that view empty.
    iconIv.setImageDrawable(ta.getDrawable(0));
    titleTv.setText(ta.getText(1));
    // recycle returns the TypedArray to the system. It must not be read after this call, so both
    // values are copied out first.
    ta.recycle();
  }
}
