/*
 * Sends Google Analytics hits: screen views and events. Each send builds a tracker from the
 * analytics_key string resource, so no tracker setup is needed before calling the track methods.
 */
package belnelix.alexia.cat.belnelix.analytics;

import belnelix.alexia.cat.belnelix.R;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsTracker {

    /**
     * Created lazily by getInstance. It is public, so other code can also read or replace it
     * directly.
     */
    public static AnalyticsTracker analyticsTracker;
    private Tracker mTracker;

    public static Tracker getDefaultTracker(Context context){
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);
        // Every call creates a new Tracker; none is cached here.
        return analytics.newTracker(context.getResources().getString(R.string.analytics_key));
    }
    public static AnalyticsTracker getInstance(){
        if (analyticsTracker == null){
            analyticsTracker = new AnalyticsTracker();
        }
        return analyticsTracker;
    }

    public void trackView(Activity act, String nameScreen){
        // A null activity or screen name drops the hit without any error.
        if (act != null && nameScreen != null) {
            mTracker = getDefaultTracker(act);
            mTracker.setScreenName(nameScreen);
            mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    public void trackEvent(Context context, String category, String action, String label){
        // Unlike trackView, nothing is null-checked here.
        mTracker = getDefaultTracker(context);
        mTracker.send(new HitBuilders.EventBuilder(category,action).setLabel(label).build());
    }



}
