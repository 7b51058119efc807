/*
 * Shows a customer's profile as a read-only form. onCreateView inflates the profile layout and
 * binds its views through ButterKnife. initVariables then hides the toolbar, search icon, save bar
 * and both spinners and disables every text field, and setValues fills those fields from a
 * CustomerProfile. The profile comes from the saved state bundle when the fragment is recreated,
 * and otherwise from GlobalApplication, so it must already be stored there before the first
 * creation. onSaveInstanceState writes the same object under the "customerProfile" key, and
 * onDestroyView releases the view bindings.
 */
package mibetia.com.loanathome.fragment;

import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.model.CustomerProfile;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ProfileFragment extends Fragment {

    @BindView(R.id.customer_search)
    ImageView customerSearch;
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    /**
     * Handle returned by ButterKnife.bind. onDestroyView calls it to null every bound view, so the
     * fragment keeps no views after its view hierarchy is gone.
     */
    Unbinder unbinder;
    /**
     * The profile being shown. It must be non-null before setValues runs, and it must be
     * Parcelable because it is written to the saved state bundle.
     */
    CustomerProfile customerProfile;
    @BindView(R.id.mobile_no)
    TextInputLayout mobileNo;
    @BindView(R.id.et_mobile_no)
    EditText etMobileNumber;
    @BindView(R.id.phone_no)
    TextInputLayout phoneNo;
    @BindView(R.id.email_id)
    TextInputLayout emailId;
    @BindView(R.id.et_email_id)
    EditText etEmailId;
    @BindView(R.id.bank_ifsc)
    TextInputLayout bankIfsc;
    @BindView(R.id.et_bank_ifsc)
    EditText etCustomerBankIfscCode;
    @BindView(R.id.bank_branch)
    TextInputLayout bankBranch;
    @BindView(R.id.et_bank_branch)
    EditText etCustomerBankBranch;
    /**
     * Both spinners are bound but hidden in initVariables. Bank name and gender are shown instead
     * in the plain text fields customerBankName and customerGender.
     */
    @BindView(R.id.bank_name)
    MaterialSpinner spinnerBankName;
    @BindView(R.id.pan_no)
    TextInputLayout panNo;
    @BindView(R.id.bank_name_layout_tv)
    TextInputLayout bankNameLayoutTv;
    @BindView(R.id.bank_name_tv)
    EditText customerBankName;
    @BindView(R.id.bank_account_no)
    TextInputLayout bankAccountNo;
    @BindView(R.id.et_bank_account_no)
    EditText etBankAccountNo;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.c_dob)
    EditText cDob;
    @BindView(R.id.et_pan_no)
    EditText etPanNo;
    @BindView(R.id.customer_gender)
    MaterialSpinner spinnerGender;
    @BindView(R.id.gender_layout_tv)
    TextInputLayout genderLayoutTv;
    @BindView(R.id.gender_tv)
    TextView customerGender;
    @BindView(R.id.addressonelayout)
    TextInputLayout addressonelayout;
    @BindView(R.id.et_addressone)
    EditText etAddressOne;
    @BindView(R.id.addresstwolayout)
    TextInputLayout addresstwolayout;
    @BindView(R.id.et_addresstwo)
    EditText etAddressTwo;
    @BindView(R.id.post_office)
    TextInputLayout postOffice;
    @BindView(R.id.edit_post_office)
    EditText etPostOffice;
    @BindView(R.id.addressthreelayout)
    TextInputLayout addressthreelayout;
    @BindView(R.id.et_addressthree)
    EditText etAddressThree;
    @BindView(R.id.pincode)
    TextInputLayout pincode;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.customer_name_layout)
    TextInputLayout customerNameLayout;
    @BindView(R.id.customer_name)
    EditText etCustomerName;
    @BindView(R.id.btn_layout)
    LinearLayout saveLayout;
    @BindView(R.id.loan_date_layout)
    TextInputLayout loanDateLayout;
    @BindView(R.id.loan_date)
    EditText loanRequiredDate;
    @BindView(R.id.et_requested_amount)
    EditText etRequestedAmount;
    @BindView(R.id.requested_amount)
    TextInputLayout requestedAmount;
    @BindView(R.id.weight_of_gold)
    TextInputLayout weightOfGold;
    @BindView(R.id.et_weight_of_gold)
    EditText etWeightOfGoldInGms;
    /**
     * Only assigned when there is no saved state, so on a restored fragment it stays null.
     */
    GlobalApplication globalApplication;


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout also holds editing controls (toolbar, search icon, save bar,
        // spinners) that this fragment hides in initVariables.
        View rootView = inflater.inflate(R.layout.activity_customer_profile, container, false);
        // Binding must come before initVariables and setValues, because both dereference the bound
        // fields.
        unbinder = ButterKnife.bind(this, rootView);
        initVariables();
        // A non-null bundle means the fragment is being recreated, so the profile saved in
        // onSaveInstanceState is used instead of reading the application again.
        if (savedInstanceState != null) {
            customerProfile = savedInstanceState.getParcelable("customerProfile");
        } else {
            globalApplication = (GlobalApplication) getActivity().getApplication();
            customerProfile = globalApplication.getCustomerProfile();
        }
        // Runs only after customerProfile has been chosen by one of the two branches above.
        setValues();
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back with getParcelable in onCreateView, or a restored
        // fragment gets a null profile.
        outState.putParcelable("customerProfile", customerProfile);
    }

    /**
     * Makes the form display-only by hiding the editing controls and disabling each text field. It
     * changes only visibility and enabled state, never the contents.
     */
    private void initVariables() {
        toolBar.setVisibility(View.GONE);
        customerSearch.setVisibility(View.GONE);
        saveLayout.setVisibility(View.GONE);
        spinnerBankName.setVisibility(View.GONE);
        spinnerGender.setVisibility(View.GONE);

        etCustomerName.setEnabled(false);
        cDob.setEnabled(false);
        customerGender.setEnabled(false);
        etAddressOne.setEnabled(false);
        etAddressTwo.setEnabled(false);
        etPostOffice.setEnabled(false);
        etAddressThree.setEnabled(false);
        etPinCode.setEnabled(false);
        etEmailId.setEnabled(false);
        etPhoneNo.setEnabled(false);
        etMobileNumber.setEnabled(false);
        etPanNo.setEnabled(false);
        customerBankName.setEnabled(false);
        etCustomerBankBranch.setEnabled(false);
        etCustomerBankIfscCode.setEnabled(false);
        etBankAccountNo.setEnabled(false);
        etRequestedAmount.setEnabled(false);
        loanRequiredDate.setEnabled(false);
        etWeightOfGoldInGms.setEnabled(false);

    }

    /**
     * Copies each profile property into its field. The two date fields get the same "NA" check and
     * AccountHelper formatting, and every other value is shown as stored.
     */
    private void setValues() {
        etCustomerName.setText(customerProfile.getCustomerName());
        // "NA" and the empty string both show as "NA" and bypass the formatter. Any other value
        // must be in the form reFormatOnlyDateFromServer accepts. A null date of birth throws
        // here.
        if (customerProfile.getdOB().equals("NA") || customerProfile.getdOB().equals("")) {
            cDob.setText("NA");
        } else {
            cDob.setText(AccountHelper.reFormatOnlyDateFromServer(customerProfile.getdOB()));
        }
        customerGender.setText(customerProfile.getGender());
        etAddressOne.setText(customerProfile.getAddress1());
        etAddressTwo.setText(customerProfile.getAddress2());
        etPostOffice.setText(customerProfile.getPostOffice());
        etAddressThree.setText(customerProfile.getAddress3());
        etPinCode.setText(customerProfile.getPinCode());
        etEmailId.setText(customerProfile.getEmailId());
        etPhoneNo.setText(customerProfile.getPhoneNumber());
        etMobileNumber.setText(customerProfile.getMobileNumber());
        etPanNo.setText(customerProfile.getPanNumber());
        customerBankName.setText(customerProfile.getCustBankName());
        etCustomerBankBranch.setText(customerProfile.getCustBankBranch());
        etCustomerBankIfscCode.setText(customerProfile.getCustBankIfscCode());
        etBankAccountNo.setText(customerProfile.getCustBankAccNo());
        etRequestedAmount.setText(customerProfile.getRequestAmount());
        // Same rule as the date of birth: an amount-required date of "" or "NA" shows "NA", and
        // any other value is passed to the formatter.
        if (customerProfile.getAmountRequiredOn().equals("NA") || customerProfile.getAmountRequiredOn().equals("")) {
            loanRequiredDate.setText("NA");
        } else {
            loanRequiredDate.setText(AccountHelper.reFormatOnlyDateFromServer(customerProfile.getAmountRequiredOn()));
        }
        etWeightOfGoldInGms.setText(customerProfile.getWeight());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound field. A second call throws, because
        // ProfileFragment_ViewBinding.unbind rejects a target it has already cleared.
        unbinder.unbind();
    }
}
