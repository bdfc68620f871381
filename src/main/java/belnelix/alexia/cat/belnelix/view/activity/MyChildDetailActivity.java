/*
 * Shows one child's name and avatar, taken from the CHILD_NAME and CHILD_IMAGE_URL intent extras,
 * under a toolbar with an empty title and up navigation. findViews must run before loadValues,
 * which writes into the views it finds.
 */
package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.view.components.LoadUrlCircleImageView;

import android.os.Build;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * <b>Description:</b> DETALLES DEL HIJO <br>
 */
public class MyChildDetailActivity extends GeneralActivity {

    private TextView tvName;
    private LoadUrlCircleImageView circleImageView;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.activity_my_child_detail);
        setToolbar("");
        setToolbarGoUp(true);
        findViews();
        loadValues();
    }

    private void findViews(){
        circleImageView = findViewById(R.id.activity_my_child_detail_avatar_img);
        tvName = findViewById(R.id.activity_my_child_detail_name_tv);
    }

    private void loadValues(){
        // Assumes the intent carries extras; a null bundle would make the next line throw.
        Bundle b = getIntent().getExtras();
        String childName = b.getString("CHILD_NAME");
        String imageUrl = b.getString("CHILD_IMAGE_URL");
        circleImageView.loadImageUrl(imageUrl);
        tvName.setText(childName);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // From API 21 it also calls supportFinishAfterTransition, which finishes the activity so
        // that any reverse activity transition can run.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            supportFinishAfterTransition();
        }
    }
}
