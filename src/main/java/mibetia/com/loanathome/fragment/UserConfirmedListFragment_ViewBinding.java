/*
 * Connects each view field of UserConfirmedListFragment to its view in the inflated layout by id,
 * and routes clicks on the two date fields and the search icon to the fragment's handlers. The
 * constructor runs when the fragment calls ButterKnife.bind. unbind reverses every step: it nulls
 * the fields and detaches the click listeners.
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

public class UserConfirmedListFragment_ViewBinding implements Unbinder {
  private UserConfirmedListFragment target;

  /**
   * These references are kept only so that unbind can remove the listeners.
   */
  private View etFromDateView;

  private View etToDateView;

  private View searchView;

  @UiThread
  public UserConfirmedListFragment_ViewBinding(final UserConfirmedListFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so the layout must contain every id bound here.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerViewOwn = Utils.findRequiredViewAsType(source, R.id.rv_cust_list, "field 'recyclerViewOwn'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onFromDateClick'");
    target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    etFromDateView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFromDateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_to_date, "field 'etToDate' and method 'onToDateClick'");
    target.etToDate = Utils.castView(view, R.id.et_to_date, "field 'etToDate'", EditText.class);
    etToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onToDateClick();
      }
    });
    // The search icon has no field on the fragment; only its click handler is wired.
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
    UserConfirmedListFragment target = this.target;
    // A second call to unbind throws, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recyclerViewOwn = null;
    target.tvNoData = null;
    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.etFromDate = null;
    target.etToDate = null;

    // Clearing the listeners means the views stop holding references to the fragment through these
    // callbacks.
    etFromDateView.setOnClickListener(null);
    etFromDateView = null;
    etToDateView.setOnClickListener(null);
    etToDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
