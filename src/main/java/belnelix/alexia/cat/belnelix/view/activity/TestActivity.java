/*
 * Shows the main layout after first calling onRestoreInstanceState directly whenever saved state
 * exists, before setContentView runs.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;

import android.os.Bundle;

public class TestActivity extends GeneralActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        setContentView(R.layout.activity_main);
    }
}
