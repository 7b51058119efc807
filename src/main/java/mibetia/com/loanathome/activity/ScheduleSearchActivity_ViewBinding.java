/*
 * Binds ScheduleSearchActivity's annotated view fields and its search-button click handler. The
 * one-argument constructor uses the window's decor view as the lookup root. Each field is found by
 * id, checked, and cast to its declared type. unbind undoes this by nulling every field and
 * removing the click listener, and it must be called only once.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class ScheduleSearchActivity_ViewBinding implements Unbinder {
  private ScheduleSearchActivity target;

  /**
   * Kept so that unbind can remove the click listener after the target's fields are cleared.
   */
  private View branchBtnSearchView;

  @UiThread
  public ScheduleSearchActivity_ViewBinding(ScheduleSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScheduleSearchActivity_ViewBinding(final ScheduleSearchActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.etAppointmentFrom = Utils.findRequiredViewAsType(source, R.id.et_appointment_from, "field 'etAppointmentFrom'", EditText.class);
    target.empAppointmentFromLayout = Utils.findRequiredViewAsType(source, R.id.emp_appointment_from_layout, "field 'empAppointmentFromLayout'", TextInputLayout.class);
    target.etAppointmentTo = Utils.findRequiredViewAsType(source, R.id.et_appointment_to, "field 'etAppointmentTo'", EditText.class);
    target.empAppointmentToLayout = Utils.findRequiredViewAsType(source, R.id.emp_appointment_to_layout, "field 'empAppointmentToLayout'", TextInputLayout.class);
    // ButterKnife puts this description in the error it raises when the id is not found in the
    // layout, naming both the field and the method that depend on it.
    view = Utils.findRequiredView(source, R.id.branch_btn_search, "field 'branchBtnSearch' and method 'onViewClicked'");
    target.branchBtnSearch = Utils.castView(view, R.id.branch_btn_search, "field 'branchBtnSearch'", Button.class);
    branchBtnSearchView = view;
    // The debouncing listener filters rapid repeated taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule_search, "field 'rvSchedule'", RecyclerView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleSearchActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.etAppointmentFrom = null;
    target.empAppointmentFromLayout = null;
    target.etAppointmentTo = null;
    target.empAppointmentToLayout = null;
    target.branchBtnSearch = null;
    target.rvSchedule = null;
    target.noDataLayout = null;

    // Clearing the listener drops this listener's hold on the activity.
    branchBtnSearchView.setOnClickListener(null);
    branchBtnSearchView = null;
  }
}
