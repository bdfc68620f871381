/*
 * Button-like view that switches between an enabled label and a resend container that holds a
 * countdown. setEnabled(false) shows the container and starts a countdown of about ten seconds.
 * The countdown writes mm:ss into timerTv once a second and, at the end, calls the listener set
 * through setOnFinishCounterListener. It never re-enables the view, so callers must call
 * setEnabled(true) to bring the label back. showDisabledStyle shows the container without starting
 * any countdown. The android:text value from the layout seeds both labels.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Timer component to disable and enable button.
 */
public class TimerButtonComponent extends FrameLayout {
  private TextView enabledTv;
  private TextView timerTv;
  private ViewGroup resendContainer;
  /**
   * Kept in step with the View's own enabled state, which setEnabled also sets, so a disabled
   * component takes no taps.
   */
  public boolean enabled;
  private OnFinishCounterListener onFinishCounterListener;
  private CountDownTimer countDownTimer;

  /**
   * Length of the countdown in milliseconds: a tick with about 10500 ms left shows 00:09, and one
   * with about 1500 ms left shows 00:00.
   */
  private final static int TOTAL_COUNTER = 10500;
  private final static int SEC_MILLIS = 1000;
  private final static int MIN_SEC = 60;

  public TimerButtonComponent(Context context) {
    this(context, null);
  }

  public TimerButtonComponent(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TimerButtonComponent(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(attrs);
  }

  private void init(AttributeSet attrs){
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    View parentView = inflater.inflate(R.layout.component_timer_button, this, true);

    // Only android:text is read, at index 0 of the TypedArray; if the attribute is absent, getText
    // returns null.
    int[] attributes = new int[] {
        android.R.attr.text
    };

    // now get the value of attrs
    TypedArray ta = getContext().obtainStyledAttributes(attrs, attributes);
    CharSequence text = ta.getText(0);
    ta.recycle();  // make sure to recycle for performance

    resendContainer = parentView.findViewById(R.id.component_timer_resend_container);
    enabledTv = parentView.findViewById(R.id.component_timer_button_enabled_text);
    enabledTv.setText(text);
    timerTv = parentView.findViewById(R.id.component_timer_button_timer);
    timerTv.setText(text);
    // Starts in the enabled state, which shows the label and hides the countdown.
    setEnabled(true);

  }

  public void setEnableText(String text){
    enabledTv.setText(text);
  }

  /**
   * Returns the field rather than the View's own flag; the two agree as long as every change goes
   * through setEnabled.
   */
  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean isEnabled) {
    super.setEnabled(isEnabled);
    this.enabled = isEnabled;
    if(isEnabled){
      enableButton();
    } else{
      disableButton();
    }
  }

  private void enableButton(){
    resendContainer.setVisibility(GONE);
    enabledTv.setVisibility(VISIBLE);
  }

  /**
   * Shows the same views as a disabled button, but leaves the enabled state alone and starts no
   * countdown.
   */
  public void showDisabledStyle(){
    resendContainer.setVisibility(VISIBLE);
    enabledTv.setVisibility(GONE);
  }

  private void disableButton(){
    resendContainer.setVisibility(VISIBLE);
    enabledTv.setVisibility(GONE);
    // Every call starts a new timer and cancels the one still running, so only one countdown
    // writes timerTv.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
    countDownTimer = new CountDownTimer(TOTAL_COUNTER, SEC_MILLIS) {
      @SuppressLint("DefaultLocale")
      public void onTick(long millisUntilFinished) {
        // Takes one second off before formatting: with about 10500 ms left this gives 9500, so min
        // is 0, sec is 9 and the text is "00:09".
        int diffInMillis = (int) millisUntilFinished - SEC_MILLIS;

        // Splits the value into whole minutes and leftover seconds; for example, 75000 would give
        // 1 and 15, shown as "01:15".
        int min = diffInMillis / (MIN_SEC * SEC_MILLIS);
        int sec = (diffInMillis - min * MIN_SEC * SEC_MILLIS) / SEC_MILLIS;
        String text = String.format("%02d", min) + ":" + String.format("%02d", sec);
        timerTv.setText(text);
      }
      public void onFinish() {
        // With no listener set, the countdown ends without notifying anyone.
        if(onFinishCounterListener!=null){
          onFinishCounterListener.onCounterFinished();
        }
      }
    }.start();
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // A screen closed mid-countdown stops its countdown.
    if (countDownTimer != null) {
      countDownTimer.cancel();
    }
  }

  public void setOnFinishCounterListener(OnFinishCounterListener onFinishCounterListener) {
    this.onFinishCounterListener = onFinishCounterListener;
  }

  public interface OnFinishCounterListener {
    void onCounterFinished();
  }
}
