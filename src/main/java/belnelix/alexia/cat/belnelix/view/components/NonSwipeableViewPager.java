/*
 * A ViewPager with its touch handling switched off in both the intercept and the touch callbacks,
 * so only code can change the page.
 */
package belnelix.alexia.cat.belnelix.view.components;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that ignores swipes: pages change only through setCurrentItem (the tabs of the main
 * screen, the next and back buttons of the new interview wizard).
 */
public class NonSwipeableViewPager extends ViewPager {

    public NonSwipeableViewPager(@NonNull Context context) {
        super(context);
    }

    public NonSwipeableViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touches go to the page's own views and never start a drag.
        return false;
    }

    /**
     * The lint warning is suppressed because onTouchEvent is overridden without calling
     * performClick. This view handles no clicks.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returns false without calling super, so the pager never consumes a touch and never
        // starts a drag. The event goes back to the parent views.
        return false;
    }
}
