/*
 * An EditText limited to one numeric character, with the text centred. requestEtFocus lets a
 * container move the focus to this box and raise the soft keyboard on it.
 */
package belnelix.alexia.cat.belnelix.view.components;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * One box of the SMS code: a single digit. SMSCodeComponent moves the focus between the boxes.
 */
public class DigitCodeComponent extends AppCompatEditText {

  public DigitCodeComponent(Context context) {
    super(context);
    init();
  }

  public DigitCodeComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public DigitCodeComponent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    setInputType(InputType.TYPE_CLASS_NUMBER);
    // LengthFilter(1) rejects any character after the first, typed or pasted, so the box never
    // holds more than one.
    setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
    setGravity(Gravity.CENTER);
  }

  /**
   * Focuses this box and shows the keyboard on it.
   */
  public void requestEtFocus() {
    requestFocus();
    InputMethodManager inputMethodManager =
        (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // getSystemService may return null. In that case the focus is still taken but no keyboard is
    // requested.
    if (inputMethodManager != null) {
      inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
    }
  }
}
