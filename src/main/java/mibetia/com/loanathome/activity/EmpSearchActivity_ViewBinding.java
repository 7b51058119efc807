/*
 * Binds ten views of the employee search screen to the activity and makes the search button call
 * the activity's onViewClicked. The button is looked up once, cast into its field, and kept in
 * btnSearchView so that unbind can remove the listener later. unbind clears the target, nulls the
 * fields and then detaches the listener from the kept button, so the button no longer calls into
 * the activity.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

/**
 * Binds EmpSearchActivity's views and its search click handler, and releases them on unbind.
 */
public class EmpSearchActivity_ViewBinding implements Unbinder {
    private EmpSearchActivity target;

    /**
     * The search button, kept apart from the target so unbind can still reach it after the
     * target's fields are nulled.
     */
    private View btnSearchView;

    @UiThread
    public EmpSearchActivity_ViewBinding(EmpSearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EmpSearchActivity_ViewBinding(final EmpSearchActivity target, View source) {
        this.target = target;

        View view;
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.empNameLayout = Utils.findRequiredViewAsType(source, R.id.emp_name_layout, "field 'empNameLayout'", TextInputLayout.class);
        target.empCodeLayout = Utils.findRequiredViewAsType(source, R.id.emp_code_layout, "field 'empCodeLayout'", TextInputLayout.class);
        target.etEmpName = Utils.findRequiredViewAsType(source, R.id.et_emp_name, "field 'etEmpName'", EditText.class);
        target.etEmpCode = Utils.findRequiredViewAsType(source, R.id.et_emp_code, "field 'etEmpCode'", EditText.class);
        // findRequiredView and castView split the usual lookup so the same view can take both the
        // field and the listener; the message names both, so a missing id reports what needed it.
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", Button.class);
        btnSearchView = view;
        // DebouncingOnClickListener passes clicks on to doClick but drops clicks that come in
        // rapid succession, so a double tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", RelativeLayout.class);
        target.rvEmpSearch = Utils.findRequiredViewAsType(source, R.id.rv_emp_search, "field 'rvEmpSearch'", RecyclerView.class);
        target.noDataLayout = Utils.findRequiredViewAsType(source, R.id.no_data_layout, "field 'noDataLayout'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmpSearchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolBar = null;
        target.empNameLayout = null;
        target.empCodeLayout = null;
        target.etEmpName = null;
        target.etEmpCode = null;
        target.btnSearch = null;
        target.parentLayout = null;
        target.rvEmpSearch = null;
        target.noDataLayout = null;
        target.tvNoData = null;

        // btnSearchView is still set here, because it was assigned in the constructor and the
        // check above stops a second unbind.
        btnSearchView.setOnClickListener(null);
        btnSearchView = null;
    }
}
