/*
 * Connects the fragment's view fields and click methods to the inflated layout. The constructor
 * finds each view by id, casts it, stores it in the fragment's package-visible field, and attaches
 * debounced click listeners that call onFromDateClick, onToDateClick and onSearchClick. unbind,
 * called through the Unbinder the fragment keeps, clears those fields and detaches the listeners.
 * A second call to unbind throws.
 */
package mibetia.com.loanathome.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class ReachedCustomerFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a repeated unbind is detected.
   */
  private ReachedCustomerFragment target;

  /**
   * The clicked views are kept here so unbind can remove their listeners.
   */
  private View fromDateView;

  private View toDateView;

  private View searchView;

  @UiThread
  public ReachedCustomerFragment_ViewBinding(final ReachedCustomerFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field if the id is missing from the layout or the view has
    // the wrong type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerViewBranch = Utils.findRequiredViewAsType(source, R.id.rv_cust_list, "field 'recyclerViewBranch'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // A single lookup serves both the field and the click binding for this view.
    view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onFromDateClick'");
    target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    fromDateView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap opens only one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_to_date, "field 'etToDate' and method 'onToDateClick'");
    target.etToDate = Utils.castView(view, R.id.et_to_date, "field 'etToDate'", EditText.class);
    toDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateClick();
      }
    });
    // The search icon is bound for clicks only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReachedCustomerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment's views be released while the fragment itself lives on.
    target.toolBar = null;
    target.recyclerViewBranch = null;
    target.tvNoData = null;
    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.etFromDate = null;
    target.etToDate = null;

    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
