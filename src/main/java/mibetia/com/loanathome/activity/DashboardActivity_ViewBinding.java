package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

/**
 * Binds DashboardActivity's views and its click handler, and releases them on unbind.
 */
public class DashboardActivity_ViewBinding implements Unbinder {
    private DashboardActivity target;

    private View rlCurrentAssignmentsView;

    @UiThread
    public DashboardActivity_ViewBinding(DashboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DashboardActivity_ViewBinding(final DashboardActivity target, View source) {
        this.target = target;
        // A required view throws if the layout lacks it.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.include, "field 'toolBar'", Toolbar.class);
        target.dashRecyclerView = Utils.findRequiredViewAsType(source, R.id.dash_recycler_view, "field 'dashRecyclerView'", RecyclerView.class);
        // Optional lookup: ivCarIcon is null when the layout has no such view.
        target.ivCarIcon = Utils.findOptionalViewAsType(source, R.id.icon_current_assignments, "field 'ivCarIcon'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_current_assignments, "field 'rlCurrentAssignments' and method 'onCurrentAssignmentsClick'");
        target.rlCurrentAssignments = Utils.castView(view, R.id.rl_current_assignments, "field 'rlCurrentAssignments'", RelativeLayout.class);
        // Kept so unbind can detach the listener from the same view.
        rlCurrentAssignmentsView = view;
        // Rapid repeat clicks are dropped, so the handler does not open the assignments screen
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCurrentAssignmentsClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DashboardActivity target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.dashRecyclerView = null;
        target.ivCarIcon = null;
        target.rlCurrentAssignments = null;

        rlCurrentAssignmentsView.setOnClickListener(null);
        rlCurrentAssignmentsView = null;
    }
}
