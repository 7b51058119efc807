/*
 * Shows one customer's profile read-only. It reuses the customer profile layout, hides the editing
 * controls and shows an approver remark. After recreation the profile comes from the saved
 * instance state; otherwise it comes from the GlobalApplication. onSaveInstanceState stores it
 * again so it survives the next recreation. setViewStatus locks the views before setValues fills
 * them. The Home menu item returns to the dashboard, and Back reopens the list screen with a
 * rejected status.
 */
package mibetia.com.loanathome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.model.CustomerProfile;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ActivityRejected extends AppCompatActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.customer_name)
    EditText customerName;
    @BindView(R.id.customer_name_layout)
    TextInputLayout customerNameLayout;
    @BindView(R.id.customer_search)
    ImageView customerSearch;
    @BindView(R.id.gender_tv)
    EditText genderTv;
    @BindView(R.id.gender_layout_tv)
    TextInputLayout genderLayoutTv;
    @BindView(R.id.c_dob)
    EditText cDob;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.et_addressone)
    EditText etAddressOne;
    @BindView(R.id.et_addresstwo)
    EditText etAddressTwo;
    @BindView(R.id.edit_post_office)
    EditText etPostOffice;
    @BindView(R.id.et_addressthree)
    EditText etAddressThree;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.addressonelayout)
    TextInputLayout addressonelayout;
    @BindView(R.id.addresstwolayout)
    TextInputLayout addresstwolayout;
    @BindView(R.id.post_office)
    TextInputLayout postOffice;
    @BindView(R.id.addressthreelayout)
    TextInputLayout addressthreelayout;
    @BindView(R.id.pincode)
    TextInputLayout pincode;
    @BindView(R.id.et_email_id)
    EditText etEmailId;
    @BindView(R.id.email_id)
    TextInputLayout emailId;
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.phone_no)
    TextInputLayout phoneNo;
    @BindView(R.id.et_mobile_no)
    EditText etMobileNo;
    @BindView(R.id.mobile_no)
    TextInputLayout mobileNo;
    @BindView(R.id.et_pan_no)
    EditText etPanNo;
    @BindView(R.id.pan_no)
    TextInputLayout panNo;
    @BindView(R.id.bank_name_tv)
    EditText bankNameTv;
    @BindView(R.id.bank_name_layout_tv)
    TextInputLayout bankNameLayoutTv;
    @BindView(R.id.et_bank_branch)
    EditText etBankBranch;
    @BindView(R.id.bank_branch)
    TextInputLayout bankBranch;
    @BindView(R.id.et_bank_ifsc)
    EditText etBankIfsc;
    @BindView(R.id.bank_ifsc)
    TextInputLayout bankIfsc;
    @BindView(R.id.et_bank_account_no)
    EditText etBankAccountNo;
    @BindView(R.id.bank_account_no)
    TextInputLayout bankAccountNo;
    @BindView(R.id.et_requested_amount)
    EditText etRequestedAmount;
    @BindView(R.id.requested_amount)
    TextInputLayout requestedAmount;
    @BindView(R.id.loan_date)
    EditText loanDate;
    @BindView(R.id.loan_date_layout)
    TextInputLayout loanDateLayout;
    @BindView(R.id.et_weight_of_gold)
    EditText etWeightOfGold;
    @BindView(R.id.weight_of_gold)
    TextInputLayout weightOfGold;
    @BindView(R.id.et_approver_remark)
    EditText etApproverRemark;
    @BindView(R.id.approver_remark)
    TextInputLayout approverRemark;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_layout)
    LinearLayout saveLayout;
    @BindView(R.id.parent_scroll)
    ScrollView parentScroll;
    @BindView(R.id.bank_name)
    MaterialSpinner SpinBankName;
    @BindView(R.id.customer_gender)
    MaterialSpinner spinCustGender;

    /**
     * Must be non-null before setValues runs; onSaveInstanceState also writes it into the saved
     * state.
     */
    CustomerProfile customerProfile;
    /**
     * Assigned only when there is no saved state, so it stays null after the activity is
     * recreated.
     */
    GlobalApplication globalApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);
        ButterKnife.bind(this);
        // Views are hidden and disabled before any profile data is written into them.
        setViewStatus();

        // After recreation the copy saved in onSaveInstanceState is used instead of the
        // application-wide profile.
        if (savedInstanceState != null) {
            customerProfile = savedInstanceState.getParcelable("customerProfile");
        } else {
            globalApplication = (GlobalApplication) this.getApplication();
            customerProfile = globalApplication.getCustomerProfile();
        }
        setValues();
    }

    private void setViewStatus(){
        // The layout is shared with the editable profile screen; hiding search, the save buttons
        // and the spinners leaves only text fields.
        customerSearch.setVisibility(View.GONE);
        saveLayout.setVisibility(View.GONE);
        // Bank name and gender are shown through the plain text fields bankNameTv and genderTv
        // instead of these spinners.
        SpinBankName.setVisibility(View.GONE);
        spinCustGender.setVisibility(View.GONE);
        // The approver remark field is made visible here so the remark can be shown.
        approverRemark.setVisibility(View.VISIBLE);
        // Each input is disabled so the displayed values cannot be changed on this screen.
        customerName.setEnabled(false);
        cDob.setEnabled(false);
        spinCustGender.setEnabled(false);
        etAddressOne.setEnabled(false);
        etAddressTwo.setEnabled(false);
        etPostOffice.setEnabled(false);
        etAddressThree.setEnabled(false);
        etPinCode.setEnabled(false);
        etEmailId.setEnabled(false);
        etPhoneNo.setEnabled(false);
        etMobileNo.setEnabled(false);
        etPanNo.setEnabled(false);
        bankNameTv.setEnabled(false);
        etBankBranch.setEnabled(false);
        etBankIfsc.setEnabled(false);
        etBankAccountNo.setEnabled(false);
        etRequestedAmount.setEnabled(false);
        loanDate.setEnabled(false);
        etWeightOfGold.setEnabled(false);
    }

    private void setValues() {
        // getSupportActionBar returns the toolbar only after setSupportActionBar, so this order is
        // required before the title is set.
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle(customerProfile.getCustomerName());

        customerName.setText(customerProfile.getCustomerName());
        // An empty date of birth is shown as "NA"; any other value is reformatted from the server
        // format, and a null value would throw here.
        if (customerProfile.getdOB().equals(""))
            cDob.setText("NA");
        else
            cDob.setText(AccountHelper.reFormatOnlyDateFromServer(customerProfile.getdOB()));

        genderTv.setText(customerProfile.getGender());
        etAddressOne.setText(customerProfile.getAddress1());
        etAddressTwo.setText(customerProfile.getAddress2());
        etPostOffice.setText(customerProfile.getPostOffice());
        etAddressThree.setText(customerProfile.getAddress3());
        etPinCode.setText(customerProfile.getPinCode());
        etEmailId.setText(customerProfile.getEmailId());
        etPhoneNo.setText(customerProfile.getPhoneNumber());
        etMobileNo.setText(customerProfile.getMobileNumber());
        etPanNo.setText(customerProfile.getPanNumber());
        bankNameTv.setText(customerProfile.getCustBankName());
        etBankBranch.setText(customerProfile.getCustBankBranch());
        etBankIfsc.setText(customerProfile.getCustBankIfscCode());
        etBankAccountNo.setText(customerProfile.getCustBankAccNo());
        etRequestedAmount.setText(customerProfile.getRequestAmount());
        // The loan date goes through the same server-date reformatting as the date of birth.
        loanDate.setText(AccountHelper.reFormatOnlyDateFromServer(customerProfile.getAmountRequiredOn()));
        etWeightOfGold.setText(customerProfile.getWeight());
       etApproverRemark.setText(customerProfile.getApproverRemark());

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read with getParcelable in onCreate, or the profile is lost
        // on recreation.
        outState.putParcelable("customerProfile", customerProfile);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.home_menu, menu);
        // Returning true makes the inflated home menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CLEAR_TOP clears the activities above an existing dashboard in the task, and finish
        // closes this one, so Home returns to the dashboard.
        if (item.getItemId() == R.id.action_home) {
            Intent i = new Intent(this, DashboardActivity.class);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity; the list screen is then opened with
        // the status label and status id passed as extras under keys taken from string resources.
        super.onBackPressed();
        Intent intent = new Intent(this, ActivityListDetail.class);
        intent.putExtra(getString(R.string.label_status), "REJECTED");
        intent.putExtra(getString(R.string.label_status_id), "3.0");
        startActivity(intent);
        finish();
    }
}
