/*
 * Fills ActivityConfirmed's view fields from a layout and clears them again on unbind. The
 * one-argument constructor searches the activity's whole window through its decor view.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

/**
 * Binds ActivityConfirmed's toolbar, tabs, pager and no-data views, and clears them on unbind.
 */
public class ActivityConfirmed_ViewBinding implements Unbinder {
    /**
     * The bound activity, or null once unbind has run; null is how a second unbind is detected.
     */
    private ActivityConfirmed target;

    @UiThread
    public ActivityConfirmed_ViewBinding(ActivityConfirmed target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityConfirmed_ViewBinding(ActivityConfirmed target, View source) {
        this.target = target;

        // Each lookup throws if the layout has no view with this id or it has another type.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityConfirmed target = this.target;
        // Unbinding twice throws, so each binding may be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The field is nulled before the views, working on the local copy, so the binding counts
        // as cleared from here on.
        this.target = null;

        // After this, the activity's view fields are all null, so it must not touch them until it
        // binds again.
        target.toolBar = null;
        target.slidingTabs = null;
        target.viewPager = null;
        target.noDataLayout = null;
        target.tvNoData = null;
    }
}
