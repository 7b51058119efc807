/*
 * Binds MapMeActivity's toolBar to the view with id include, found under the given root or under
 * the window decor view by default. The lookup fails if that view is missing, and unbind clears
 * the field.
 */
package mibetia.com.loanathome.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import mibetia.com.loanathome.R;

public class MapMeActivity_ViewBinding implements Unbinder {
  private MapMeActivity target;

  @UiThread
  public MapMeActivity_ViewBinding(MapMeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapMeActivity_ViewBinding(MapMeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.include, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapMeActivity target = this.target;
    // A second unbind call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
  }
}
