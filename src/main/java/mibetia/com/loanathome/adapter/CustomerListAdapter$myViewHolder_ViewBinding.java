/*
 * Binds the six TextView fields of a customer-list row holder to the views with matching ids
 * inside the row, and clears them again on unbind. ButterKnife.bind, called from that holder's
 * constructor, uses this class for the holder.
 */
package mibetia.com.loanathome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class CustomerListAdapter$myViewHolder_ViewBinding implements Unbinder {
  private CustomerListAdapter.myViewHolder target;

  @UiThread
  public CustomerListAdapter$myViewHolder_ViewBinding(CustomerListAdapter.myViewHolder target,
      View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row and the view to be a TextView, or it throws;
    // the quoted field name only goes into that error's text.
    target.custName = Utils.findRequiredViewAsType(source, R.id.cust_name, "field 'custName'", TextView.class);
    target.unitName = Utils.findRequiredViewAsType(source, R.id.unit_name, "field 'unitName'", TextView.class);
    target.unitCode = Utils.findRequiredViewAsType(source, R.id.unit_code, "field 'unitCode'", TextView.class);
    target.requestDate = Utils.findRequiredViewAsType(source, R.id.request_date, "field 'requestDate'", TextView.class);
    target.empMobile = Utils.findRequiredViewAsType(source, R.id.emp_mobile, "field 'empMobile'", TextView.class);
    target.pinCode = Utils.findRequiredViewAsType(source, R.id.pin_code, "field 'pinCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerListAdapter.myViewHolder target = this.target;
    // A second unbind throws because the first one already nulled the target. The target is
    // dropped before its fields are nulled, and the nulled fields release the row's views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.custName = null;
    target.unitName = null;
    target.unitCode = null;
    target.requestDate = null;
    target.empMobile = null;
    target.pinCode = null;
  }
}
