/*
 * Shows a two-page tabbed screen for the customer profile held by GlobalApplication, with the
 * toolbar titled by the customer name. On a first launch onCreate reads the profile, builds the
 * pager and opens page 1. If the activity is recreated from saved state, it instead returns to
 * DashboardActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes, so the tabs are built only on a
 * fresh start. The home menu item makes the same jump, and Back opens ActivityListDetail with
 * status extras.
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
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.fragment.AppointmentFragment;
import mibetia.com.loanathome.fragment.ProfileFragment;
import mibetia.com.loanathome.model.CustomerProfile;

public class ActivityApproved extends AppCompatActivity{
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;

    GlobalApplication globalApplication;
    CustomerProfile customerProfile;
    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);

        // A non-null bundle means the system is recreating this activity, for example after a
        // rotation or process death. It reads the saved profile and then leaves for the dashboard
        // without building any tabs.
        if (savedInstanceState != null) {
            customerProfile = savedInstanceState.getParcelable("customerProfile");
            Intent intent = new Intent(ActivityApproved.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        } else {
            globalApplication = (GlobalApplication) getApplication();
            customerProfile = globalApplication.getCustomerProfile();
            // The action bar exists because setSupportActionBar ran above. A null profile from the
            // application object would throw here.
            getSupportActionBar().setTitle(customerProfile.getCustomerName());

            setUpViewPager(viewPager);
            tabs.setupWithViewPager(viewPager);
            // This must run after setupWithViewPager so that the tabs already exist. Index 1 is
            // the second of the two pages registered in setUpViewPager.
            selectPage(1);

        }

    }

    /**
     * Registers the profile page and then the appointment page, each with its tab title, before
     * attaching the adapter to the pager.
     */
    private void setUpViewPager(ViewPager viewPager) {
        AppointmentConfirmedAdapter adapter = new AppointmentConfirmedAdapter(getSupportFragmentManager());
        adapter.addFragment(new ProfileFragment(), getString(R.string.label_customer_profile));
        adapter.addFragment(new AppointmentFragment(), getString(R.string.label_appointments));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under "customerProfile", the same key the recreation branch of onCreate reads
        // back.
        savedInstanceState.putParcelable("customerProfile", customerProfile);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_home) {
            Intent intent = new Intent(ActivityApproved.this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }

        // The home case still falls through to the superclass, and its result is returned in every
        // case.
        return super.onOptionsItemSelected(item);
    }

    public void selectPage(int pageIndex) {
        // Moves the tab indicator and the pager page together so they stay in step. pageIndex must
        // be below the adapter's page count.
        tabs.setScrollPosition(pageIndex, 0f, true);
        viewPager.setCurrentItem(pageIndex);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed. The status label "APPROVED" and status id "2.0" are
        // passed as string extras for ActivityListDetail to read.
        Intent intent = new Intent(ActivityApproved.this,ActivityListDetail.class);
        intent.putExtra(getString(R.string.label_status), "APPROVED");
        intent.putExtra(getString(R.string.label_status_id), "2.0");
        startActivity(intent);
        finish();
    }
}
