/*
 * Shows the receipts and newsletters layout under a toolbar with an empty title and an up arrow;
 * the layout is set before the toolbar helpers run.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class ReceiptsAndNewslettersActivity extends GeneralActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipts_and_newsletters);
        setToolbar("");
        setToolbarGoUp(true);
    }
}
