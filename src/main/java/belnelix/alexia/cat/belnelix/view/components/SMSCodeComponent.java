/*
 * Inflates a row of six digit fields, keeps them in on-screen order and joins their text into one
 * code. Text watchers move focus to the next field as a character is about to be typed, and back
 * one field as a field's only character is about to be deleted, so the user can type or erase
 * straight through the row. The last field shows a done key, and its done or next action calls the
 * listener given to setOnFinishCodeListener. setText and isValidLength both measure against the
 * number of fields.
 */
package belnelix.alexia.cat.belnelix.view.components;

import belnelix.alexia.cat.belnelix.R;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;

/**
 * Component to input digit code.
 */
public class SMSCodeComponent extends FrameLayout {
  /**
   * The index in this list is the digit's position in the code; getText, setText and the focus
   * moves all rely on that order.
   */
  private ArrayList<DigitCodeComponent> digitCodeComponentArrayList;
  private OnFinishCodeListener onFinishCodeListener;

  public SMSCodeComponent(Context context) {
    this(context, null);
  }

  public SMSCodeComponent(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SMSCodeComponent(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context
        .LAYOUT_INFLATER_SERVICE);
    View parent = inflater.inflate(R.layout.component_sms_code, this, true);
    digitCodeComponentArrayList = new ArrayList<>();
    // Six fields are added, so size() returns 6 and the last index is 5.
    digitCodeComponentArrayList.add(parent.findViewById(R.id
        .component_sms_0));
    digitCodeComponentArrayList.add(parent.findViewById(R.id
        .component_sms_1));
    digitCodeComponentArrayList.add(parent.findViewById(R.id
        .component_sms_2));
    digitCodeComponentArrayList.add(parent.findViewById(R.id
        .component_sms_3));
    digitCodeComponentArrayList.add(parent.findViewById(R.id
        .component_sms_4));
    digitCodeComponentArrayList.add(parent.findViewById(R.id
        .component_sms_5));
    // The listeners look up neighbouring fields by index, so the list must be filled before this
    // call.
    setListeners();
  }

  public int size(){
    return digitCodeComponentArrayList.size();
  }

  private void setListeners() {
    int size = digitCodeComponentArrayList.size();
    for (int i = 0; i < size; i++) {
      final int finalI = i;
      final int arraySize = size;
      digitCodeComponentArrayList.get(i).addTextChangedListener(new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
          // This runs before the edit lands: after == 1 means one character is about to go in, so
          // focus moves on; the last field (index 5) has no next field and keeps focus.
          if (finalI <= arraySize - 2 && after == 1) { // next
            digitCodeComponentArrayList.get(finalI + 1).requestEtFocus();
          } else if (finalI >= 1 && after == 0 && (digitCodeComponentArrayList.get(finalI)
              .getText().length() == 1)) {
            // Only when a field holding one character is about to become empty does focus go back
            // one field; the first field never moves back.
            digitCodeComponentArrayList.get(finalI - 1).requestFocus();
          }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
      });
    }
    // Only the last field reports a finished code; returning false for DONE or NEXT lets the
    // TextView still run its default handling, while any other action id is reported as consumed.
    digitCodeComponentArrayList.get(size - 1).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
          onFinishCodeListener.onCodeFinished();
          return false;
        } else {
          return true;
        }
      }
    });

    // Makes the keyboard offer the done action that the listener above checks for.
    digitCodeComponentArrayList.get(size - 1).setImeOptions(EditorInfo.IME_ACTION_DONE);
  }

  public void setOnFinishCodeListener(OnFinishCodeListener onFinishCodeListener) {
    this.onFinishCodeListener = onFinishCodeListener;
  }

  public String getText() {
    // Empty fields add nothing, so digits in only fields 0 and 2 give a two-character result
    // rather than six.
    String sms = "";
    for (DigitCodeComponent digitCodeComponent : digitCodeComponentArrayList) {
      sms += digitCodeComponent.getText();
    }
    return sms;
  }

  public void setText(@NonNull String code) {
    // A code of any other length leaves every field as it is: "123456" puts one character in each
    // of fields 0 to 5, while "12345" changes nothing.
    if (code.length() == digitCodeComponentArrayList.size()) {

      for (int i = 0; i < code.length(); i++) {
        digitCodeComponentArrayList.get(i).setText(String.valueOf(code.charAt(i)));
      }
    }
  }

  public boolean isValidLength() {
    String sms = getText();
    // Because empty fields add nothing, five filled fields give length 5 and false.
    return sms.length() == digitCodeComponentArrayList.size();
  }

  /**
   * Called from the last field's done or next action.
   */
  public interface OnFinishCodeListener {
    void onCodeFinished();
  }
}
