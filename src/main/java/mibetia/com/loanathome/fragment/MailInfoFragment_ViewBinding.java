/*
 * Connects each bound view field of MailInfoFragment to its view in an inflated layout, and clears
 * those fields again. ButterKnife.bind in the fragment returns an instance of this class as its
 * Unbinder. The constructor looks up every id under the given root and stores the result in the
 * matching field. unbind then nulls those fields, and it can run only once.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class MailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null marks the bindings as cleared.
   */
  private MailInfoFragment target;

  @UiThread
  public MailInfoFragment_ViewBinding(MailInfoFragment target, View source) {
    this.target = target;

    // Each lookup searches source by id and casts the view to the expected class; the quoted text
    // names the field in the error raised when a required view is absent.
    target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    target.empImage = Utils.findRequiredViewAsType(source, R.id.emp_image, "field 'empImage'", ImageView.class);
    target.appointmentTitle = Utils.findRequiredViewAsType(source, R.id.appointment_title, "field 'appointmentTitle'", TextView.class);
    target.appointmentDate = Utils.findRequiredViewAsType(source, R.id.appointment_date_time, "field 'appointmentDate'", TextView.class);
    target.empTitle = Utils.findRequiredViewAsType(source, R.id.emp_title, "field 'empTitle'", TextView.class);
    target.empName = Utils.findRequiredViewAsType(source, R.id.emp_name, "field 'empName'", TextView.class);
    target.empCode = Utils.findRequiredViewAsType(source, R.id.emp_code, "field 'empCode'", TextView.class);
    target.empMob = Utils.findRequiredViewAsType(source, R.id.emp_mob, "field 'empMob'", TextView.class);
    target.branchTitle = Utils.findRequiredViewAsType(source, R.id.branch_title, "field 'branchTitle'", TextView.class);
    target.branchManager = Utils.findRequiredViewAsType(source, R.id.branch_manager, "field 'branchManager'", TextView.class);
    target.branchName = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branchName'", TextView.class);
    target.branchTel = Utils.findRequiredViewAsType(source, R.id.branch_tel, "field 'branchTel'", TextView.class);
    target.centralHot = Utils.findRequiredViewAsType(source, R.id.central_hot, "field 'centralHot'", TextView.class);
    target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parent_scroll, "field 'parentScroll'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MailInfoFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this binder no longer holds the
    // fragment.
    this.target = null;

    // Every view field is nulled, so the fragment keeps no views after its view hierarchy is
    // destroyed.
    target.parentLayout = null;
    target.empImage = null;
    target.appointmentTitle = null;
    target.appointmentDate = null;
    target.empTitle = null;
    target.empName = null;
    target.empCode = null;
    target.empMob = null;
    target.branchTitle = null;
    target.branchManager = null;
    target.branchName = null;
    target.branchTel = null;
    target.centralHot = null;
    target.parentScroll = null;
  }
}
