/*
 * Connects each view in AppointmentFragment's layout to a field on the fragment and sends clicks
 * on four of those views to its single onViewClicked handler. The constructor does all lookups and
 * listener wiring at once, so it must run on a view tree that already holds every listed id. A
 * missing id fails at once with a message naming the field. unbind undoes the wiring and may be
 * called only once per instance. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeat clicks before they reach the fragment.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class AppointmentFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind; a null value here means this binding has
   * already been cleared.
   */
  private AppointmentFragment target;

  /**
   * The raw clickable views are kept here so unbind can still detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View branchEmpSearchView;

  private View txtScheduleView;

  private View btnNextView;

  private View btnCancelView;

  @UiThread
  public AppointmentFragment_ViewBinding(final AppointmentFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id and casts to the given class; the quoted text only
    // labels the field in the error thrown when the id is absent.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.etStaffBranchName = Utils.findRequiredViewAsType(source, R.id.et_staff_branch_name, "field 'etStaffBranchName'", EditText.class);
    // Views that take clicks are found once, cast into the field, saved in a member and then given
    // a listener; the local view is reused for each of the four.
    View view = Utils.findRequiredView(source, R.id.branch_emp_search, "field 'branchEmpSearch' and method 'onViewClicked'");
    target.branchEmpSearch = Utils.castView(view, R.id.branch_emp_search, "field 'branchEmpSearch'", ImageView.class);
    branchEmpSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onViewClicked with the clicked view, so the fragment
        // must tell the buttons apart by the view it receives.
        target.onViewClicked(p0);
      }
    });
    target.etBranchEmpCode = Utils.findRequiredViewAsType(source, R.id.et_staff_branch_code, "field 'etBranchEmpCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.txt_schedule, "field 'txtSchedule' and method 'onViewClicked'");
    target.txtSchedule = Utils.castView(view, R.id.txt_schedule, "field 'txtSchedule'", TextView.class);
    txtScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.staffNameLayout = Utils.findRequiredViewAsType(source, R.id.staff_name_layout, "field 'staffNameLayout'", TextInputLayout.class);
    target.branchEmpCodeLayout = Utils.findRequiredViewAsType(source, R.id.branch_emp_code_layout, "field 'branchEmpCodeLayout'", TextInputLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled before any view is touched, so a second call
    // reaches the throw instead of clearing twice.
    AppointmentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.parentLayout = null;
    target.etStaffBranchName = null;
    target.branchEmpSearch = null;
    target.etBranchEmpCode = null;
    target.txtSchedule = null;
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
    target.btnNext = null;
    target.btnCancel = null;
    target.staffNameLayout = null;
    target.branchEmpCodeLayout = null;

    // Each listener is an anonymous class holding the fragment; removing it stops these views from
    // keeping the fragment reachable after unbind.
    branchEmpSearchView.setOnClickListener(null);
    branchEmpSearchView = null;
    txtScheduleView.setOnClickListener(null);
    txtScheduleView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
