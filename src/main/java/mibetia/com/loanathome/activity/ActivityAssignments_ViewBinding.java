/*
 * Looks up the toolbar, tab layout and pager by id under a root view and stores them in the
 * activity's fields; unbind sets them back to null. The tab layout found under the tabs id goes
 * into the field named slidingTabs. Without a root, the window's decor view is searched, which
 * holds the views only after the layout is set.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

/**
 * Binds ActivityAssignments's toolbar, tabs and pager, and releases them on unbind.
 */
public class ActivityAssignments_ViewBinding implements Unbinder {
    private ActivityAssignments target;

    @UiThread
    public ActivityAssignments_ViewBinding(ActivityAssignments target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityAssignments_ViewBinding(ActivityAssignments target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.slidingTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'slidingTabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityAssignments target = this.target;
        // The target is cleared before the fields, so a second unbind finds null here and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.slidingTabs = null;
        target.viewPager = null;
    }
}
