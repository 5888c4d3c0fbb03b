/*
 * Connects ConvideSeusAmigos to its toolbar, code text view and share button by id, and
 * disconnects them on unbind.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * Binds the ConvideSeusAmigos toolbar, code text and share button.
 */
public class ConvideSeusAmigos_ViewBinding implements Unbinder {
  private ConvideSeusAmigos target;

  @UiThread
  public ConvideSeusAmigos_ViewBinding(ConvideSeusAmigos target) {
    // Resolves the views from the activity's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConvideSeusAmigos_ViewBinding(ConvideSeusAmigos target, View source) {
    this.target = target;

    // Each lookup stops with an exception, naming its field, if the id is missing or has the wrong
    // view type.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.txtCodigo = Utils.findRequiredViewAsType(source, R.id.txtCodigo, "field 'txtCodigo'", TextView.class);
    target.btnCompartilhar = Utils.findRequiredViewAsType(source, R.id.btnCompartilhar, "field 'btnCompartilhar'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConvideSeusAmigos target = this.target;
    // Throws on a repeated unbind because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the three fields leaves the activity without references to its views.
    target.myToolbar = null;
    target.txtCodigo = null;
    target.btnCompartilhar = null;
  }
}
