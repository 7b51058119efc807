/*
 * Connects AppointPickFragment's annotated view fields to the views in its inflated layout and
 * clears them again. The constructor looks up each id in the given root view and casts the view to
 * the field's type. A missing view or a wrong type makes the lookup throw, so binding fails at
 * once instead of leaving a null field. unbind drops the target and nulls every field, and a
 * second unbind throws IllegalStateException.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class AppointPickFragment_ViewBinding implements Unbinder {
  private AppointPickFragment target;

  @UiThread
  public AppointPickFragment_ViewBinding(AppointPickFragment target, View source) {
    // The target is kept only so that unbind can reach its fields later.
    this.target = target;

    // Every field the fragment uses in onCreateView must be set here; the description string names
    // the field in the error thrown when its id is absent from the layout.
    target.etStaffBranchName = Utils.findRequiredViewAsType(source, R.id.et_staff_branch_name, "field 'etStaffBranchName'", EditText.class);
    target.staffNameLayout = Utils.findRequiredViewAsType(source, R.id.staff_name_layout, "field 'staffNameLayout'", TextInputLayout.class);
    target.etStaffBranchCode = Utils.findRequiredViewAsType(source, R.id.et_staff_branch_code, "field 'etStaffBranchCode'", EditText.class);
    target.branchEmpCodeLayout = Utils.findRequiredViewAsType(source, R.id.branch_emp_code_layout, "field 'branchEmpCodeLayout'", TextInputLayout.class);
    target.etAppointmentDate = Utils.findRequiredViewAsType(source, R.id.et_appointment_date, "field 'etAppointmentDate'", EditText.class);
    target.dateLayout = Utils.findRequiredViewAsType(source, R.id.date_layout, "field 'dateLayout'", TextInputLayout.class);
    target.etAppointmentTime = Utils.findRequiredViewAsType(source, R.id.et_appointment_time, "field 'etAppointmentTime'", EditText.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.time_layout, "field 'timeLayout'", TextInputLayout.class);
    target.etVenue = Utils.findRequiredViewAsType(source, R.id.et_venue, "field 'etVenue'", EditText.class);
    target.venueLayout = Utils.findRequiredViewAsType(source, R.id.venue_layout, "field 'venueLayout'", TextInputLayout.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.remarksLayout = Utils.findRequiredViewAsType(source, R.id.remarks_layout, "field 'remarksLayout'", TextInputLayout.class);
    target.etStfRemarks = Utils.findRequiredViewAsType(source, R.id.et_stf_remarks, "field 'etStfRemarks'", EditText.class);
    target.stfRemarksLayout = Utils.findRequiredViewAsType(source, R.id.stf_remarks_layout, "field 'stfRemarksLayout'", TextInputLayout.class);
    target.btnPick = Utils.findRequiredViewAsType(source, R.id.btn_pick, "field 'btnPick'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppointPickFragment target = this.target;
    // A null target means unbind already ran on this binding, for example a second call from
    // onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the fragment even while the fields
    // are being nulled.
    this.target = null;

    // Nulling each field drops the references to the destroyed view hierarchy while the fragment
    // itself may still be kept, such as on the back stack.
    target.etStaffBranchName = null;
    target.staffNameLayout = null;
    target.etStaffBranchCode = null;
    target.branchEmpCodeLayout = null;
    target.etAppointmentDate = null;
    target.dateLayout = null;
    target.etAppointmentTime = null;
    target.timeLayout = null;
    target.etVenue = null;
    target.venueLayout = null;
    target.etRemarks = null;
    target.remarksLayout = null;
    target.etStfRemarks = null;
    target.stfRemarksLayout = null;
    target.btnPick = null;
  }
}
