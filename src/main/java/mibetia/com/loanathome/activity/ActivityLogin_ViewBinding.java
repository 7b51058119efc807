/*
 * Wires six views of the login screen into the activity: the save-login check box, both text
 * fields, the login button, the version label and the parent layout. Each view is found by id
 * under the root and cast to its field's type, and a missing or mismatched view throws, so the
 * layout must hold all six. unbind reverses this once, and subclasses overriding it must call it
 * too.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

/**
 * Binds the view fields of ActivityLogin from its layout and clears them again in unbind.
 */
public class ActivityLogin_ViewBinding implements Unbinder {
    private ActivityLogin target;

    @UiThread
    public ActivityLogin_ViewBinding(ActivityLogin target) {
        // The decor view holds the content only after setContentView, so the binding must be made
        // after the activity sets its layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ActivityLogin_ViewBinding(ActivityLogin target, View source) {
        this.target = target;

        target.saveLoginCheckBox = Utils.findRequiredViewAsType(source, R.id.saveLoginCheckBox, "field 'saveLoginCheckBox'", CheckBox.class);
        target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
        target.tvVersionLogin = Utils.findRequiredViewAsType(source, R.id.tv_version_login, "field 'tvVersionLogin'", TextView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parentLayout'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivityLogin target = this.target;
        // A repeated unbind fails here, because the target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.saveLoginCheckBox = null;
        target.etUsername = null;
        target.etPassword = null;
        target.btnLogin = null;
        target.tvVersionLogin = null;
        target.parentLayout = null;
    }
}
