/*
 * A row of two text views, a title and a value, inflated from its own layout and built in code
 * only. Callers set the title and the value separately.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a child's information: a title and its value.
 */
public class ProfileInformationItem extends LinearLayout {

  private TextView titleTv;
  private TextView textTv;

  /**
   * The only constructor takes just a Context, so the row cannot be inflated from XML.
   */
  public ProfileInformationItem(Context context) {
    super(context);
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    // attachToRoot is true, so the layout's views become children of this row and findViewById can
    // find them.
    inflater.inflate(R.layout.component_item_information, this, true);
    titleTv = findViewById(R.id.component_item_information_title);
    textTv = findViewById(R.id.component_item_information_text);
  }

  public void setTitle(String title) {
    titleTv.setText(title);
  }

  public void setText(String text) {
    textTv.setText(text);
  }
}
