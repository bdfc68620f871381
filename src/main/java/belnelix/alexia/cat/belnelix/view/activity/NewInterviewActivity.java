package belnelix.alexia.cat.belnelix.view.activity;

import belnelix.alexia.cat.belnelix.R;
import belnelix.alexia.cat.belnelix.analytics.AnalyticsTracker;
import belnelix.alexia.cat.belnelix.entity.NewInterviewModel;
import belnelix.alexia.cat.belnelix.view.components.NonSwipeableViewPager;
import belnelix.alexia.cat.belnelix.view.components.PagerItemComponent;
import belnelix.alexia.cat.belnelix.view.components.adapter.PagerComponentAdapter;
import belnelix.alexia.cat.belnelix.view.fragment.GeneralFragment;
import belnelix.alexia.cat.belnelix.view.fragment.NewInterviewStep1Fragment;
import belnelix.alexia.cat.belnelix.view.fragment.NewInterviewStep2Fragment;
import belnelix.alexia.cat.belnelix.view.fragment.NewInterviewStep3Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

/**
 * Three-step wizard for requesting an interview. Steps change only through the next and back
 * buttons, and each step's fragment must pass validate() before the wizard moves on or finishes.
 */
public class NewInterviewActivity extends GeneralActivity {
    // Data Members
    private static NewInterviewActivity sActivity;
    private ViewGroup container;
    private View shadow;
    private TextView nextButton;
    private NonSwipeableViewPager viewPager;
    private static final int FIRST_STEP = 0;
    private int currentStep;
    private ViewGroup pagerContainer;
    private PagerComponentAdapter pagerComponentAdapter;
    /**
     * Number of pages added through addPage. start() uses cont - 1 as the index of the last step.
     */
    private int cont;
    private NewInterviewModel newInterviewModel;

    // Constants
    private static final String INTERVIEW_STATE = "new_interview_state";
    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState. Both sides must use
     * the same key.
     */
    private static final String POSITION_STATE ="position_state";

    /**
     * Get intent.
     *
     * @return an intent.
     */
    public static Intent getIntent(GeneralActivity generalActivity) {
        return new Intent(generalActivity, NewInterviewActivity.class);
    }

    /**
     * Get intent with childId.
     *
     * @return an intent.
     */
    public static Intent getIntent(GeneralActivity generalActivity, String childId) {
        // The "CHILD_ID" key must match the key read in onCreate, which passes it to the model and
        // to the first step.
        Bundle bundle = new Bundle();
        bundle.putString("CHILD_ID", childId);
        Intent intent = new Intent(generalActivity, NewInterviewActivity.class);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Restore instance if it's destroyed by the system to it initial state
        if(savedInstanceState!=null){
            // Restores the model and the step, then relaunches a fresh wizard for the same child
            // and finishes this one, which builds nothing more. This relies on the restored model
            // being present in the bundle.
            onRestoreInstanceState(savedInstanceState);
            startActivity(NewInterviewActivity.getIntent(this, newInterviewModel.getGuidAlumno()));
            finish();
            return;
        }
        AnalyticsTracker.getInstance().trackView(this, getString(R.string.analytics_screen_new_interview));
        // Reference the activity instance.
        sActivity = this;
        //Get the extras from the intent.
        String guid = null;
        if (getIntent() != null && getIntent().getExtras() != null)
            guid = getIntent().getExtras().getString("CHILD_ID");
        // Create a new interview to update the data stored in the fragments.
        newInterviewModel = new NewInterviewModel();
        newInterviewModel.setGuidAlumno(guid);

        // Initialize interview activity views.
        setContentView(R.layout.activity_new_interview);
        // Toolbar
        setToolbar(getString(R.string.new_interview_activity_title));

        // Next button.
        nextButton = findViewById(R.id.activity_new_interview_next);

        container = findViewById(R.id.activity_new_interview_container);
        // Reference Pager Container
        pagerContainer = findViewById(R.id.component_pager_container);
        // Pager items
        cont = 0;
        currentStep = FIRST_STEP;
        // Reference the ViewPager and the Adapter
        viewPager = findViewById(R.id.component_pager_viewpager_container);
        // Returning true consumes every touch, so the user cannot swipe between pages. Only
        // nextItem and backItem change the page.
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        shadow = findViewById(R.id.fragment_my_childrens_shape);

        // Set the pagerAdapter
        pagerComponentAdapter = new PagerComponentAdapter(getSupportFragmentManager());

        // ----- Add the fragments -----
        // Add the fragment for the participants step.
        addPage(NewInterviewStep1Fragment.newInstance(guid),
                R.string.new_interview_next,
                R.drawable.ic_entrevista_participantes_active,
                R.drawable.ic_entrevista_participantes_inactive,
                R.string.new_interview_teacher);

        // Add the fragment for the schedule step.
        addPage(new NewInterviewStep2Fragment(),
                R.string.new_interview_next,
                R.drawable.ic_entrevista_horario_active,
                R.drawable.ic_entrevista_horario_inactive,
                R.string.new_interview_day);

        // Add the fragment for the summary step. The last one.
        addPage(new NewInterviewStep3Fragment(), R.string.new_interview_request,
                R.drawable.ic_entrevista_resumen_active,
                R.drawable.ic_entrevista_resumen_inactive,
                R.string.new_interview_note);

        // start() needs at least one page. With none, get(0) and get(cont - 1) would be out of
        // range.
        start();
        setListeners();
        if(savedInstanceState!=null)
            updateState();
        updateViews();

    }

    public static NewInterviewActivity getInstance() {
        return sActivity;
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // Runs next to onRestoreInstanceState. Anything added here must also be read there under
        // the same key.
        super.onSaveInstanceState(bundle);
        bundle.putParcelable(INTERVIEW_STATE,newInterviewModel);
        bundle.putInt(POSITION_STATE,getCurrentStep());
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        newInterviewModel = bundle.getParcelable(INTERVIEW_STATE);
        currentStep = bundle.getInt(POSITION_STATE);
    }

    private void setListeners() {
        // Toolbar press listener.
        Toolbar toolbar = getToolbar();
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();
                }
            });
        }

        // Next button press listener.
        nextButton.setOnClickListener(new View.OnClickListener() {
            // On every step except the last, a valid step advances. On the last step, a valid step
            // closes the activity. An invalid step leaves the position unchanged.
            @Override
            public void onClick(View v) {
                // If presses next.
                if (!isLastItem()) {
                    // If the fragment and the activity data are valid.
                    if (validate()) {
                        // Then we go to the next one.
                        nextItem();
                    }
                }
                // If done, close.
                else if (validate()){
                    finish();
                }
                // Update the next button text.
                updateViews();
            }
        });
    }

    /**
     * Updates views depending on the current interview step.
     */
    private void updateViews() {
        // Sets the toolbar back arrow if is not the first step.
        setToolbarGoUp(!isFirstItem());
        // Sets the text of the footer button.
        nextButton.setText(getTextFooterButton());
    }

    /**
     * On the first step this falls through to the default back behaviour and closes the wizard. On
     * any other step it moves back one page instead.
     */
    @Override
    public void onBackPressed() {
        disableShadow();
        if (!isFirstItem()) {
            backItem();
        } else {
            super.onBackPressed();
        }
        // Updates the views.
        updateViews();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu and add all other items to the action bar.
        getMenuInflater().inflate(R.menu.menu_new_interview, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Closes the wizard from any step without running validate().
        if (item.getItemId() == R.id.menu_new_interview_close) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    public void setContentBackground() {
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
    }

    public void setEmptyViewBackground() {
        container.setBackgroundColor(ContextCompat.getColor(this, R.color.fragment_background));
    }

    public NewInterviewModel getNewInterviewModel() {
        return newInterviewModel;
    }

    public void enableShadow() {
        shadow.setVisibility(View.VISIBLE);
        shadow.bringToFront();
    }

    public void disableShadow() {
        shadow.setVisibility(View.GONE);
    }

    /**
     * Appends one step. The pager component is added both to the adapter and to the header
     * container, so both stay in the same order.
     */
    public void addPage(ValidatorFragment fragment, @StringRes int buttonText, @DrawableRes int iconEnabled, @DrawableRes int iconDisabled, @StringRes int secondaryText) {
        PagerItemComponent pagerComponent = new PagerItemComponent(fragment, this, buttonText, iconEnabled, iconDisabled, secondaryText);
        pagerComponentAdapter.addPagerItemComponent(pagerComponent);
        cont++;
        pagerContainer.addView(pagerComponent);
    }

    /**
     * Precondition: the current step is not the last one. The index is incremented before get(),
     * so the new step is the one marked current.
     */
    public void nextItem() {
        disableShadow();
        pagerComponentAdapter.get(currentStep).setStepViewed();
        pagerComponentAdapter.get(++currentStep).setStepCurrent();
        // Replace the fragment.
        replaceFragment();
    }

    /**
     * Precondition: the current step is not the first one. Otherwise --currentStep would reach -1.
     */
    public void backItem() {
        disableShadow();
        pagerComponentAdapter.get(currentStep).setStepPending();
        pagerComponentAdapter.get(--currentStep).setStepCurrent();
        // Replace the fragment.
        replaceFragment();
    }

    public void start() {
            viewPager.setAdapter(pagerComponentAdapter);
            currentStep = FIRST_STEP;
            pagerComponentAdapter.get(currentStep).setStepCurrent();
            pagerComponentAdapter.get(currentStep).setFirstElement();
            pagerComponentAdapter.get(cont-1).setLastElement();
            // Replace the fragment.
            replaceFragment();
    }

    private void replaceFragment() {
        viewPager.setCurrentItem(currentStep);
    }

    public boolean isFirstItem() {
        return currentStep == FIRST_STEP;
    }

    public String getTextFooterButton() {
        return pagerComponentAdapter.get(currentStep).getFooterButtonText();
    }


    /**
     * Rebuilds the header state for currentStep. For example, with currentStep 2, steps 0 and 1
     * are marked viewed and step 2 is marked current.
     */
    public void updateState(){
        for(int i= 0; i<=currentStep; i++) {
            if (i < currentStep)
                pagerComponentAdapter.get(i).setStepViewed();
            else
                pagerComponentAdapter.get(i).setStepCurrent();
        }
        replaceFragment();
    }

    public boolean validate() {
        return pagerComponentAdapter.get(currentStep).getFragment().validate();
    }
    /**
     * With three pages, the last index is 2.
     */
    public boolean isLastItem() {
        return currentStep == pagerComponentAdapter.getCount()-1;
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    public void setAdapter(PagerComponentAdapter pagerComponentAdapter){
        this.pagerComponentAdapter = pagerComponentAdapter;
    }

    /**
     * Base class for step fragments. The default validate() returns true, so a step that does not
     * override it never blocks the next button.
     */
    public static class ValidatorFragment extends GeneralFragment {

        /**
         * Validates that the data has been correctly set in the current step of the interview.
         *
         * @return true if data is correct, false otherwise.
         */
        public boolean validate() {
            // Default for steps with nothing to check.
            return true;
        }
    }
}
