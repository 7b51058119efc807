/*
 * Binds the views of AppointmentActivity's layout to that activity's fields and later clears them.
 * The one-argument constructor uses the window's decor view as the root and passes it to the
 * two-argument constructor. That constructor finds each view by its resource id and casts it to
 * the field's widget type. unbind() may run once per binding: it drops the stored activity
 * reference and sets every bound field back to null.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class AppointmentActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind(); a null value marks this binding as already cleared.
   */
  private AppointmentActivity target;

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target) {
    // The decor view is the root of the whole window, so every lookup searches the full activity
    // layout, which must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppointmentActivity_ViewBinding(AppointmentActivity target, View source) {
    // Stored first so that unbind() can reach the same activity later.
    this.target = target;

    // Each lookup finds the view by id and casts it to the given class; the quoted label only
    // names the field in the error raised when the view is missing or of another type.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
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
    // Only the button reference is bound here; no click handler is attached.
    target.btnPick = Utils.findRequiredViewAsType(source, R.id.btn_pick, "field 'btnPick'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied into a local so the fields can still be cleared after the stored reference is nulled.
    AppointmentActivity target = this.target;
    // A second unbind() on the same binding ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later call fails the check above.
    this.target = null;

    // Nulling each field lets the activity release its views once the layout is torn down.
    target.parentLayout = null;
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
