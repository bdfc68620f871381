/*
 * A header step of the wizard that also carries data the activity needs for that step: its
 * ValidatorFragment and the id of the footer button's text. The activity builds one per step,
 * calls setFirstElement and setLastElement on the two ends, and moves each step between pending,
 * current and viewed as the user advances. Each state only swaps the icon between the two given
 * drawables and recolours the label.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.activity.NewInterviewActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * One step in the header of the new interview wizard: an icon between two connector lines and a
 * label. It also holds the step's fragment and the text of the footer button on that step.
 */
@SuppressLint("ViewConstructor")
public class PagerItemComponent extends LinearLayout {

  /**
   * Kept only so getFragment can return it. This view never adds or shows the fragment.
   */
  private final NewInterviewActivity.ValidatorFragment fragment;
  /**
   * Kept as a resource id and resolved with this view's context on each getFooterButtonText call.
   */
  @StringRes
  private final int buttonText;
  @DrawableRes
  private final int iconEnabled;
  @DrawableRes
  private final int iconDisabled;

  private ImageView iconIv;
  private TextView textTv;
  private View leftLine;
  private View rightLine;

  /**
   * There is no constructor taking an AttributeSet, so this view can only be built in code, not
   * inflated from XML, and the ViewConstructor lint check is suppressed. secondaryText becomes the
   * label and is not stored.
   */
  public PagerItemComponent(NewInterviewActivity.ValidatorFragment fragment, Context context,
                            @StringRes int buttonText, @DrawableRes int iconEnabled,
                            @DrawableRes int iconDisabled, @StringRes int secondaryText) {
    super(context);
    this.fragment = fragment;
    this.buttonText = buttonText;
    this.iconEnabled = iconEnabled;
    this.iconDisabled = iconDisabled;

    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.component_pager_item, this, true);
    iconIv = findViewById(R.id.component_pager_item_icon);
    textTv = findViewById(R.id.component_pager_item_text);
    leftLine = findViewById(R.id.component_pager_item_left_line);
    rightLine = findViewById(R.id.component_pager_item_right_line);
    textTv.setText(secondaryText);
    // Every step starts pending; the activity marks the current one.
    setStepPending();
  }

  /**
   * A step already done.
   */
  public void setStepViewed() {
    iconIv.setImageResource(iconEnabled);
    textTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
  }

  /**
   * Uses the same icon as a viewed step. Only the label colour, colorPrimary instead of black,
   * tells the current step from a finished one.
   */
  public void setStepCurrent() {
    iconIv.setImageResource(iconEnabled);
    textTv.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
  }

  /**
   * A step not reached yet.
   */
  public void setStepPending() {
    iconIv.setImageResource(iconDisabled);
    textTv.setTextColor(ContextCompat.getColor(getContext(), R.color.black_alpha50));
  }

  /**
   * The first step has no line on its left. INVISIBLE keeps the icons of all steps aligned.
   */
  public void setFirstElement() {
    leftLine.setVisibility(INVISIBLE);
  }

  public void setLastElement() {
    // Mirrors setFirstElement for the right-hand connector. INVISIBLE keeps the step's width.
    rightLine.setVisibility(INVISIBLE);
  }

  public String getFooterButtonText() {
    // Resolves the string on each call, using this view's context.
    return getContext().getString(buttonText);
  }

  public NewInterviewActivity.ValidatorFragment getFragment() {
    return fragment;
  }
}
