/*
 * Fills Assinatura_frag's three benefit texts, its price text and its subscribe button from the
 * fragment's view, and clears them on unbind.
 */
package com.elrilin.barpassclub.fragments.tutorial;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;

/**
 * Binds the plan page's benefit texts, price and subscribe button.
 */
public class Assinatura_frag_ViewBinding implements Unbinder {
  private Assinatura_frag target;

  /**
   * Only the view-taking constructor exists, so the caller supplies the fragment's inflated root
   * as the source.
   */
  @UiThread
  public Assinatura_frag_ViewBinding(Assinatura_frag target, View source) {
    this.target = target;

    target.tvAdvantage1 = Utils.findRequiredViewAsType(source, R.id.tv_advantage1, "field 'tvAdvantage1'", TextView.class);
    // Several ids do not match their field names, such as textView30 for the price and
    // btnConcluirAssinatura for the button, so renaming a layout id requires editing the matching
    // line here.
    target.tvValorPlano = Utils.findRequiredViewAsType(source, R.id.textView30, "field 'tvValorPlano'", TextView.class);
    target.tvAdvantage2 = Utils.findRequiredViewAsType(source, R.id.textView32, "field 'tvAdvantage2'", TextView.class);
    target.tvAdvantage3 = Utils.findRequiredViewAsType(source, R.id.tv_advantage3, "field 'tvAdvantage3'", TextView.class);
    target.btnFormasPagamento = Utils.findRequiredViewAsType(source, R.id.btnConcluirAssinatura, "field 'btnFormasPagamento'", Button.class);
  }

  @Override
  public void unbind() {
    Assinatura_frag target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment keeps no views after unbind.
    target.tvAdvantage1 = null;
    target.tvValorPlano = null;
    target.tvAdvantage2 = null;
    target.tvAdvantage3 = null;
    target.btnFormasPagamento = null;
  }
}
