/*
 * Connects the views of BranchConfirmedListFragment's layout to its fields and routes clicks on
 * three views to three separate no-argument handlers. The constructor must run on a view tree that
 * holds every listed id, and unbind may be called only once. The search icon has no field on the
 * fragment and is held only here. Clicks pass through DebouncingOnClickListener, which drops rapid
 * repeat clicks.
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

public class BranchConfirmedListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is how a second unbind is detected.
   */
  private BranchConfirmedListFragment target;

  /**
   * Kept so unbind can remove listeners from views whose fragment fields are already cleared.
   */
  private View fromDateView;

  private View toDateView;

  private View searchView;

  @UiThread
  public BranchConfirmedListFragment_ViewBinding(final BranchConfirmedListFragment target,
      View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerViewBranch = Utils.findRequiredViewAsType(source, R.id.rv_cust_list, "field 'recyclerViewBranch'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // The date fields act as buttons: each is stored as an EditText and its click opens the
    // matching picker.
    View view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onFromDateClick'");
    target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    fromDateView = view;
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
    // Only the click handler is bound here, so the fragment has no field for this view and this
    // member is its only reference.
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
    BranchConfirmedListFragment target = this.target;
    // The field is nulled before any cleanup, so a repeated call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerViewBranch = null;
    target.tvNoData = null;
    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.etFromDate = null;
    target.etToDate = null;

    // Each anonymous listener holds the fragment, so it is removed to stop these views from
    // keeping the fragment reachable.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
