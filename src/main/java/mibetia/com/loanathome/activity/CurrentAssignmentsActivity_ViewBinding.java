/*
 * Resolves the pager, tab layout and toolbar of the activity by id beneath a root view, assigns
 * them to its fields, and nulls them in unbind. If any of the three ids is missing from the
 * layout, or belongs to a view of another class, construction throws. The binding works once:
 * after unbind the target is gone and a further call throws.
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
 * Binds CurrentAssignmentsActivity's pager, tabs and toolbar, and releases them on unbind.
 */
public class CurrentAssignmentsActivity_ViewBinding implements Unbinder {
    private CurrentAssignmentsActivity target;

    @UiThread
    public CurrentAssignmentsActivity_ViewBinding(CurrentAssignmentsActivity target) {
        // The decor view holds the content only after setContentView, so bind after it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CurrentAssignmentsActivity_ViewBinding(CurrentAssignmentsActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CurrentAssignmentsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.tabs = null;
        target.toolBar = null;
    }
}
