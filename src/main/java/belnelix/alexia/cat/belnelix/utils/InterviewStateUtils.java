/*
 * Binds an InterviewState to the state label, the accept button, a shared cancel-or-reject button
 * and their container, so the view shows only the actions the state allows.
 */
package belnelix.alexia.cat.belnelix.utils;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.entity.InterviewState;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Shows an interview's state and the actions it allows.
 */
public class InterviewStateUtils {

    /**
     * Writes the state in bold, shows accept when the interview can be accepted, and the second
     * button as "cancel" for the family's own interview or "reject" for one it was called to.
     * The buttons' container is hidden when neither button applies, and for a missing state.
     */
    public static void createButtonInteraction(Context context, TextView stateText, TextView acceptButton,
                                               TextView cancelButton, ViewGroup buttonsContainer,
                                               @Nullable InterviewState state) {
        if (state == null) {
            // The label is cleared so that no earlier text stays; the buttons keep their old
            // visibility, but their container is hidden.
            stateText.setText("");
            buttonsContainer.setVisibility(View.GONE);
            return;
        }

        // getTextState gives -1 for an unknown state, which is no string.
        int textState = state.getTextState();
        stateText.setText(textState != -1 ? context.getString(textState) : "");
        stateText.setTypeface(null, Typeface.BOLD);

        // Visibility is set explicitly both ways, so the view's previous state never carries over.
        acceptButton.setVisibility(state.showAcceptButton() ? View.VISIBLE : View.GONE);

        // Cancel is checked first: a state that allowed both cancel and reject would show the
        // button as cancel.
        if (state.showCancelButton()) {
            cancelButton.setText(R.string.interview_cancel);
            cancelButton.setVisibility(View.VISIBLE);
        } else if (state.showRejectButton()) {
            cancelButton.setText(R.string.interview_reject);
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
        }

        // Example: a state that allows only accept shows the container, with accept visible and
        // the second button gone.
        boolean anyAction = state.showAcceptButton() || state.showCancelButton() || state.showRejectButton();
        buttonsContainer.setVisibility(anyAction ? View.VISIBLE : View.GONE);
    }
}
