/*
 * Binds an IndiqueActivity's views to its fields and sends taps on the conclude button to its
 * onViewClicked method. The constructor finds each required view by id under a root view and
 * assigns it to the target. It keeps the button so that unbind can detach its listener and null
 * every field. unbind works only once; after that the target reference is gone.
 */
package com.elrilin.barpassclub.activities;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.scwang.wave.MultiWaveHeader;

public class IndiqueActivity_ViewBinding implements Unbinder {
  private IndiqueActivity target;

  /**
   * Holds the button that got the click listener so unbind can remove it; it is null after unbind.
   */
  private View view2131361863;

  public IndiqueActivity_ViewBinding(IndiqueActivity target) {
    // The window's decor view serves as the root, so every id is searched across the activity's
    // whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  public IndiqueActivity_ViewBinding(final IndiqueActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another class; the
    // quoted text names the field in that error.
    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.myToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'myToolbar'", Toolbar.class);
    target.edtBar = Utils.findRequiredViewAsType(source, R.id.edtBar, "field 'edtBar'", EditText.class);
    target.barTextInputLayout = Utils.findRequiredViewAsType(source, R.id.bar_text_input_layout, "field 'barTextInputLayout'", TextInputLayout.class);
    target.edtNome = Utils.findRequiredViewAsType(source, R.id.edtNome, "field 'edtNome'", EditText.class);
    target.nomeTextInputLayout = Utils.findRequiredViewAsType(source, R.id.nome_text_input_layout, "field 'nomeTextInputLayout'", TextInputLayout.class);
    target.edtTelefone = Utils.findRequiredViewAsType(source, R.id.edtTelefone, "field 'edtTelefone'", EditText.class);
    target.telefoneTextInputLayout = Utils.findRequiredViewAsType(source, R.id.telefone_text_input_layout, "field 'telefoneTextInputLayout'", TextInputLayout.class);
    target.edtEndereco = Utils.findRequiredViewAsType(source, R.id.edtEndereco, "field 'edtEndereco'", EditText.class);
    target.enderecoTextInputLayout = Utils.findRequiredViewAsType(source, R.id.endereco_text_input_layout, "field 'enderecoTextInputLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btnConcluir, "field 'btnConcluir' and method 'onViewClicked'");
    target.btnConcluir = Utils.castView(view, R.id.btnConcluir, "field 'btnConcluir'", Button.class);
    view2131361863 = view;
    // The debouncing listener drops a second tap that arrives before the first one is handled, so
    // a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    IndiqueActivity target = this.target;
    // A second call to unbind fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.waveHeader = null;
    target.myToolbar = null;
    target.edtBar = null;
    target.barTextInputLayout = null;
    target.edtNome = null;
    target.nomeTextInputLayout = null;
    target.edtTelefone = null;
    target.telefoneTextInputLayout = null;
    target.edtEndereco = null;
    target.enderecoTextInputLayout = null;
    target.btnConcluir = null;

    // Detaching the listener removes the anonymous class's reference to the activity.
    view2131361863.setOnClickListener(null);
    view2131361863 = null;
  }
}
