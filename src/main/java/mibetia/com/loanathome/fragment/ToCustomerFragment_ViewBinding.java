/*
 * Connects the fragment's view fields and click handlers to a given view tree and later detaches
 * them. The constructor looks up each required view by id and casts it to its field's type. For
 * the three clickable views it installs a debouncing listener that forwards to the fragment's
 * handler, and it keeps those views so unbind can remove the listeners. unbind nulls every field
 * and listener and may run only once per binding.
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

public class ToCustomerFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the binding as already cleared.
     */
    private ToCustomerFragment target;

    private View fromDateView;
    private View toDateView;
    private View searchView;

    @UiThread
    public ToCustomerFragment_ViewBinding(final ToCustomerFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails when the id is absent; the quoted text names the field in
        // that error.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.recyclerViewBranch = Utils.findRequiredViewAsType(source, R.id.rv_cust_list, "field 'recyclerViewBranch'", RecyclerView.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        // One lookup serves both the field and the click handler, so the description names both.
        view = Utils.findRequiredView(source, R.id.et_from_date, "field 'etFromDate' and method 'onFromDateClick'");
        target.etFromDate = Utils.castView(view, R.id.et_from_date, "field 'etFromDate'", EditText.class);
        fromDateView = view;
        // The debouncing listener ignores rapid repeat clicks, so a quick double tap opens a
        // single date dialog.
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
        // The search view has only a click handler and no field on the fragment.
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
        ToCustomerFragment target = this.target;
        // A second unbind fails here instead of touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.recyclerViewBranch = null;
        target.tvNoData = null;
        target.noDataLayout = null;
        target.swipeRefreshLayout = null;
        target.etFromDate = null;
        target.etToDate = null;

        // Removing the listeners drops each view's reference to the binding and, through it, to
        // the fragment.
        fromDateView.setOnClickListener(null);
        fromDateView = null;
        toDateView.setOnClickListener(null);
        toDateView = null;
        searchView.setOnClickListener(null);
        searchView = null;
    }
}
