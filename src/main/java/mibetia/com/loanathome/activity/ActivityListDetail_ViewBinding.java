/*
 * Binds the views of an ActivityListDetail screen to that activity's fields and connects three
 * click handlers, then undoes all of it in unbind. The constructor looks up each view by id under
 * a source view and stores it on the target. It also keeps the from-date, to-date and search views
 * in its own fields so their listeners can be detached later. unbind may run only once after
 * construction; a second call throws because target has already been cleared.
 */
package mibetia.com.loanathome.activity;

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

public class ActivityListDetail_ViewBinding implements Unbinder {
  private ActivityListDetail target;

  private View fromDateView;

  private View toDateView;

  private View searchView;

  @UiThread
  public ActivityListDetail_ViewBinding(ActivityListDetail target) {
    // The one-argument form searches the whole window decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityListDetail_ViewBinding(final ActivityListDetail target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that failure message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recyclerListdetails = Utils.findRequiredViewAsType(source, R.id.rv_cust_list, "field 'recyclerListdetails'", RecyclerView.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llDateContainer = Utils.findRequiredViewAsType(source, R.id.ll_date_container, "field 'llDateContainer'", LinearLayout.class);
    // One view serves as both the etFromDate field and the onFromDateClick target, so it is found
    // once and then cast to EditText.
    view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onFromDateClick'");
    target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
    // Kept so unbind can remove this view's click listener.
    fromDateView = view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps calls the handler
    // once.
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
    // The search icon is bound only for its click handler and has no field on the target, so it is
    // not cast.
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
    ActivityListDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target here makes any later unbind call hit the check above.
    this.target = null;

    target.toolBar = null;
    target.recyclerListdetails = null;
    target.tvNoData = null;
    target.noDataLayout = null;
    target.swipeRefreshLayout = null;
    target.llDateContainer = null;
    target.etFromDate = null;
    target.etToDate = null;

    // Listeners are removed before the references are dropped, so the views stop holding anonymous
    // listeners that capture the activity.
    fromDateView.setOnClickListener(null);
    fromDateView = null;
    toDateView.setOnClickListener(null);
    toDateView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
