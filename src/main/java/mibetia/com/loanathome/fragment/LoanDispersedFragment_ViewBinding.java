/*
 * Wires the fragment's views and click handlers to its layout: the constructor looks up each
 * required view by id, fills the fragment's fields, and attaches debounced listeners that call its
 * date and search methods. unbind reverses this once, clearing the fields and detaching the
 * listeners.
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

/**
 * Holds the fragment and the three clickable views so that unbind can detach what the constructor
 * attached.
 */
public class LoanDispersedFragment_ViewBinding implements Unbinder {
  private LoanDispersedFragment target;

  private View fromDateView;

  private View toDateView;

  private View searchView;

  @UiThread
  public LoanDispersedFragment_ViewBinding(final LoanDispersedFragment target, View source) {
    this.target = target;

    View view;
    // A required view missing from the layout, or one of the wrong type, fails here, and the field
    // name in the message identifies it.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerViewBranch = Utils.findRequiredViewAsType(source, R.id.rv_cust_list, "field 'recyclerViewBranch'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onFromDateClick'");
    target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    fromDateView = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens one picker.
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
    LoanDispersedFragment target = this.target;
    // target is set to null here, which makes a second call to unbind fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerViewBranch = null;
    target.tvNoData = null;
    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.etFromDate = null;
    target.etToDate = null;

    // Listeners are removed so the views no longer hold the fragment.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
