/*
 * Looks up the profile menu's views inside a root view, stores ten of them in the target
 * activity's fields, and sends taps on thirteen of them to the activity's single onViewClicked
 * method, which tells them apart by view id. The binding keeps its own reference to each clickable
 * view so that unbind can later remove the listeners and clear the activity's fields. Construct it
 * only once the layout is in place. Call unbind only once, because a second call throws after the
 * target has been cleared.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileMenuActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields get filled in. unbind sets it to null, which is also how a repeated
   * unbind is detected.
   */
  private ProfileMenuActivity target;

  /**
   * Each View field below holds one view that received a click listener. It is kept only so unbind
   * can detach that listener and drop the reference.
   */
  private View view2131362268;

  private View view2131362032;

  private View view2131362028;

  private View view2131362008;

  private View view2131361897;

  private View view2131361983;

  private View view2131361993;

  private View view2131362018;

  private View view2131361987;

  private View view2131361968;

  private View view2131362031;

  private View view2131362023;

  private View view2131361839;

  /**
   * Uses the window's decor view as the search root, so every view in the activity's content
   * hierarchy can be found.
   */
  @UiThread
  public ProfileMenuActivity_ViewBinding(ProfileMenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing from source or, for the typed lookups, if the view has
   * another class. The quoted description names the field or method in that error message. A
   * failure part way leaves the earlier fields already assigned.
   */
  @UiThread
  public ProfileMenuActivity_ViewBinding(final ProfileMenuActivity target, View source) {
    this.target = target;

    View view;
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    // A view that is both a field and a click target is found once, cast for the field and then
    // given the listener, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    view2131362268 = view;
    // The debouncing listener ignores extra taps that arrive while an earlier tap is still
    // pending, so a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtCodigo = Utils.findRequiredViewAsType(source, R.id.txtCodigo, "field 'txtCodigo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.containerUser, "field 'containerUser' and method 'onViewClicked'");
    target.containerUser = Utils.castView(view, R.id.containerUser, "field 'containerUser'", LinearLayout.class);
    view2131362032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.containerSugerirBar, "field 'containerSugerirBar' and method 'onViewClicked'");
    target.containerSugerirBar = Utils.castView(view, R.id.containerSugerirBar, "field 'containerSugerirBar'", LinearLayout.class);
    view2131362028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerNotification, "field 'containerNotification' and method 'onViewClicked'");
    target.containerNotification = Utils.castView(view, R.id.containerNotification, "field 'containerNotification'", LinearLayout.class);
    view2131362008 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The field cardAssinatura is filled from the view with id cardAssinaturaPremium; the field
    // and the id have different names.
    view = Utils.findRequiredView(source, R.id.cardAssinaturaPremium, "field 'cardAssinatura' and method 'onViewClicked'");
    target.cardAssinatura = Utils.castView(view, R.id.cardAssinaturaPremium, "field 'cardAssinatura'", CardView.class);
    view2131361897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only forward clicks and no activity field receives them. The activity
    // reaches them only through the View passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.containerCentroDeAjuda, "method 'onViewClicked'");
    view2131361983 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerEconomia, "method 'onViewClicked'");
    view2131361993 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerRecomendados, "method 'onViewClicked'");
    view2131362018 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerConvidarAmigos, "method 'onViewClicked'");
    view2131361987 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerAssinatura, "method 'onViewClicked'");
    view2131361968 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerTutorial, "method 'onViewClicked'");
    view2131362031 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerSair, "method 'onViewClicked'");
    view2131362023 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baseFoto, "method 'onViewClicked'");
    view2131361839 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be cleared before the rest of the teardown.
    ProfileMenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the ten assigned fields are cleared here, so the activity no longer holds these views
    // after unbinding.
    target.waveHeader = null;
    target.myToolbar = null;
    target.profileImage = null;
    target.txtName = null;
    target.txtCodigo = null;
    target.containerUser = null;
    target.progress = null;
    target.containerSugerirBar = null;
    target.containerNotification = null;
    target.cardAssinatura = null;

    // Each listener holds the target activity, so it is removed before the reference is dropped;
    // otherwise the view could keep calling into an unbound activity.
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
    view2131362032.setOnClickListener(null);
    view2131362032 = null;
    view2131362028.setOnClickListener(null);
    view2131362028 = null;
    view2131362008.setOnClickListener(null);
    view2131362008 = null;
    view2131361897.setOnClickListener(null);
    view2131361897 = null;
    view2131361983.setOnClickListener(null);
    view2131361983 = null;
    view2131361993.setOnClickListener(null);
    view2131361993 = null;
    view2131362018.setOnClickListener(null);
    view2131362018 = null;
    view2131361987.setOnClickListener(null);
    view2131361987 = null;
    view2131361968.setOnClickListener(null);
    view2131361968 = null;
    view2131362031.setOnClickListener(null);
    view2131362031 = null;
    view2131362023.setOnClickListener(null);
    view2131362023 = null;
    view2131361839.setOnClickListener(null);
    view2131361839 = null;
  }
}
