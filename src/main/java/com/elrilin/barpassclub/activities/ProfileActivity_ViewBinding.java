/*
 * Wires the views of a ProfileActivity layout into the activity's fields and sends clicks on seven
 * of them to the activity's single onViewClicked method. The constructor finds each view by
 * resource id under the source view, casts it to the field's type and stores it on the target.
 * Each clickable view is also kept in one of this object's own fields so that its listener can be
 * removed later. unbind undoes all of this: it clears the target's fields and the listeners, and
 * may run only once after binding.
 */
package com.elrilin.barpassclub.activities;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.scwang.wave.MultiWaveHeader;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind is detected.
   */
  private ProfileActivity target;

  /**
   * Each of the seven numerically named View fields holds one clickable view, kept only so unbind
   * can detach its listener.
   */
  private View view2131362268;

  private View view2131362518;

  private View view2131362510;

  private View view2131362007;

  private View view2131361994;

  private View view2131362027;

  private View view2131361868;

  public ProfileActivity_ViewBinding(ProfileActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  public ProfileActivity_ViewBinding(final ProfileActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    // A clickable view is looked up untyped first so that one reference serves the typed field,
    // the listener and the stored field.
    view = Utils.findRequiredView(source, R.id.profile_image, "field 'profileImage' and method 'onViewClicked'");
    target.profileImage = Utils.castView(view, R.id.profile_image, "field 'profileImage'", CircleImageView.class);
    view2131362268 = view;
    // The debouncing listener drops rapid repeated clicks before doClick runs; all seven listeners
    // call the same handler, which must tell the views apart from the clicked view passed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txtName, "field 'txtName'", TextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    target.txtCodigo = Utils.findRequiredViewAsType(source, R.id.txtCodigo, "field 'txtCodigo'", TextView.class);
    target.swSms = Utils.findRequiredViewAsType(source, R.id.swSms, "field 'swSms'", Switch.class);
    target.swEmail = Utils.findRequiredViewAsType(source, R.id.swEmail, "field 'swEmail'", Switch.class);
    target.swNotifications = Utils.findRequiredViewAsType(source, R.id.swNotifications, "field 'swNotifications'", Switch.class);
    view = Utils.findRequiredView(source, R.id.txtSenha, "field 'txtSenha' and method 'onViewClicked'");
    target.txtSenha = Utils.castView(view, R.id.txtSenha, "field 'txtSenha'", TextView.class);
    view2131362518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The layout id and the field name differ here (txtInformacoesAdicionais versus
    // txtInfoAdicionais), so renaming one must keep this pairing.
    view = Utils.findRequiredView(source, R.id.txtInformacoesAdicionais, "field 'txtInfoAdicionais' and method 'onViewClicked'");
    target.txtInfoAdicionais = Utils.castView(view, R.id.txtInformacoesAdicionais, "field 'txtInfoAdicionais'", TextView.class);
    view2131362510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerName, "field 'containerName' and method 'onViewClicked'");
    target.containerName = Utils.castView(view, R.id.containerName, "field 'containerName'", LinearLayout.class);
    view2131362007 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.containerEmail, "field 'containerEmail' and method 'onViewClicked'");
    target.containerEmail = Utils.castView(view, R.id.containerEmail, "field 'containerEmail'", LinearLayout.class);
    view2131361994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Lookups run in this order, so a missing view throws partway through, leaving earlier fields
    // assigned and earlier listeners attached.
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.containerShadowEditar, "field 'containerShadowEditar' and method 'onViewClicked'");
    target.containerShadowEditar = Utils.castView(view, R.id.containerShadowEditar, "field 'containerShadowEditar'", LinearLayout.class);
    view2131362027 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEditar, "field 'btnEditar' and method 'onViewClicked'");
    target.btnEditar = Utils.castView(view, R.id.btnEditar, "field 'btnEditar'", Button.class);
    view2131361868 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Again the id (cardAssinaturaPremium) and the field name (cardAssinatura) differ.
    target.cardAssinatura = Utils.findRequiredViewAsType(source, R.id.cardAssinaturaPremium, "field 'cardAssinatura'", CardView.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A repeated call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that touches these fields gets null, so they must not be used
    // once unbind has run.
    target.waveHeader = null;
    target.myToolbar = null;
    target.profileImage = null;
    target.txtName = null;
    target.txtEmail = null;
    target.txtCodigo = null;
    target.swSms = null;
    target.swEmail = null;
    target.swNotifications = null;
    target.txtSenha = null;
    target.txtInfoAdicionais = null;
    target.containerName = null;
    target.containerEmail = null;
    target.progress = null;
    target.containerShadowEditar = null;
    target.btnEditar = null;
    target.cardAssinatura = null;

    // The anonymous listeners capture the activity, so each is removed before the view reference
    // is dropped; otherwise the views would keep the activity reachable and could still deliver
    // clicks.
    view2131362268.setOnClickListener(null);
    view2131362268 = null;
    view2131362518.setOnClickListener(null);
    view2131362518 = null;
    view2131362510.setOnClickListener(null);
    view2131362510 = null;
    view2131362007.setOnClickListener(null);
    view2131362007 = null;
    view2131361994.setOnClickListener(null);
    view2131361994 = null;
    view2131362027.setOnClickListener(null);
    view2131362027 = null;
    view2131361868.setOnClickListener(null);
    view2131361868 = null;
  }
}
