/*
 * Connects twelve views of the customer search screen to the activity: three input layouts with
 * their edit texts, the search button, the toolbar, the result list, two layout containers and the
 * no-data label. Each is looked up by id under one root view and cast to the field's declared
 * type, and a missing id or wrong type throws at construction. unbind drops the target first and
 * then nulls every field, so the activity keeps no view references afterwards.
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
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

/**
 * Binds the views of CustomerSearchActivity's layout into the activity's fields by ID, and clears
 * them again in unbind.
 */
public class CustomerSearchActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; a second unbind checks this and throws.
     */
    private CustomerSearchActivity target;

    @UiThread
    public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target) {
        // Uses the window's decor view as the search root, which has the content only once
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerSearchActivity_ViewBinding(CustomerSearchActivity target, View source) {
        this.target = target;

        // The lookups run in order and the first failure throws, leaving the fields after it
        // unassigned.
        target.empNameLayout = Utils.findRequiredViewAsType(source, R.id.emp_name_layout, "field 'empNameLayout'", TextInputLayout.class);
        target.etEmpName = Utils.findRequiredViewAsType(source, R.id.et_emp_name, "field 'etEmpName'", EditText.class);
        target.cutomerCodeLayout = Utils.findRequiredViewAsType(source, R.id.cutomer_code_layout, "field 'cutomerCodeLayout'", TextInputLayout.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        target.mobileLayout = Utils.findRequiredViewAsType(source, R.id.mobile_layout, "field 'mobileLayout'", TextInputLayout.class);
        target.etMob = Utils.findRequiredViewAsType(source, R.id.et_mob, "field 'etMob'", EditText.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relative_layout, "field 'relativeLayout'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CustomerSearchActivity target = this.target;
        // Because the target is cleared before the fields, a second unbind finds null here and
        // throws rather than repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.empNameLayout = null;
        target.etEmpName = null;
        target.cutomerCodeLayout = null;
        target.etCode = null;
        target.mobileLayout = null;
        target.etMob = null;
        target.btnSearch = null;
        target.toolBar = null;
        target.rvSearch = null;
        target.parentLayout = null;
        target.tvNoData = null;
        target.relativeLayout = null;
    }
}
