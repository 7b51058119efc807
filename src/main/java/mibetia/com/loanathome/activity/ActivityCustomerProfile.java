/*
 * Shows an editable loan customer profile, validates it and posts it to the save API. onCreate
 * fills every field from a CustomerProfile and bank list, taken from GlobalApplication on first
 * start or from the saved Bundle after recreation, and wires the spinners, date pickers and text
 * watchers. The Next button must call getDataFromEditText before anything else, because the
 * validators and postCustomerInformation read only the string fields it fills, together with
 * bankId and genderId set by the spinner listeners. The Retrofit callback then chooses an alert
 * from the response's error message or code.
 */
package mibetia.com.loanathome.activity;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import mibetia.com.loanathome.R;
import mibetia.com.loanathome.adapter.BankAdapter;
import mibetia.com.loanathome.application.GlobalApplication;
import mibetia.com.loanathome.helper.AccountHelper;
import mibetia.com.loanathome.helper.Credentials;
import mibetia.com.loanathome.helper.CustomProgressDialog;
import mibetia.com.loanathome.helper.MyPreference;
import mibetia.com.loanathome.model.CustomerBankList;
import mibetia.com.loanathome.model.CustomerProfile;
import mibetia.com.loanathome.model.Request.CustomerSaveRequest;
import mibetia.com.loanathome.model.Result.CustomerSave.CustomerSaveOutput;
import mibetia.com.loanathome.rest.ApiClient;
import mibetia.com.loanathome.rest.ApiInterface;

import fr.ganfra.materialspinner.MaterialSpinner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Single screen whose state is the bound views plus the plain fields below. Nothing here is
 * synchronized; every callback (listeners, watchers, Retrofit responses) is expected to arrive on
 * the main thread.
 */
public class ActivityCustomerProfile extends AppCompatActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.c_dob)
    EditText cDob;
    @BindView(R.id.parent_scroll)
    ScrollView parentScroll;

    @BindView(R.id.et_addressone)
    EditText etAddressOne;
    @BindView(R.id.et_addresstwo)
    EditText etAddressTwo;
    @BindView(R.id.et_addressthree)
    EditText etAddressThree;
    @BindView(R.id.et_email_id)
    EditText etEmailId;
    @BindView(R.id.et_mobile_no)
    EditText etMobileNo;
    @BindView(R.id.et_pan_no)
    EditText etPanNo;
    @BindView(R.id.et_bank_branch)
    EditText etBankBranch;
    @BindView(R.id.et_weight_of_gold)
    EditText etWeightOfGold;
    @BindView(R.id.et_bank_ifsc)
    EditText etBankIfsc;
    @BindView(R.id.et_bank_account_no)
    EditText etBankAccNo;
    @BindView(R.id.edit_post_office)
    EditText etPostOffice;
    @BindView(R.id.et_pin_code)
    EditText etPinCode;
    @BindView(R.id.et_requested_amount)
    EditText etReqAmount;
    @BindView(R.id.et_phone_no)
    EditText etPhoneNo;
    @BindView(R.id.customer_name)
    EditText etCustName;
    @BindView(R.id.addressonelayout)
    TextInputLayout addressOneLayout;
    @BindView(R.id.addresstwolayout)
    TextInputLayout addressTwoLayout;
    @BindView(R.id.addressthreelayout)
    TextInputLayout addressThreeLayout;
    @BindView(R.id.email_id)
    TextInputLayout emailIdLayout;
    @BindView(R.id.mobile_no)
    TextInputLayout mobileNoLayout;
    @BindView(R.id.pan_no)
    TextInputLayout panNoLayout;
    @BindView(R.id.phone_no)
    TextInputLayout phoneNoLayout;
    @BindView(R.id.date_layout)
    TextInputLayout dateLayout;
    @BindView(R.id.bank_name)
    MaterialSpinner spinbankName;
    @BindView(R.id.customer_name_layout)
    TextInputLayout customerNameLayout;
    @BindView(R.id.requested_amount)
    TextInputLayout requestedAmountLayout;
    @BindView(R.id.parent_layout)
    LinearLayout parentLayout;
    @BindView(R.id.btn_layout)
    LinearLayout btnLayout;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.customer_gender)
    MaterialSpinner spinGender;
    @BindView(R.id.weight_of_gold)
    TextInputLayout weightOfGoldLayout;
    @BindView(R.id.customer_search)
    ImageView customerSearch;
    @BindView(R.id.bank_ifsc)
    TextInputLayout bankIfscLayout;
    @BindView(R.id.bank_account_no)
    TextInputLayout bankAccountNoLayout;
    @BindView(R.id.bank_branch)
    TextInputLayout bankBranchLayout;
    @BindView(R.id.pincode)
    TextInputLayout pincodeLayout;
    @BindView(R.id.post_office)
    TextInputLayout postOfficeLayout;
    @BindView(R.id.loan_date)
    EditText etLoanDate;
    @BindView(R.id.loan_date_layout)
    TextInputLayout loanDateLayout;
    @BindView(R.id.gender_tv)
    EditText genderTv;
    @BindView(R.id.bank_name_tv)
    EditText bankNameTv;


    /**
     * Trimmed snapshot of the form taken by getDataFromEditText on each Next press. Some "NA" or
     * empty values are turned into "0" there, so these can differ from what the fields show.
     */
    String mCustomerName, mAddressOne, mAddressTwo, mAddressThree, mEmailId, mPhoneNo, mMobileNo, mPanNo, mBankBranch;
    String mBankAccNo, mPostOffice, mPinCode, mReqAmount, mWeightOfGold;
    String mBankIfsc, mDob, mGender, mLoanDate;

    /**
     * Backs the bank spinner's BankAdapter. onSaveInstanceState casts it to an ArrayList of
     * Parcelable, so whatever GlobalApplication returns must be such a list.
     */
    List<CustomerBankList> bankListResultSet;

    ArrayList<String> custBankNames;

    /**
     * Labels for the gender spinner; index 0 is the "Select" placeholder, which validateGenderType
     * rejects.
     */
    ArrayList<String> gender = new ArrayList<>();
    ArrayAdapter<String> genderAdapter;

    //Email Pattern
    String emailPattern = Patterns.EMAIL_ADDRESS.pattern();
    /**
     * Id of the bank chosen in the bank spinner, sent as the request's bank id; it stays 0 until a
     * bank selection with a non-null view and position >= 0 arrives or a saved value is restored.
     */
    private int bankId;
    /**
     * Gender code sent to the server: 0 for "Select", 1 "Male", 2 "Female", 3 anything else, the
     * same codes onCreate reads from the profile.
     */
    private int genderId;
    /**
     * Status and id come from the loaded profile and are sent back unchanged; the form never edits
     * them.
     */
    String mStatus;
    String customerId;
    CustomerProfile customerProfile;
    /**
     * Assigned only on a fresh start; after recreation the data comes from the Bundle instead and
     * this stays null.
     */
    GlobalApplication globalApplication;
    /**
     * Where the screen was opened from; the value "dash" makes the bank spinner start on the
     * profile's own bank and restore its account details.
     */
    String fromClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_profile);
        ButterKnife.bind(this);
        // The gender and bank name text fields serve the read-only screens that share the layout;
        // this form has their drop-downs instead.
        findViewById(R.id.gender_layout_tv).setVisibility(View.GONE);
        findViewById(R.id.bank_name_layout_tv).setVisibility(View.GONE);
        setSupportActionBar(toolBar);
        getSupportActionBar().setTitle(getString(R.string.loan_at_home));
        // Created empty here; the bank spinner is fed from bankListResultSet, not from this list.
        custBankNames = new ArrayList<>();
        //gender
        gender.add("Select");
        gender.add("Male");
        gender.add("Female");
        gender.add("Not Applicable");
        // The gender spinner shows the four labels in the order added, so adapter positions are
        // Select 0, Male 1, Female 2, Not Applicable 3.
        genderAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, gender);
        genderAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinGender.setAdapter(genderAdapter);

        // A non-null Bundle means the activity is being recreated, so the profile, bank list,
        // bankId and fromClass written by onSaveInstanceState are used instead of the application
        // copies.
        if (savedInstanceState != null) {
            customerProfile = savedInstanceState.getParcelable("customerProfile");
            bankListResultSet = savedInstanceState.getParcelableArrayList("bankListResultSet");
            bankId = savedInstanceState.getInt("bankId");
            fromClass = savedInstanceState.getString("fromClass");
        } else {
            globalApplication = (GlobalApplication) getApplication();
            bankListResultSet = globalApplication.getCustomerBankList();
            customerProfile = globalApplication.getCustomerProfile();
            fromClass = getIntent().getStringExtra("fromClass");
        }

        // customerProfile must be non-null from here on; every field below is read from it.
        getSupportActionBar().setSubtitle(customerProfile.getCustomerName());

        etCustName.setText(customerProfile.getCustomerName());
        // A date of "NA" or empty shows as "NA", which postCustomerInformation later sends as an
        // empty date; any other value is reformatted from the server's format for display.
        if (!customerProfile.getdOB().equals("NA") && !customerProfile.getdOB().equals("")) {
            cDob.setText(AccountHelper.reFormatOnlyDateFromServer(customerProfile.getdOB()));
        } else {
            cDob.setText("NA");
        }

        // The profile's gender code is parsed as an int: 0, 1 and 2 pick their labels, any other
        // number picks "Not Applicable", and a non-numeric string makes parseInt throw. Each
        // spinner position is the adapter position plus one; for code 1, getPosition("Male") is 1,
        // so the spinner gets 2.
        if (Integer.parseInt(customerProfile.getGender()) == 0) {
            spinGender.setSelection(genderAdapter.getPosition("Select") + 1);
        } else if (Integer.parseInt(customerProfile.getGender()) == 1) {
            spinGender.setSelection(genderAdapter.getPosition("Male") + 1);
        } else if (Integer.parseInt(customerProfile.getGender()) == 2) {
            spinGender.setSelection(genderAdapter.getPosition("Female") + 1);
        } else {
            spinGender.setSelection(genderAdapter.getPosition("Not Applicable") + 1);
        }

        etAddressOne.setText(customerProfile.getAddress1());
        etAddressTwo.setText(customerProfile.getAddress2());
        etPostOffice.setText(customerProfile.getPostOffice());
        etAddressThree.setText(customerProfile.getAddress3());
        etPinCode.setText(customerProfile.getPinCode());
        etEmailId.setText(customerProfile.getEmailId());
        etPhoneNo.setText(customerProfile.getPhoneNumber());
        etMobileNo.setText(customerProfile.getMobileNumber());
        etPanNo.setText(customerProfile.getPanNumber());
        // Ten characters and upper case match validatePanFormat's pattern of 5 letters, 4 digits
        // and 1 letter, so lower-case typing is converted before it can fail that check.
        final int MAX_LENGTH = 10;
        etPanNo.setFilters(new InputFilter[]{new InputFilter.LengthFilter(MAX_LENGTH), new InputFilter.AllCaps()});
        etBankBranch.setText(customerProfile.getCustBankBranch());
        etBankIfsc.setText(customerProfile.getCustBankIfscCode());
        etBankAccNo.setText(customerProfile.getCustBankAccNo());
        etReqAmount.setText(customerProfile.getRequestAmount());
        // The loan date follows the same rule as the date of birth: "NA" or empty shows "NA",
        // anything else is reformatted for display.
        if (!customerProfile.getAmountRequiredOn().equals("NA") && !customerProfile.getAmountRequiredOn().equals("")){
            etLoanDate.setText(AccountHelper.reFormatOnlyDateFromServer(customerProfile.getAmountRequiredOn()));
        }else{
            etLoanDate.setText("NA");
        }
        etWeightOfGold.setText(customerProfile.getWeight());
        mStatus = customerProfile.getStatus();
        customerId = customerProfile.getCustomerId();

        // The switch is on the label text, not the position, so the spinner's position offset does
        // not affect the gender code.
        spinGender.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedItem = adapterView.getItemAtPosition(position).toString();
                switch (selectedItem) {
                    case "Select": {
                        genderId = 0;
                        break;
                    }
                    case "Male": {
                        genderId = 1;
                        break;
                    }
                    case "Female": {
                        genderId = 2;
                        break;
                    }
                    default: {
                        genderId = 3;
                        break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The adapter supplies each row's id, name, account number, branch and IFSC by position;
        // the listener below copies them into the form.
        final BankAdapter mBankAdapter = new BankAdapter(this, android.R.layout.simple_spinner_item, bankListResultSet);
        mBankAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinbankName.setAdapter(mBankAdapter);
        // fromClass must be set before this line, from the intent extra or the Bundle. The
        // profile's bank is preselected by name only for "dash" when the profile has a bank name.
        if (fromClass.equals("dash")) {
            if (customerProfile.getCustBankName() != null) {
                spinbankName.setSelection(mBankAdapter.getPosition(customerProfile.getCustBankName()));
            }
        }

        spinbankName.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // With fromClass "dash", the profile's own account, branch and IFSC come back
                // when its bank is chosen again, and another bank brings that row's. From anywhere
                // else, account, branch and IFSC are all filled from the chosen bank row.
                // position >= 0 keeps negative positions out of the adapter lookups.
                if (view != null) {
                    // When the listener is called with a null view, nothing runs, so bankId and
                    // the three bank fields keep their earlier values.
                    if (fromClass.equals("dash") && position>=0) {
                        bankId = mBankAdapter.getBankId(position);
                        if (mBankAdapter.getBankName(position).equals(customerProfile.getCustBankName())) {
                            etBankAccNo.setText(customerProfile.getCustBankAccNo());
                            etBankBranch.setText(customerProfile.getCustBankBranch());
                            etBankIfsc.setText(customerProfile.getCustBankIfscCode());
                        } else {
                            etBankAccNo.setText(mBankAdapter.getAccountNumber(position));
                            etBankBranch.setText(mBankAdapter.getBankBranchName(position));
                            etBankIfsc.setText(mBankAdapter.getBankIfsc(position));
                        }
                    } else {
                        if (position>=0) {
                            bankId = mBankAdapter.getBankId(position);
                            etBankAccNo.setText(mBankAdapter.getAccountNumber(position));
                            etBankBranch.setText(mBankAdapter.getBankBranchName(position));
                            etBankIfsc.setText(mBankAdapter.getBankIfsc(position));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // finish() removes this form from the back stack, so whatever was typed is dropped when
        // the search screen opens.
        customerSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), CustomerSearchActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // The date fields are filled only through pickers; the dialog handlers below write the
        // formatted date back into the field.
        cDob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDateClick();

            }
        });

        etLoanDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoanDateClick();

            }
        });

        //Email Id Validation

        etEmailId.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Runs after every edit, so the error text changes as the user types. This check uses
            // the untrimmed text, while the Next press trims first. An empty field also counts as
            // invalid here; clearing it, as Cancel does, shows the error and moves focus here.
            @Override
            public void afterTextChanged(Editable s) {
                mEmailId = etEmailId.getText().toString();
                if (mEmailId.matches(emailPattern) && s.length() > 0) {
                    emailIdLayout.setError(null);
                } else {
                    emailIdLayout.setError("Enter valid email");
                    emailIdLayout.requestFocus();
                }
            }
        });

        etWeightOfGold.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A 16-character value with no point becomes 17 characters: "1234567890123456" becomes
            // "123456789012345.6", and the cursor goes to 17, the end. The setText call runs this
            // watcher again, but the new text has 17 characters and a point, so it does not loop.
            @Override
            public void afterTextChanged(Editable s) {
                mWeightOfGold = etWeightOfGold.getText().toString();

                // Insert a decimal point before the 16th digit
                if (s.length() == 16 && !mWeightOfGold.contains(".")) {
                    StringBuilder goldWeight = new StringBuilder(mWeightOfGold);
                    char lastLetter = mWeightOfGold.charAt(15);
                    goldWeight.setCharAt(15, '.');
                    String goldWeightStr = goldWeight.toString();
                    goldWeightStr = goldWeightStr + lastLetter;
                    etWeightOfGold.setText(goldWeightStr);
                    etWeightOfGold.setSelection(17);
                }
            }
        });

        //next button click

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Must run first: every validator below and postCustomerInformation read the m*
                // fields it fills.
                getDataFromEditText();
                if (AccountHelper.isOnline(ActivityCustomerProfile.this)) {
                    // The || chain stops at the first failure, so only that field gets its error
                    // and focus. An empty name skips every later check, and an empty PAN fails
                    // validatePan before validatePanFormat runs. A mobile of "NA" has become "0",
                    // so it fails the 10-character check. An amount of "NA" has also become "0",
                    // so it fails as zero.
                    if (!validateCustName(mCustomerName) || !validateGenderType(mGender) ||
                            !validateEmailId(mEmailId) || !validateMobile(mMobileNo) ||
                            !validatePan(mPanNo) || !validateAmount(mReqAmount) || !validatePanFormat(mPanNo) || !validateWeight(mWeightOfGold)) {
                        Toast.makeText(ActivityCustomerProfile.this, "Enter mandatory fields", Toast.LENGTH_SHORT).show();
                    } else {
                        postCustomerInformation(ActivityCustomerProfile.this);
                    }
                } else {
                    AccountHelper.showSnackBar(parentLayout, ActivityCustomerProfile.this);
                }
            }
        });

        //cancel button click

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resets the gender spinner to "Select" at spinner position 1 and the bank spinner
                // to position 0, and clears the other inputs; the customer name and date of birth
                // are left as they are.
                spinGender.setSelection(genderAdapter.getPosition("Select") + 1);
                etAddressOne.setText("");
                etAddressTwo.setText("");
                etPostOffice.setText("");
                etAddressThree.setText("");
                etPinCode.setText("");
                etEmailId.setText("");
                etPhoneNo.setText("");
                etMobileNo.setText("");
                etPanNo.setText("");
                spinbankName.setSelection(0);
                etBankBranch.setText("");
                etBankIfsc.setText("");
                etBankAccNo.setText("");
                etReqAmount.setText("");
                etLoanDate.setText("");
                etWeightOfGold.setText("");

            }
        });

    }

    /**
     * Stores exactly what the savedInstanceState branch of onCreate reads back; genderId is not
     * stored.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("customerProfile", customerProfile);
        outState.putParcelableArrayList("bankListResultSet", (ArrayList<? extends Parcelable>) bankListResultSet);
        outState.putInt("bankId", bankId);
        outState.putString("fromClass", fromClass);
    }

    /**
     * Copies each field into its m* string, trimmed. Pin code and account number become "0" when
     * empty or "NA". Phone, mobile, amount and weight become "0" only for "NA", so an empty value
     * stays empty and fails the length checks that apply. Both dates keep "NA", which
     * postCustomerInformation turns into an empty string. mGender is the selected spinner label,
     * not the numeric genderId.
     */
    private void getDataFromEditText() {

        mCustomerName = etCustName.getText().toString().trim();
        mDob = cDob.getText().toString().trim();
        mGender = spinGender.getSelectedItem().toString();
        mAddressOne = etAddressOne.getText().toString().trim();
        mAddressTwo = etAddressTwo.getText().toString().trim();
        mPostOffice = etPostOffice.getText().toString().trim();
        mAddressThree = etAddressThree.getText().toString().trim();
        mPinCode = etPinCode.getText().toString().trim();
        if (mPinCode.equals("NA")) {
            mPinCode = String.valueOf(0);
        } else if (mPinCode.length() == 0) {
            mPinCode = String.valueOf(0);
        }
        mEmailId = etEmailId.getText().toString().trim();
        mPhoneNo = etPhoneNo.getText().toString().trim();
        if (mPhoneNo.equals("NA")) {
            mPhoneNo = String.valueOf(0);
        }
        mMobileNo = etMobileNo.getText().toString().trim();
        if (mMobileNo.equals("NA")) {
            mMobileNo = String.valueOf(0);
        }
        mPanNo = etPanNo.getText().toString().trim();
        mBankBranch = etBankBranch.getText().toString().trim();
        mBankIfsc = etBankIfsc.getText().toString().trim();
        mBankAccNo = etBankAccNo.getText().toString().trim();
        if (mBankAccNo.equals("NA")) {
            mBankAccNo = String.valueOf(0);
        } else if (mBankAccNo.length() == 0) {
            mBankAccNo = String.valueOf(0);
        }
        mReqAmount = etReqAmount.getText().toString().trim();
        if (mReqAmount.equals("NA")) {
            mReqAmount = String.valueOf(0);
        }
        mLoanDate=etLoanDate.getText().toString().trim();
        mWeightOfGold = etWeightOfGold.getText().toString().trim();
        if (mWeightOfGold.equals("NA")) {
            mWeightOfGold = String.valueOf(0);
        }

    }

    //==============================================================================================
    //onDateClick

    private void onDateClick() {
        Calendar mCurrentDate = Calendar.getInstance();
        int mYear = mCurrentDate.get(Calendar.YEAR);
        int mMonth = mCurrentDate.get(Calendar.MONTH);
        int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(ActivityCustomerProfile.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(selectedyear, selectedmonth, selectedday);

                cDob.setText(AccountHelper.reFormatDate(newDate.getTime()));
            }
        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        mDatePicker.show();
    }

    /**
     * Same flow as onDateClick, but the picked date goes into the loan date field.
     */
    private void onLoanDateClick() {
        Calendar mCurrentDate = Calendar.getInstance();
        int mYear = mCurrentDate.get(Calendar.YEAR);
        int mMonth = mCurrentDate.get(Calendar.MONTH);
        int mDay = mCurrentDate.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog mDatePicker = new DatePickerDialog(ActivityCustomerProfile.this, new DatePickerDialog.OnDateSetListener() {

            public void onDateSet(DatePicker datepicker, int selectedyear,
                                  int selectedmonth, int selectedday) {

                Calendar newDate = Calendar.getInstance();
                newDate.set(selectedyear, selectedmonth, selectedday);

                etLoanDate.setText(AccountHelper.reFormatDate(newDate.getTime()));
            }
        }, mYear, mMonth, mDay);
        mDatePicker.setTitle("Select Date");
        mDatePicker.show();
    }

    //==============================================================================================
    //validateCustName

    private boolean validateCustName(String name) {
        boolean valid = true;
        if (name.length() == 0) {
            customerNameLayout.requestFocus();
            customerNameLayout.setError("Customer name cannot be empty");
            valid = false;
        } else {
            customerNameLayout.setError(null);
        }
        return valid;
    }

    //==============================================================================================
    //Email Id Validation

    private boolean validateEmailId(String email) {
        boolean valid = false;
        if (email.length() == 0) {
            emailIdLayout.requestFocus();
            emailIdLayout.setError("EmailId field cannot be empty");
        } else if (!email.matches(emailPattern)) {
            emailIdLayout.setError("Enter valid email Id");
        } else {
            emailIdLayout.setError(null);
            valid = true;
        }
        return valid;
    }

    //==============================================================================================
    //Mobile Validation

    private boolean validateMobile(String mobile) {
        boolean valid = false;
        if (mobile.length() == 0) {
            mobileNoLayout.requestFocus();
            mobileNoLayout.setError("Mobile number cannot be empty");
        } else if (mobile.length() < 10) {
            mobileNoLayout.requestFocus();
            mobileNoLayout.setError("Mobile number should contain 10 digits");
        } else {
            mobileNoLayout.setError(null);
            valid = true;
        }
        return valid;
    }

    //==============================================================================================
    //Pan validation

    private boolean validatePan(String pan) {
        boolean valid = true;
        if (pan.length() == 0) {
            panNoLayout.requestFocus();
            panNoLayout.setError("Pan number cannot be empty");
            valid = false;
        } else {
            panNoLayout.setError(null);
        }
        return valid;
    }

    //==============================================================================================
    //Amount Validation

    private boolean validateAmount(String amount) {
        boolean valid = false;
        if (amount.length() == 0) {
            requestedAmountLayout.requestFocus();
            requestedAmountLayout.setError("Amount cannot be empty");
        } else if (amount.equals("0")) {
            requestedAmountLayout.requestFocus();
            requestedAmountLayout.setError("Amount cannot be zero");
        } else {
            requestedAmountLayout.setError(null);
            valid = true;
        }

        return valid;
    }

    //==============================================================================================
    //Gender Type Validation

    private boolean validateGenderType(String genderType) {
        boolean valid = true;
        if (genderType.equals("Select")) {
            spinGender.requestFocusFromTouch();
            TextView errorTextHouse = (TextView) spinGender.getSelectedView();
            errorTextHouse.setError("Select Type Of Gender");
            errorTextHouse.setTextColor(Color.RED);
            valid = false;
        }
        return valid;
    }

    /**
     * matches() needs the whole string to fit 5 capitals, 4 digits and 1 capital, so "ABCDE1234F"
     * passes and "ABCDE1234" fails. The error goes on the EditText itself, not its
     * TextInputLayout, and is not cleared on success.
     */
    private boolean validatePanFormat(String panNumber) {
        Pattern pattern = Pattern.compile("[A-Z]{5}[0-9]{4}[A-Z]{1}");
        Matcher matcher = pattern.matcher(panNumber);
        boolean valid = true;
        if (matcher.matches()) {
        } else {
            etPanNo.requestFocus();
            etPanNo.setError("Pan number is not valid");
            valid = false;
        }
        return valid;
    }

    /**
     * Fails only on empty text; a weight of "NA" has already become "0" and passes.
     */
    private boolean validateWeight(String goldweight) {
        boolean valid = true;
        if (goldweight.length() == 0) {
            weightOfGoldLayout.requestFocus();
            weightOfGoldLayout.setError("Gold weight cannot be null");
            valid = false;
        } else {
            weightOfGoldLayout.setError(null);
        }
        return valid;
    }

    //==============================================================================================
    //Saving Customer Info

    private void postCustomerInformation(final Context context) {
        if (AccountHelper.isOnline(context)) {
            ApiInterface apiInterface = ApiClient.getClientSave().create(ApiInterface.class);
            CustomerSaveRequest customerSaveRequest = new CustomerSaveRequest();
            customerSaveRequest.setMethodName(Credentials.SAVING_CUSTOMER_INFORMATION);
            customerSaveRequest.setToken(MyPreference.getToken(context));
            customerSaveRequest.setAccountNumber(mBankAccNo);
            customerSaveRequest.setAddressOne(mAddressOne);
            customerSaveRequest.setAddressTwo(mAddressTwo);
            customerSaveRequest.setAddressThree(mAddressThree);
            customerSaveRequest.setAppVersion(String.valueOf(1));
            customerSaveRequest.setBankBranch(mBankBranch);
            customerSaveRequest.setBankId(String.valueOf(bankId));
            customerSaveRequest.setBankIfsc(mBankIfsc);
            customerSaveRequest.setCreatedBy(MyPreference.getUserId(context));
            customerSaveRequest.setCustomerId(customerId);
            customerSaveRequest.setCustomerName(mCustomerName);
            // "NA" is the display placeholder for a missing date, so it becomes an empty string;
            // any other text is converted to the API date format.
            if (!mDob.equals("NA")) {
                customerSaveRequest.setDob(AccountHelper.reFormatDateToAPI(mDob));
            } else {
                customerSaveRequest.setDob("");
            }
            customerSaveRequest.setEmailId(mEmailId);
            customerSaveRequest.setGender(String.valueOf(genderId));
            customerSaveRequest.setGoldWeight(mWeightOfGold);
            customerSaveRequest.setMobile(mMobileNo);
            customerSaveRequest.setPan(mPanNo);
            customerSaveRequest.setPhoneNumber(mPhoneNo);
            customerSaveRequest.setPostOffice(mPostOffice);
            customerSaveRequest.setPinCode(mPinCode);
            customerSaveRequest.setRequestAmount(mReqAmount);
            if (!mLoanDate.equals("NA")) {
                customerSaveRequest.setRequiredDate(AccountHelper.reFormatDateToAPI(mLoanDate));
            }else{
                customerSaveRequest.setRequiredDate("");
            }
            customerSaveRequest.setStatus(mStatus);
            customerSaveRequest.setLahRequestId(MyPreference.getLahRequestId(context));

            // show() is wrapped in try so a failure to show the dialog does not stop the request
            // being sent.
            final CustomProgressDialog loading = new CustomProgressDialog(context, R.drawable.progress_dialogue);
            try {
                loading.show();
            } catch (Exception e) {
                e.printStackTrace();
            }

            Call<CustomerSaveOutput> call = apiInterface.postCustomerInformation(customerSaveRequest);
            call.enqueue(new Callback<CustomerSaveOutput>() {
                @Override
                public void onResponse(Call<CustomerSaveOutput> call, Response<CustomerSaveOutput> response) {
                    try {
                        // The dialog is closed before the body is read, so a null body or empty
                        // lists, which throw and show the generic alert, still leave it closed.
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                        CustomerSaveOutput customerSaveOutput = response.body();
                        String errorCode = customerSaveOutput.getResponse().get(0).getERRORCODE();
                        String errorMessage = customerSaveOutput.getResponse().get(0).getERRORMSG();
                        // Checks run in order: success, Exception, DataLayer and NoDataFound by
                        // message, then codes "505", "506" and "507" by code, then FAILED by
                        // message. A message or code that matches none of them shows nothing.
                        if (errorMessage.equals(Credentials.success)) {

                            // A success with a result value below 1 shows no alert; a value that
                            // fails parseInt falls into the catch below and shows the generic
                            // alert.
                            if (Integer.parseInt(customerSaveOutput.getResult1().get(0).getValue()) >= 1) {
                                AccountHelper.showCustomAlertToPendingList(context, getString(R.string.information_saved_success));

                            }
                        } else if (errorMessage.equals(Credentials.Exception)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));

                        } else if (errorMessage.equals(Credentials.DataLayer)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.data_layer_exception));

                        } else if (errorMessage.equals(Credentials.NoDataFound)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.no_records_found));

                        } else if (errorCode.equals("505") || errorCode.equals("506") || errorCode.equals("507")) {
                            AccountHelper.showCustomTokenAlert(context, getString(R.string.starting_new_session));
                        } else if (errorMessage.equals(Credentials.FAILED)) {
                            AccountHelper.showCustomAlert(context, getString(R.string.failed_update_customer));

                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        AccountHelper.showCustomAlert(context, getString(R.string.unable_to_process));
                    }
                }

                @Override
                public void onFailure(Call<CustomerSaveOutput> call, Throwable t) {
                    try {
                        if (loading.isShowing()) {
                            loading.dismiss();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (t instanceof SocketTimeoutException) {
                        AccountHelper.showCustomAlert(context,context.getString(R.string.network_error));
                    }
                }
            });
        } else {
            AccountHelper.showSnackBar(parentLayout, this);
        }

    }

    //==============================================================================================
    //onCreateOptionsMenu for navigating to home is clicked

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds the home action that onOptionsItemSelected handles.
        getMenuInflater().inflate(R.menu.home_menu, menu);
        return true;
    }

    //==============================================================================================
    //onOptionsItemSelected  for navigating to home is clicked

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // CLEAR_TOP brings an existing dashboard forward and removes the activities above it.
        // finish() also closes this one, and any edits are lost.
        if (item.getItemId() == R.id.action_home) {
            Intent intent = new Intent(this, DashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    //==============================================================================================
    //onBackPressed

    @Override
    public void onBackPressed() {
        // After the default back handling, the pending list screen opens with status "PENDING" and
        // status id "1.0" as extras, so back always lands there, whichever screen opened this one.
        super.onBackPressed();
        Intent intent = new Intent(this, ActivityListDetail.class);
        intent.putExtra(getString(R.string.label_status), "PENDING");
        intent.putExtra(getString(R.string.label_status_id), "1.0");
        startActivity(intent);
        finish();
    }
}
