/*
 * Wires AdditionalInformationActivity to its layout. The constructor finds each bound view under a
 * root view, casts it to the field's type and stores it in the activity. It gives frameGender and
 * btnConcluir debounced click listeners that both call onViewClicked. unbind undoes all of this
 * and can run only once per binding.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.scwang.wave.MultiWaveHeader;

public class AdditionalInformationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private AdditionalInformationActivity target;

  /**
   * Holds the frameGender view so unbind can remove its listener after the activity field is
   * cleared.
   */
  private View view7f0a0145;

  /**
   * Holds the btnConcluir view for the same listener cleanup.
   */
  private View view7f0a0047;

  @UiThread
  public AdditionalInformationActivity_ViewBinding(AdditionalInformationActivity target) {
    // Binds against the window's decor view, so the content layout must already be set, as
    // onCreate does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdditionalInformationActivity_ViewBinding(final AdditionalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws at once if the id is missing or of another type, and the message quotes
    // the given field description.
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.edtApelido = Utils.findRequiredViewAsType(source, R.id.edtApelido, "field 'edtApelido'", EditText.class);
    target.apelidoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.apelido_text_input_layout, "field 'apelidoTextInputLayout'", TextInputLayout.class);
    target.edtTelefone = Utils.findRequiredViewAsType(source, R.id.edtTelefone, "field 'edtTelefone'", EditText.class);
    target.telefoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.telefone_text_input_layout, "field 'telefoneTextInputLayout'", TextInputLayout.class);
    target.edtCpf = Utils.findRequiredViewAsType(source, R.id.edtCpf, "field 'edtCpf'", EditText.class);
    target.cpfTextInputLayout = Utils.findRequiredViewAsType(source, R.id.cpf_text_input_layout, "field 'cpfTextInputLayout'", TextInputLayout.class);
    // The view is fetched first and cast separately because the same instance also receives the
    // click listener and is kept for unbind.
    view = Utils.findRequiredView(source, R.id.frameGender, "field 'frameGender' and method 'onViewClicked'");
    target.frameGender = Utils.castView(view, R.id.frameGender, "field 'frameGender'", FrameLayout.class);
    view7f0a0145 = view;
    // The debouncing listener ignores a second tap that lands before the first click has been
    // handled, so a quick double tap on Concluir reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtGender = Utils.findRequiredViewAsType(source, R.id.txtGender, "field 'txtGender'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnConcluir, "field 'btnConcluir' and method 'onViewClicked'");
    target.btnConcluir = Utils.castView(view, R.id.btnConcluir, "field 'btnConcluir'", Button.class);
    view7f0a0047 = view;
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
    AdditionalInformationActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveHeader = null;
    target.myToolbar = null;
    target.edtApelido = null;
    target.apelidoTextInputLayout = null;
    target.edtTelefone = null;
    target.telefoneTextInputLayout = null;
    target.edtCpf = null;
    target.cpfTextInputLayout = null;
    target.frameGender = null;
    target.txtGender = null;
    target.btnConcluir = null;

    // Detaching the listeners stops the views from keeping references to the activity through
    // target.
    view7f0a0145.setOnClickListener(null);
    view7f0a0145 = null;
    view7f0a0047.setOnClickListener(null);
    view7f0a0047 = null;
  }
}
