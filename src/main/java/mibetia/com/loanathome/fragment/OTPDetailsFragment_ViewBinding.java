/*
 * Fills the fragment's view fields from the inflated layout and clears them again. The constructor
 * finds each id in the source view, checks its type and assigns it to the matching field. unbind
 * nulls the same fields and can run only once.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

import fr.ganfra.materialspinner.MaterialSpinner;

public class OTPDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private OTPDetailsFragment target;

  @UiThread
  public OTPDetailsFragment_ViewBinding(OTPDetailsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view is of another type; the
    // quoted field name identifies the field in that error.
    target.txtHead1 = Utils.findRequiredViewAsType(source, R.id.txt_head1, "field 'txtHead1'", TextView.class);
    target.etOtp = Utils.findRequiredViewAsType(source, R.id.et_otp, "field 'etOtp'", EditText.class);
    target.otpLayout = Utils.findRequiredViewAsType(source, R.id.otp_layout, "field 'otpLayout'", TextInputLayout.class);
    target.btnResend = Utils.findRequiredViewAsType(source, R.id.btn_resend, "field 'btnResend'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    target.txtHead2 = Utils.findRequiredViewAsType(source, R.id.txt_head2, "field 'txtHead2'", TextView.class);
    target.statusSpinner = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusSpinner'", MaterialSpinner.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    target.reasonLayout = Utils.findRequiredViewAsType(source, R.id.reason_layout, "field 'reasonLayout'", TextInputLayout.class);
    target.btn2Save = Utils.findRequiredViewAsType(source, R.id.btn2_save, "field 'btn2Save'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btn2Layout = Utils.findRequiredViewAsType(source, R.id.btn2_layout, "field 'btn2Layout'", LinearLayout.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OTPDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes unbind single-use, so a repeat call hits the check
    // above and throws IllegalStateException.
    this.target = null;

    // Nulls exactly the fields that the constructor set, so the fragment keeps no reference to
    // these views after unbinding.
    target.txtHead1 = null;
    target.etOtp = null;
    target.otpLayout = null;
    target.btnResend = null;
    target.btnConfirm = null;
    target.btnLayout = null;
    target.card1 = null;
    target.txtHead2 = null;
    target.statusSpinner = null;
    target.etReason = null;
    target.reasonLayout = null;
    target.btn2Save = null;
    target.btnCancel = null;
    target.btn2Layout = null;
    target.card2 = null;
  }
}
