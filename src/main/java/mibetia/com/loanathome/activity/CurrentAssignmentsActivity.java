/*
 * Shows assignment lists as five pager tabs. On a fresh start, onCreate copies a status and a
 * status id from the launching intent into public fields. setUpViewPager then gives each fragment
 * an argument bundle and adds the fragments to an adapter in tab order, and the tab strip follows
 * the pager. If the activity is recreated from saved state, it skips the pager setup and reopens
 * the dashboard instead. The back key and the home menu item both lead to the dashboard with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.AppointmentConfirmedAdapter;
import mibetia.com.loanathome.fragment.LoanDispersedFragment;
import mibetia.com.loanathome.fragment.ReachedCustomerFragment;
import mibetia.com.loanathome.fragment.ToBranchFragment;
import mibetia.com.loanathome.fragment.ToCustomerFragment;

public class CurrentAssignmentsActivity extends AppCompatActivity {
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    /**
     * Set only on a fresh start, and null when the intent lacks the extra; passed unchanged into
     * the fragment bundles.
     */
    public String fromClass, statusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_current_assignments);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        // Safe to dereference because the toolbar was installed as the action bar on the previous
        // line.
        getSupportActionBar().setTitle(getString(R.string.current_assignments));

        // On recreation the screen is not restored; go back to the dashboard instead
        if (savedInstanceState != null) {
            Intent intent = new Intent(CurrentAssignmentsActivity.this, DashboardActivity.class);
            // CLEAR_TOP closes the activities above an existing dashboard in the task instead of
            // stacking a new one; finish() then removes this screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            // The extra keys are string resources, so the launching code must use the same
            // resources as keys.
            fromClass = getIntent().getStringExtra(getString(R.string.label_status));
            statusId = getIntent().getStringExtra(getString(R.string.label_status_id));

            // The adapter is attached before setupWithViewPager so the tabs are built from pages
            // that already exist.
            setUpViewPager(viewPager);
            tabs.setupWithViewPager(viewPager);
        }
    }

    private void setUpViewPager(ViewPager view) {
        // Tab order follows the addFragment calls: to customer, reached customer, disbursed,
        // withdrawn, way to customer.
        AppointmentConfirmedAdapter adapter = new AppointmentConfirmedAdapter(getSupportFragmentManager());

        ToCustomerFragment toCustomerFragment = new ToCustomerFragment();
        Bundle userBundle = new Bundle();
        // The first two tabs receive the status id that came in with the intent.
        userBundle.putString(getString(R.string.label_status_id), statusId);
        userBundle.putString(getString(R.string.label_from_class), fromClass);
        toCustomerFragment.setArguments(userBundle);
        adapter.addFragment(toCustomerFragment, getString(R.string.to_customer));

        ReachedCustomerFragment reachedCustomerFragment = new ReachedCustomerFragment();
        Bundle reachedCustomerBundle = new Bundle();
        reachedCustomerBundle.putString(getString(R.string.label_status_id), statusId);
        reachedCustomerBundle.putString(getString(R.string.label_from_class), fromClass);
        reachedCustomerFragment.setArguments(reachedCustomerBundle);
        adapter.addFragment(reachedCustomerFragment, getString(R.string.reached_customer));

        LoanDispersedFragment loanDispersedFragment = new LoanDispersedFragment();
        Bundle otpConfirmedBundle = new Bundle();
        // This tab always gets the fixed id "6", whatever status id arrived.
        otpConfirmedBundle.putString(getString(R.string.label_status_id), "6");
        otpConfirmedBundle.putString(getString(R.string.label_from_class), fromClass);
        loanDispersedFragment.setArguments(otpConfirmedBundle);
        adapter.addFragment(loanDispersedFragment, getString(R.string.loan_disbursed));

        // Same fragment class as the disbursed tab, told apart only by its bundle.
        LoanDispersedFragment withdrawReqFragment = new LoanDispersedFragment();
        Bundle regWithWithdrawBundle = new Bundle();
        // "7&8" is passed as one literal string; the fragment decides how to read it.
        regWithWithdrawBundle.putString(getString(R.string.label_status_id), "7&8");
        regWithWithdrawBundle.putString(getString(R.string.label_from_class), fromClass);
        withdrawReqFragment.setArguments(regWithWithdrawBundle);
        adapter.addFragment(withdrawReqFragment, getString(R.string.text_withdrawn));

        ToBranchFragment toBranchFragment = new ToBranchFragment();
        Bundle toBranchBundle = new Bundle();
        // This tab gets no status id, only the source label.
        toBranchBundle.putString(getString(R.string.label_from_class), fromClass);
        toBranchFragment.setArguments(toBranchBundle);
        adapter.addFragment(toBranchFragment, getString(R.string.way_to_customer));

        view.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys are plain literals, not the string-resource keys used for the intent extras.
        outState.putString("fromClass", fromClass);
        outState.putString("statusId", statusId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated home menu visible.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_home) {
            // Goes to the dashboard through onBackPressed; the superclass handler still runs
            // afterwards and its result is returned.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass call already finishes this activity; the dashboard is then started on top
        // with CLEAR_TOP.
        super.onBackPressed();
        Intent intent = new Intent(CurrentAssignmentsActivity.this, DashboardActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
