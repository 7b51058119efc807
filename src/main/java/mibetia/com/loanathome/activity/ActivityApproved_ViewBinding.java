/*
 * Fills the activity's view fields by looking each id up under a root view, and empties them again
 * when unbind runs. The one-argument constructor uses the window's decor view as that root, so
 * setContentView must have run first. A lookup throws if the id is missing or the view has another
 * type, and unbind may run only once per binding.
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
 * Binds the toolbar, tabs and pager of ActivityApproved from its layout and clears them in unbind.
 */
public class ActivityApproved_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared.
     */
    private ActivityApproved target;

    @UiThread
    public ActivityApproved_ViewBinding(ActivityApproved target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityApproved_ViewBinding(ActivityApproved target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityApproved target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
