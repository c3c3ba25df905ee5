/*
 * Hosts the indicator configuration screen in either create or edit mode, chosen from the
 * launching intent's extras. onCreate reads the extras into createNewIndicator and indicatorDTO,
 * then uses that flag to pick the toolbar title and which IndicatorsConfigFragment factory to
 * call, so loadParams must run before setupToolbar and loadViewData. The fragment is placed in the
 * fl_content container, and createOrEditIndicator closes the activity with a fixed result code
 * once an indicator has been saved.
 */
package com.veldato.views.fragment.indicators;

import android.os.Bundle;
import android.transition.AutoTransition;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.veldato.R;
import com.veldato.logic.businessobjects.dtos.IndicatorDTO;
import com.veldato.views.custombehavior.ToolbarHelper;

public class IndicatorsConfigActivity extends AppCompatActivity {

    /*************************************************************************
    GLOBAL VARIABLES
    *************************************************************************/
    public static final String CREATE_INDICATOR_ARG = "create_indicator";
    public static final String INDICATOR_MODEL_ARG = "indicator_model";

    private boolean createNewIndicator;
    private IndicatorDTO indicatorDTO;

    /*************************************************************************
     ACTIVITY LIFECYCLE
     *************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTransitions();
        setContentView(R.layout.activity_indicators_config);
        // Defaults to create mode, so an intent with no extras at all opens an empty creation
        // form.
        createNewIndicator = true;

        loadParams();
        setupToolbar();
        loadViewData();
    }

    /*************************************************************************
     GENERAL CONFIGURATION
     *************************************************************************/
    /**
     * Get params.
     */
    private void loadParams() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Bundle.getBoolean returns false when the key is absent, so a bundle that lacks this
            // key selects edit mode and then reads the parcelable extra.
            createNewIndicator = bundle.getBoolean(CREATE_INDICATOR_ARG);

            if (!createNewIndicator) {
                indicatorDTO = bundle.getParcelable(INDICATOR_MODEL_ARG);
            }
        }
    }

    /**
     * Set up toolbar.
     */
    private void setupToolbar() {
        String title = getString(createNewIndicator
                ? R.string.indicators_config_create_title
                : R.string.indicators_config_edit_title);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_view);
        ToolbarHelper.setupNavigationActionBar(this, toolbar, title);
    }

    /**
     * Load view data.
     */
    private void loadViewData() {
        // The edit-mode factory receives whatever loadParams read for indicatorDTO, so the
        // fragment edits the indicator passed in the intent.
        IndicatorsConfigFragment indicatorsConfigFragment = createNewIndicator
                ? IndicatorsConfigFragment.newInstance()
                : IndicatorsConfigFragment.newInstance(indicatorDTO);

        loadIndicatorFragment(indicatorsConfigFragment);
    }

    /**
     * Show indicators config fragment.
     */
    private void loadIndicatorFragment(IndicatorsConfigFragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fl_content, fragment);
        // Commits even if the activity state has already been saved; in that case the replacement
        // is not part of the saved state.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Set activity transitions.
     */
    private void setActivityTransitions() {
        getWindow().setEnterTransition(new AutoTransition());
        getWindow().setExitTransition(new AutoTransition());
    }

    /*************************************************************************
    VIEW METHODS
    *************************************************************************/
    /**
     * Finishes the activity with the result code for a created or edited indicator.
     */
    public void createOrEditIndicator() {
        // Callers that started this activity for a result must compare against this literal code
        // to detect a saved indicator.
        setResult(4123);
        finish();
    }
}
