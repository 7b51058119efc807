/*
 * Puts the toolbar, tab layout and view pager found under a root view into the activity's fields,
 * and nulls them when unbind is called. Construction throws if the layout lacks any of the
 * tool_bar, tabs or view_pager ids, or if one of them has another view type. Only one unbind is
 * allowed per binding; a second one throws because the target reference was already cleared.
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
 * Binds ListTabActivity's toolbar, tabs and pager, and releases them on unbind.
 */
public class ListTabActivity_ViewBinding implements Unbinder {
    private ListTabActivity target;

    @UiThread
    public ListTabActivity_ViewBinding(ListTabActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ListTabActivity_ViewBinding(ListTabActivity target, View source) {
        this.target = target;

        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ListTabActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.tabs = null;
        target.viewPager = null;
    }
}
