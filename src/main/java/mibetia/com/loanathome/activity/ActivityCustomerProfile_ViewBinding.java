/*
 * Looks up every widget of the customer profile screen by resource id under one root view and
 * stores each in the matching field of the activity, then nulls all of those fields again in
 * unbind. The one-argument constructor passes the window's decor view as the root to the
 * two-argument constructor, which does the lookups. The fields stay set from construction until
 * unbind. unbind works once: it clears target first, so a second call throws instead of running
 * again.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

import fr.ganfra.materialspinner.MaterialSpinner;

/**
 * Holds the activity whose fields are filled in. It is null after unbind, and unbind uses that as
 * its "already done" marker.
 */
public class ActivityCustomerProfile_ViewBinding implements Unbinder {
  private ActivityCustomerProfile target;

  @UiThread
  public ActivityCustomerProfile_ViewBinding(ActivityCustomerProfile target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found under it. The layout must therefore be set on the window before this runs, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityCustomerProfile_ViewBinding(ActivityCustomerProfile target, View source) {
    // The target is stored before any lookup, so unbind can reach the activity even though the
    // fields are set one by one.
    this.target = target;

    // Each call finds the id under source and checks that the view is the given class. The quoted
    // text names the field in the exception thrown when the view is missing. A failure stops the
    // constructor, so fields above it are set and fields below it stay unset.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.etCustName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'etCustName'", EditText.class);
    // Input fields and their TextInputLayout wrappers are bound as separate pairs. In most pairs
    // here the wrapper has the shorter id and the edit text has an et_ prefix, but the pairs do
    // not all follow one pattern.
    target.customerNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_name_layout, "field 'customerNameLayout'", TextInputLayout.class);
    target.customerSearch = Utils.findRequiredViewAsType(source, R.id.customer_search, "field 'customerSearch'", ImageView.class);
    target.cDob = Utils.findRequiredViewAsType(source, R.id.c_dob, "field 'cDob'", EditText.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextInputLayout.class);
    // The gender and bank name selectors are MaterialSpinner widgets, so the layout must declare
    // that exact type at these ids.
    target.spinGender = Utils.findRequiredViewAsType(source, R.id.customer_gender, "field 'spinGender'", MaterialSpinner.class);
    target.etAddressOne = Utils.findRequiredViewAsType(source, R.id.et_addressone, "field 'etAddressOne'", EditText.class);
    target.addressOneLayout = Utils.findRequiredViewAsType(source, R.id.addressonelayout, "field 'addressOneLayout'", TextInputLayout.class);
    target.etAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_addresstwo, "field 'etAddressTwo'", EditText.class);
    target.addressTwoLayout = Utils.findRequiredViewAsType(source, R.id.addresstwolayout, "field 'addressTwoLayout'", TextInputLayout.class);
    target.etPostOffice = Utils.findRequiredViewAsType(source, R.id.edit_post_office, "field 'etPostOffice'", EditText.class);
    // The wrapper's id is post_office, while its edit text is edit_post_office, not et_ like the
    // others.
    target.postOfficeLayout = Utils.findRequiredViewAsType(source, R.id.post_office, "field 'postOfficeLayout'", TextInputLayout.class);
    target.etAddressThree = Utils.findRequiredViewAsType(source, R.id.et_addressthree, "field 'etAddressThree'", EditText.class);
    target.addressThreeLayout = Utils.findRequiredViewAsType(source, R.id.addressthreelayout, "field 'addressThreeLayout'", TextInputLayout.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.pincodeLayout = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincodeLayout'", TextInputLayout.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmailId'", EditText.class);
    target.emailIdLayout = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'emailIdLayout'", TextInputLayout.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    target.phoneNoLayout = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNoLayout'", TextInputLayout.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", EditText.class);
    target.mobileNoLayout = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNoLayout'", TextInputLayout.class);
    target.etPanNo = Utils.findRequiredViewAsType(source, R.id.et_pan_no, "field 'etPanNo'", EditText.class);
    target.panNoLayout = Utils.findRequiredViewAsType(source, R.id.pan_no, "field 'panNoLayout'", TextInputLayout.class);
    target.spinbankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'spinbankName'", MaterialSpinner.class);
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", EditText.class);
    target.bankBranchLayout = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranchLayout'", TextInputLayout.class);
    target.etBankIfsc = Utils.findRequiredViewAsType(source, R.id.et_bank_ifsc, "field 'etBankIfsc'", EditText.class);
    target.bankIfscLayout = Utils.findRequiredViewAsType(source, R.id.bank_ifsc, "field 'bankIfscLayout'", TextInputLayout.class);
    target.etBankAccNo = Utils.findRequiredViewAsType(source, R.id.et_bank_account_no, "field 'etBankAccNo'", EditText.class);
    target.bankAccountNoLayout = Utils.findRequiredViewAsType(source, R.id.bank_account_no, "field 'bankAccountNoLayout'", TextInputLayout.class);
    target.etReqAmount = Utils.findRequiredViewAsType(source, R.id.et_requested_amount, "field 'etReqAmount'", EditText.class);
    target.requestedAmountLayout = Utils.findRequiredViewAsType(source, R.id.requested_amount, "field 'requestedAmountLayout'", TextInputLayout.class);
    // The loan date edit text uses loan_date, and its wrapper carries the _layout suffix, the
    // reverse of most pairs above.
    target.etLoanDate = Utils.findRequiredViewAsType(source, R.id.loan_date, "field 'etLoanDate'", EditText.class);
    target.loanDateLayout = Utils.findRequiredViewAsType(source, R.id.loan_date_layout, "field 'loanDateLayout'", TextInputLayout.class);
    target.etWeightOfGold = Utils.findRequiredViewAsType(source, R.id.et_weight_of_gold, "field 'etWeightOfGold'", EditText.class);
    target.weightOfGoldLayout = Utils.findRequiredViewAsType(source, R.id.weight_of_gold, "field 'weightOfGoldLayout'", TextInputLayout.class);
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parentScroll'", ScrollView.class);
    // These two fields are bound as EditText. If the layout uses another widget type at these ids,
    // the type check fails when binding.
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", EditText.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
  }

  /**
   * CallSuper means any subclass that overrides unbind must still call this version, or the fields
   * below would keep their views.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first, so the fields can still be cleared after
    // this.target is nulled.
    ActivityCustomerProfile target = this.target;
    // A second unbind, or one after a failed clear, ends here with an exception rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The marker is cleared before the fields, so the binding counts as released even if a later
    // step is interrupted.
    this.target = null;

    // Nulling every view field drops the activity's references to the view tree once the screen is
    // torn down. Any field added to the constructor needs a matching line here.
    target.parentLayout = null;
    target.toolBar = null;
    target.etCustName = null;
    target.customerNameLayout = null;
    target.customerSearch = null;
    target.cDob = null;
    target.dateLayout = null;
    target.spinGender = null;
    target.etAddressOne = null;
    target.addressOneLayout = null;
    target.etAddressTwo = null;
    target.addressTwoLayout = null;
    target.etPostOffice = null;
    target.postOfficeLayout = null;
    target.etAddressThree = null;
    target.addressThreeLayout = null;
    target.etPinCode = null;
    target.pincodeLayout = null;
    target.etEmailId = null;
    target.emailIdLayout = null;
    target.etPhoneNo = null;
    target.phoneNoLayout = null;
    target.etMobileNo = null;
    target.mobileNoLayout = null;
    target.etPanNo = null;
    target.panNoLayout = null;
    target.spinbankName = null;
    target.etBankBranch = null;
    target.bankBranchLayout = null;
    target.etBankIfsc = null;
    target.bankIfscLayout = null;
    target.etBankAccNo = null;
    target.bankAccountNoLayout = null;
    target.etReqAmount = null;
    target.requestedAmountLayout = null;
    target.etLoanDate = null;
    target.loanDateLayout = null;
    target.etWeightOfGold = null;
    target.weightOfGoldLayout = null;
    target.parentScroll = null;
    target.genderTv = null;
    target.bankNameTv = null;
    target.btnNext = null;
    target.btnCancel = null;
    target.btnLayout = null;
  }
}
