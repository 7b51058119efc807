/*
 * Binds the views of AppointToCustomerFragment to an inflated root view. The constructor looks up
 * each required view by id, checks its type, and stores it in the fragment's fields. It also wires
 * btn_pick to onReachedButtonClick through a debouncing listener. unbind undoes this by nulling
 * every field and removing the listener, and it may run only once.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class AppointToCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound/unbound flag: it is non-null from construction until unbind sets it to
   * null.
   */
  private AppointToCustomerFragment target;

  private View btnPickView;

  /**
   * findRequiredViewAsType throws if an id is absent from the source view or has the wrong class;
   * the quoted field name goes into that error message.
   */
  @UiThread
  public AppointToCustomerFragment_ViewBinding(final AppointToCustomerFragment target,
      View source) {
    this.target = target;

    View view;
    target.etStaffBranchName = Utils.findRequiredViewAsType(source, R.id.et_staff_branch_name, "field 'etStaffBranchName'", EditText.class);
    target.etStaffBranchCode = Utils.findRequiredViewAsType(source, R.id.et_staff_branch_code, "field 'etStaffBranchCode'", EditText.class);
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
    // The button view is kept in btnPickView so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btn_pick, "field 'btnPick' and method 'onReachedButtonClick'");
    // castView checks that the view found for btn_pick is a Button before storing it, throwing if
    // it is not.
    target.btnPick = Utils.castView(view, R.id.btn_pick, "field 'btnPick'", Button.class);
    btnPickView = view;
    // The debouncing listener drops clicks that arrive before its previous click has been reset,
    // so a double tap calls onReachedButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReachedButtonClick();
      }
    });
    target.staffNameLayout = Utils.findRequiredViewAsType(source, R.id.staff_name_layout, "field 'staffNameLayout'", TextInputLayout.class);
    target.branchEmpCodeLayout = Utils.findRequiredViewAsType(source, R.id.branch_emp_code_layout, "field 'branchEmpCodeLayout'", TextInputLayout.class);
  }

  /**
   * Copies target to a local and clears the field first, so a second call sees null and throws
   * instead of nulling fields twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    AppointToCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStaffBranchName = null;
    target.etStaffBranchCode = null;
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
    target.staffNameLayout = null;
    target.branchEmpCodeLayout = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the view no
    // longer calls back into it.
    btnPickView.setOnClickListener(null);
    btnPickView = null;
  }
}
