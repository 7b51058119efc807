/*
 * Binds the views of an inflated layout to the matching fields of an ActivityRejected and later
 * clears them. Construction looks up every view by resource id and casts it to its field's type,
 * writing straight into the activity's fields, so those fields must be visible from this package.
 * Each text input is bound together with its TextInputLayout, and the two spinners with a text
 * field and layout of their own. unbind nulls every field it set and may run only once per
 * binding.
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
 * Implements Unbinder, so the holder of this object calls unbind to release the views once the
 * activity's layout is no longer needed.
 */
public class ActivityRejected_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and set back to null in unbind, and
   * that null marks the binding as cleared.
   */
  private ActivityRejected target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise none of the required views can be found.
   */
  @UiThread
  public ActivityRejected_ViewBinding(ActivityRejected target) {
    // Hands off to the two-argument constructor, which does all of the lookups.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds from any given root view. Fields are filled top to bottom, so a lookup that throws
   * leaves the earlier fields set and the later ones untouched.
   */
  @UiThread
  public ActivityRejected_ViewBinding(ActivityRejected target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted field description goes into that error message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", EditText.class);
    // Each EditText is followed by the TextInputLayout that wraps it, giving the activity both the
    // text and the layout.
    target.customerNameLayout = Utils.findRequiredViewAsType(source, R.id.customer_name_layout, "field 'customerNameLayout'", TextInputLayout.class);
    target.cDob = Utils.findRequiredViewAsType(source, R.id.c_dob, "field 'cDob'", EditText.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextInputLayout.class);
    // The gender spinner is bound as a MaterialSpinner, and a separate EditText and layout for
    // gender are bound next to it, so all three views must exist in the layout.
    target.spinCustGender = Utils.findRequiredViewAsType(source, R.id.customer_gender, "field 'spinCustGender'", MaterialSpinner.class);
    target.genderTv = Utils.findRequiredViewAsType(source, R.id.gender_tv, "field 'genderTv'", EditText.class);
    target.genderLayoutTv = Utils.findRequiredViewAsType(source, R.id.gender_layout_tv, "field 'genderLayoutTv'", TextInputLayout.class);
    target.etAddressOne = Utils.findRequiredViewAsType(source, R.id.et_addressone, "field 'etAddressOne'", EditText.class);
    target.addressonelayout = Utils.findRequiredViewAsType(source, R.id.addressonelayout, "field 'addressonelayout'", TextInputLayout.class);
    target.etAddressTwo = Utils.findRequiredViewAsType(source, R.id.et_addresstwo, "field 'etAddressTwo'", EditText.class);
    target.addresstwolayout = Utils.findRequiredViewAsType(source, R.id.addresstwolayout, "field 'addresstwolayout'", TextInputLayout.class);
    // The id and the field name need not match, as with edit_post_office here. The id argument
    // alone decides which view is bound.
    target.etPostOffice = Utils.findRequiredViewAsType(source, R.id.edit_post_office, "field 'etPostOffice'", EditText.class);
    target.postOffice = Utils.findRequiredViewAsType(source, R.id.post_office, "field 'postOffice'", TextInputLayout.class);
    target.etAddressThree = Utils.findRequiredViewAsType(source, R.id.et_addressthree, "field 'etAddressThree'", EditText.class);
    target.addressthreelayout = Utils.findRequiredViewAsType(source, R.id.addressthreelayout, "field 'addressthreelayout'", TextInputLayout.class);
    target.etPinCode = Utils.findRequiredViewAsType(source, R.id.et_pin_code, "field 'etPinCode'", EditText.class);
    target.pincode = Utils.findRequiredViewAsType(source, R.id.pincode, "field 'pincode'", TextInputLayout.class);
    target.etEmailId = Utils.findRequiredViewAsType(source, R.id.et_email_id, "field 'etEmailId'", EditText.class);
    target.emailId = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'emailId'", TextInputLayout.class);
    target.etPhoneNo = Utils.findRequiredViewAsType(source, R.id.et_phone_no, "field 'etPhoneNo'", EditText.class);
    target.phoneNo = Utils.findRequiredViewAsType(source, R.id.phone_no, "field 'phoneNo'", TextInputLayout.class);
    target.etMobileNo = Utils.findRequiredViewAsType(source, R.id.et_mobile_no, "field 'etMobileNo'", EditText.class);
    target.mobileNo = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobileNo'", TextInputLayout.class);
    target.etPanNo = Utils.findRequiredViewAsType(source, R.id.et_pan_no, "field 'etPanNo'", EditText.class);
    target.panNo = Utils.findRequiredViewAsType(source, R.id.pan_no, "field 'panNo'", TextInputLayout.class);
    // The bank-name spinner gets the same trio as gender: a MaterialSpinner plus an EditText and
    // its TextInputLayout.
    target.SpinBankName = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'SpinBankName'", MaterialSpinner.class);
    target.bankNameTv = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'bankNameTv'", EditText.class);
    target.bankNameLayoutTv = Utils.findRequiredViewAsType(source, R.id.bank_name_layout_tv, "field 'bankNameLayoutTv'", TextInputLayout.class);
    target.etBankBranch = Utils.findRequiredViewAsType(source, R.id.et_bank_branch, "field 'etBankBranch'", EditText.class);
    target.bankBranch = Utils.findRequiredViewAsType(source, R.id.bank_branch, "field 'bankBranch'", TextInputLayout.class);
    target.etBankIfsc = Utils.findRequiredViewAsType(source, R.id.et_bank_ifsc, "field 'etBankIfsc'", EditText.class);
    target.bankIfsc = Utils.findRequiredViewAsType(source, R.id.bank_ifsc, "field 'bankIfsc'", TextInputLayout.class);
    target.etBankAccountNo = Utils.findRequiredViewAsType(source, R.id.et_bank_account_no, "field 'etBankAccountNo'", EditText.class);
    target.bankAccountNo = Utils.findRequiredViewAsType(source, R.id.bank_account_no, "field 'bankAccountNo'", TextInputLayout.class);
    target.etRequestedAmount = Utils.findRequiredViewAsType(source, R.id.et_requested_amount, "field 'etRequestedAmount'", EditText.class);
    target.requestedAmount = Utils.findRequiredViewAsType(source, R.id.requested_amount, "field 'requestedAmount'", TextInputLayout.class);
    target.loanDate = Utils.findRequiredViewAsType(source, R.id.loan_date, "field 'loanDate'", EditText.class);
    target.loanDateLayout = Utils.findRequiredViewAsType(source, R.id.loan_date_layout, "field 'loanDateLayout'", TextInputLayout.class);
    target.etWeightOfGold = Utils.findRequiredViewAsType(source, R.id.et_weight_of_gold, "field 'etWeightOfGold'", EditText.class);
    target.weightOfGold = Utils.findRequiredViewAsType(source, R.id.weight_of_gold, "field 'weightOfGold'", TextInputLayout.class);
    target.etApproverRemark = Utils.findRequiredViewAsType(source, R.id.et_approver_remark, "field 'etApproverRemark'", EditText.class);
    target.approverRemark = Utils.findRequiredViewAsType(source, R.id.approver_remark, "field 'approverRemark'", TextInputLayout.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    // saveLayout is bound to the btn_layout container, which is looked up as a LinearLayout.
    target.saveLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'saveLayout'", LinearLayout.class);
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parentScroll'", ScrollView.class);
    // This is the last lookup. Once it returns, every field that unbind later nulls has been set.
    target.customerSearch = Utils.findRequiredViewAsType(source, R.id.customer_search, "field 'customerSearch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityRejected target = this.target;
    // A second call finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so this binding drops its own reference to the
    // activity as well.
    this.target = null;

    // Every field set in the constructor is nulled here, in the same order, so the activity stops
    // holding references to views from the old layout.
    target.toolBar = null;
    target.customerName = null;
    target.customerNameLayout = null;
    target.cDob = null;
    target.dateLayout = null;
    target.spinCustGender = null;
    target.genderTv = null;
    target.genderLayoutTv = null;
    target.etAddressOne = null;
    target.addressonelayout = null;
    target.etAddressTwo = null;
    target.addresstwolayout = null;
    target.etPostOffice = null;
    target.postOffice = null;
    target.etAddressThree = null;
    target.addressthreelayout = null;
    target.etPinCode = null;
    target.pincode = null;
    target.etEmailId = null;
    target.emailId = null;
    target.etPhoneNo = null;
    target.phoneNo = null;
    target.etMobileNo = null;
    target.mobileNo = null;
    target.etPanNo = null;
    target.panNo = null;
    target.SpinBankName = null;
    target.bankNameTv = null;
    target.bankNameLayoutTv = null;
    target.etBankBranch = null;
    target.bankBranch = null;
    target.etBankIfsc = null;
    target.bankIfsc = null;
    target.etBankAccountNo = null;
    target.bankAccountNo = null;
    target.etRequestedAmount = null;
    target.requestedAmount = null;
    target.loanDate = null;
    target.loanDateLayout = null;
    target.etWeightOfGold = null;
    target.weightOfGold = null;
    target.etApproverRemark = null;
    target.approverRemark = null;
    target.btnNext = null;
    target.btnCancel = null;
    target.saveLayout = null;
    target.parentScroll = null;
    target.customerSearch = null;
  }
}
