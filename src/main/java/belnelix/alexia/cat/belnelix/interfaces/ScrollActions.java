/*
 * Lets a holder ask a scrolling view to animate back to its top.
 */
package belnelix.alexia.cat.belnelix.interfaces;

public interface ScrollActions {
    void smoothScrollToTop();
}
