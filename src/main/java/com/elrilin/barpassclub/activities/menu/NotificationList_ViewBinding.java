/*
 * Connects NotificationList's toolbar and list fields to their views by id and clears them on
 * unbind; ButterKnife.bind in the activity builds it from the window's decor view.
 */
package com.elrilin.barpassclub.activities.menu;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

public class NotificationList_ViewBinding implements Unbinder {
  private NotificationList target;

  @UiThread
  public NotificationList_ViewBinding(NotificationList target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationList_ViewBinding(NotificationList target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws, with the field named in the message.
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.listaNotification = Utils.findRequiredViewAsType(source, R.id.recyclerNotification, "field 'listaNotification'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationList target = this.target;
    // Only one unbind is allowed; a second one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myToolbar = null;
    target.listaNotification = null;
  }
}
