/*
 * Keeps an interview's state as one char plus four flags, and turns them into the buttons to show
 * and the string resource that labels the state. setState reduces the incoming string to its first
 * char, and getTextState then maps that char to a label through the State enum.
 */
package belnelix.alexia.cat.belnelix.entity;

import belnelix.alexia.cat.belnelix.R;

import androidx.annotation.StringRes;

public class InterviewState {

    private char state;
    private boolean entrevistaPropia;
    private boolean cancelable;
    private boolean realizable;
    private boolean aceptable;



     public boolean isAceptable() {
        return aceptable;
    }

    public void setAceptable(boolean aceptable) {
        this.aceptable = aceptable;
    }

   public boolean isCancelable() {
        return cancelable;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isEntrevistaPropia() {
        return entrevistaPropia;
    }

    public void setEntrevistaPropia(boolean entrevistaPropia) {
        this.entrevistaPropia = entrevistaPropia;
    }

    public boolean isRealizable() {
        return realizable;
    }

    public void setRealizable(boolean realizable) {
        this.realizable = realizable;
    }


    public char getState() {
        return state;
    }

    /**
     * A null string throws NullPointerException from trim, and a blank string stores ' '.
     * Otherwise the first char is kept without trimming, so "C" stores 'C' while " C" stores ' '.
     */
    public void setState(String state) {
        this.state = getState(state);
    }

    private char getState(String state) {
        if (state.trim().length() >= 1 )
            return state.charAt(0);
        return ' ';
    }


    public boolean showAcceptButton () {
         return  (this.isAceptable());

    }

    /**
     * Cancel and reject share the cancelable flag and split on entrevistaPropia, so at most one of
     * the two is ever true.
     */
    public boolean showCancelButton () {
         return (this.isCancelable() && this.isEntrevistaPropia());
    }

    public boolean showRejectButton() {
         return (this.isCancelable() && !this.isEntrevistaPropia());
    }

    /**
     * Returns -1 for any char other than C, R, X or A. That includes the default char before
     * setState runs and the ' ' stored from a blank string, so callers must check for -1 before
     * using the result as a string resource.
     */
    @StringRes
    public int getTextState() {
        switch (state) {
            case 'C':
                return State.CONVENED.getText();
            case 'R':
                return State.DONE.getText();
            case 'X':
                return State.CANCELLED.getText();
            case 'A':
                return State.ACCEPTED.getText();
            default:
                return -1;
        }
    }


    private enum State {
        CONVENED('C', R.string.convened), DONE('R', R.string.done), CANCELLED('X', R.string.cancelled), ACCEPTED('A', R.string.accepted);

        private final char state;
        @StringRes
        private final int text;

        State(char state, @StringRes int text) {
            this.state = state;
            this.text = text;
        }

        /**
         * Linear scan over the four constants that returns null when no state has that char.
         */
        public static State getByType(char item) {
            for (State itemType : State.values()) {
                if (item == itemType.getState()) {
                    return itemType;
                }
            }
            return null;
        }

        public char getState() {
            return state;
        }

        public int getText() {
            return text;
        }
    }
}
