/*
 * Connects a ProfileFragment to the views of its inflated layout, then releases them. The
 * constructor looks up each view by resource id under the given root and stores it straight into
 * the matching fragment field as that field's declared type. unbind undoes this by nulling the
 * same fields and dropping the target, so each instance is used once: construct it, then unbind it
 * exactly once. ProfileFragment gets this object through ButterKnife.bind in onCreateView, keeps
 * it as its Unbinder, and calls unbind in onDestroyView.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class ProfileFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is set to null by unbind, and that null is how a
   * second unbind is detected.
   */
  private ProfileFragment target;

  /**
   * Must run on the UI thread after source has been inflated. Each lookup is required, so a
   * missing id or a view of another type makes construction fail, with the quoted field
   * description identifying the field.
   */
  @UiThread
  public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
    this.target = target;

    // The order of these lookups has no effect, since each assignment is independent of the
    // others.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.customerNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_name_layout, "field 'customerNameLayout'", TextInputLayout.class);
    target.etCustomerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'etCustomerName'", EditText.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextInputLayout.class);
    target.cDob = Utils.findRequiredViewAsType(source, R.id.c_dob, "field 'cDob'", EditText.class);
    target.genderLayoutTv = Utils.findRequiredViewAsType(source, R.id.gender_layout_tv, "field 'genderLayoutTv'", TextInputLayout.class);
    // Both the gender spinner and the gender text view are bound. The fragment hides the spinner
    // and writes the gender into the text view.
    target.spinnerGender = Utils.findRequiredViewAsType(source, R.id.customer_gender, "field 'spinnerGender'", MaterialSpinner.class);
    target.customerGender = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'customerGender'", TextView.class);
    target.addressonelayout = Utils.findRequiredViewAsType(source, R.id.addressonelayout, "field 'addressonelayout'", TextInputLayout.class);
    target.etAddressOne = Utils.findRequiredViewAsType(source, R.id.et_addressone, "field 'etAddressOne'", EditText.class);
    target.addresstwolayout = Utils.findRequiredViewAsType(source, R.id.addresstwolayout, "field 'addresstwolayout'", TextInputLayout.class);
    target.etAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_addresstwo, "field 'etAddressTwo'", EditText.class);
    target.postOffice = Utils.findRequiredViewAsType(source, R.id.post_office, "field 'postOffice'", TextInputLayout.class);
    target.etPostOffice = Utils.findRequiredViewAsType(source, R.id.edit_post_office, "field 'etPostOffice'", EditText.class);
    target.addressthreelayout = Utils.findRequiredViewAsType(source, R.id.addressthreelayout, "field 'addressthreelayout'", TextInputLayout.class);
    target.etAddressThree = Utils.findRequiredViewAsType(source, R.id.et_addressthree, "field 'etAddressThree'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextInputLayout.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'emailId'", TextInputLayout.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmailId'", EditText.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", TextInputLayout.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", TextInputLayout.class);
    target.etMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNumber'", EditText.class);
    target.panNo = Utils.findRequiredViewAsType(source, R.id.pan_no, "field 'panNo'", TextInputLayout.class);
    target.etPanNo = Utils.findRequiredViewAsType(source, R.id.et_pan_no, "field 'etPanNo'", EditText.class);
    // As with gender, the bank name has both a spinner and a text field bound. Only the EditText
    // customerBankName receives the value.
    target.spinnerBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'spinnerBankName'", MaterialSpinner.class);
    target.bankNameLayoutTv = Utils.findRequiredViewAsType(source, R.id.bank_name_layout_tv, "field 'bankNameLayoutTv'", TextInputLayout.class);
    target.customerBankName = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'customerBankName'", EditText.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", TextInputLayout.class);
    target.etCustomerBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etCustomerBankBranch'", EditText.class);
    target.bankIfsc = Utils.findRequiredViewAsType(source, R.id.bank_ifsc, "field 'bankIfsc'", TextInputLayout.class);
    target.etCustomerBankIfscCode = Utils.findRequiredViewAsType(source, R.id.et_bank_ifsc, "field 'etCustomerBankIfscCode'", EditText.class);
    target.bankAccountNo = Utils.findRequiredViewAsType(source, R.id.bank_account_no, "field 'bankAccountNo'", TextInputLayout.class);
    target.etBankAccountNo = Utils.findRequiredViewAsType(source, R.id.et_bank_account_no, "field 'etBankAccountNo'", EditText.class);
    target.requestedAmount = Utils.findRequiredViewAsType(source, R.id.requested_amount, "field 'requestedAmount'", TextInputLayout.class);
    target.etRequestedAmount = Utils.findRequiredViewAsType(source, R.id.et_requested_amount, "field 'etRequestedAmount'", EditText.class);
    target.loanDateLayout = Utils.findRequiredViewAsType(source, R.id.loan_date_layout, "field 'loanDateLayout'", TextInputLayout.class);
    target.loanRequiredDate = Utils.findRequiredViewAsType(source, R.id.loan_date, "field 'loanRequiredDate'", EditText.class);
    target.weightOfGold = Utils.findRequiredViewAsType(source, R.id.weight_of_gold, "field 'weightOfGold'", TextInputLayout.class);
    target.etWeightOfGoldInGms = Utils.findRequiredViewAsType(source, R.id.et_weight_of_gold, "field 'etWeightOfGoldInGms'", EditText.class);
    // saveLayout is bound as a LinearLayout, so the btn_layout view in the layout must be a
    // LinearLayout or a subclass.
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'saveLayout'", LinearLayout.class);
    // The search icon is the last field bound here. ProfileFragment uses it only to hide it.
    target.customerSearch = Utils.findRequiredViewAsType(source, R.id.customer_search, "field 'customerSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before the field is cleared, so the nulling below still has a
    // reference to the fragment.
    ProfileFragment target = this.target;
    // A second call finds target null and throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so the guard above rejects every later call.
    this.target = null;

    // Nulls each field set in the constructor, dropping the fragment's references to views of the
    // destroyed hierarchy. The fragment must not read these fields until it binds again.
    target.toolBar = null;
    target.customerNameLayout = null;
    target.etCustomerName = null;
    target.dateLayout = null;
    target.cDob = null;
    target.genderLayoutTv = null;
    target.spinnerGender = null;
    target.customerGender = null;
    target.addressonelayout = null;
    target.etAddressOne = null;
    target.addresstwolayout = null;
    target.etAddressTwo = null;
    target.postOffice = null;
    target.etPostOffice = null;
    target.addressthreelayout = null;
    target.etAddressThree = null;
    target.pincode = null;
    target.etPinCode = null;
    target.emailId = null;
    target.etEmailId = null;
    target.phoneNo = null;
    target.etPhoneNo = null;
    target.mobileNo = null;
    target.etMobileNumber = null;
    target.panNo = null;
    target.etPanNo = null;
    target.spinnerBankName = null;
    target.bankNameLayoutTv = null;
    target.customerBankName = null;
    target.bankBranch = null;
    target.etCustomerBankBranch = null;
    target.bankIfsc = null;
    target.etCustomerBankIfscCode = null;
    target.bankAccountNo = null;
    target.etBankAccountNo = null;
    target.requestedAmount = null;
    target.etRequestedAmount = null;
    target.loanDateLayout = null;
    target.loanRequiredDate = null;
    target.weightOfGold = null;
    target.etWeightOfGoldInGms = null;
    target.saveLayout = null;
    // Last field cleared. A new bound field needs both a lookup in the constructor and a matching
    // null assignment here.
    target.customerSearch = null;
  }
}
