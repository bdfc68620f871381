/*
 * Inflates a selector row holding a label and a check image; setChecked shows or hides that image.
 * The row also carries a ScheduleItem that callers attach with setSchedule and read back with
 * getSchedule, and the view itself never displays or reads that item.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.ScheduleItem;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Schedule selector.
 */
public class ScheduleRadioButton extends FrameLayout {

  private ImageView checkIv;
  private TextView textTv;
  /**
   * Stays null until setSchedule is called; nothing here derives it from the label.
   */
  private ScheduleItem scheduleItem;

  public ScheduleRadioButton(@NonNull Context context) {
    super(context);
    init();
  }

  public ScheduleRadioButton(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ScheduleRadioButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init(){
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    // Passing this as the root attaches the layout to this FrameLayout, so the findViewById calls
    // below find its children.
    inflater.inflate(R.layout.component_schedule_radio_button, this);

    textTv = findViewById(R.id.component_schedule_radio_button_text);
    checkIv = findViewById(R.id.component_schedule_radio_button_active);
  }

  public void setText(String text){
    textTv.setText(text);
  }


  public void setChecked(boolean isChecked){
    if(isChecked) {
      checkIv.setVisibility(View.VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so an unchecked row is laid out with no space kept for the
      // check image.
      checkIv.setVisibility(View.GONE);
    }
  }

  public ScheduleItem getSchedule() {
    return scheduleItem;
  }

  public void setSchedule(ScheduleItem scheduleItem) {
    this.scheduleItem = scheduleItem;
  }
}
