/*
 * Shows appointment lists in three swipeable tabs: overdue, the user's own, and the branch's. The
 * status label and status id from the launching intent become the toolbar subtitle and are copied
 * into each tab fragment's arguments. The screen opens on the middle tab. Both the home menu item
 * and the back button return to DashboardActivity with CLEAR_TOP and finish this screen.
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
import mibetia.com.loanathome.fragment.BranchConfirmedListFragment;
import mibetia.com.loanathome.fragment.UserConfirmedListFragment;
import mibetia.com.loanathome.fragment.UserOverdueListFragment;

/**
 * <h>ListTabActivity</h>
 * <p>This class will display the overdue, own and branch appointment lists in tabs</p>
 *
 */
public class ListTabActivity extends AppCompatActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Both come from intent extras and are null if the launcher omitted them; the fragments then
     * receive nulls under the same keys.
     */
    public String fromClass,statusId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approved);
        ButterKnife.bind(this);

        //receiving value from previous activity
        fromClass = getIntent().getStringExtra(getString(R.string.label_status));
        statusId=getIntent().getStringExtra(getString(R.string.label_status_id));
        // Must come before getSupportActionBar, which otherwise returns null and the title calls
        // would throw.
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle(getString(R.string.loan_at_home));
        getSupportActionBar().setSubtitle(fromClass);

        // The adapter must be set before setupWithViewPager, because the tabs are built from its
        // page titles.
        setUpViewPager(viewPager);
        tabs.setupWithViewPager(viewPager);

    //opening the appointment tab initially
        selectPage(1);

    }

    /**
     * setting view pager to the tabs
     *
     * @param view is the parameter
     */
    private void setUpViewPager(ViewPager view) {
        // The order of the addFragment calls fixes the tab indexes: 0 overdue, 1 own appointments,
        // 2 branch.
        AppointmentConfirmedAdapter adapter = new AppointmentConfirmedAdapter(getSupportFragmentManager());

        UserOverdueListFragment userOverdueListFragment = new UserOverdueListFragment();
        // Each fragment gets its own Bundle. The keys are resource strings, so a fragment must
        // read them with the same string resources.
        Bundle overdueBundle = new Bundle();
        overdueBundle.putString(getString(R.string.label_status_id), statusId);
        overdueBundle.putString(getString(R.string.label_from_class), fromClass);
        userOverdueListFragment.setArguments(overdueBundle);

        adapter.addFragment(userOverdueListFragment, getString(R.string.overdue_appointments));

        UserConfirmedListFragment userConfirmedListFragment = new UserConfirmedListFragment();
        Bundle userBundle = new Bundle();
        userBundle.putString(getString(R.string.label_status_id), statusId);
        userBundle.putString(getString(R.string.label_from_class), fromClass);
        userConfirmedListFragment.setArguments(userBundle);

        adapter.addFragment(userConfirmedListFragment, getString(R.string.my_appointments));

        BranchConfirmedListFragment branchConfirmedListFragment = new BranchConfirmedListFragment();
        Bundle branchBundle = new Bundle();
        branchBundle.putString(getString(R.string.label_status_id), statusId);
        branchBundle.putString(getString(R.string.label_from_class), fromClass);
        branchConfirmedListFragment.setArguments(branchBundle);

        adapter.addFragment(branchConfirmedListFragment, getString(R.string.branch));

        view.setAdapter(adapter);
    }

    /**
     * creating options menu
     *
     * @param menu is the parameter
     * @return boolean value
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    /**
     * handling menu item click
     *
     * @param item is the parameter
     * @return boolean value
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CLEAR_TOP reuses a DashboardActivity already in the task and drops the activities above
        // it. The item still falls through to super afterwards.
        if (item.getItemId() == R.id.action_home){
            Intent dashboard = new Intent(ListTabActivity.this, DashboardActivity.class);
            dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(dashboard);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Moves both the tab indicator and the pager, keeping them in step; pageIndex must be 0 to 2.
     * Index 1 is the own-appointments tab.
     */
    public void selectPage(int pageIndex) {
        tabs.setScrollPosition(pageIndex,0f,true);
        viewPager.setCurrentItem(pageIndex);
    }

    /**
     * when back button is pressed
     */
    @Override
    public void onBackPressed() {
        // super already finishes this activity; the following start makes back land on the
        // dashboard instead of the previous screen.
        super.onBackPressed();
        Intent dashboard = new Intent(ListTabActivity.this, DashboardActivity.class);
        dashboard.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dashboard);
        finish();
    }
}
