/*
 * Connects fifteen views of the search fragment's layout, including a MultiWaveHeader, a
 * SwipeRefreshLayout, a RecyclerView and a Spinner, to the fields of a ProcurarFragment, then
 * releases them on unbind. The constructor needs the inflated root as source, because every lookup
 * is a required search under it. After one unbind the binding is spent, and a further call throws
 * IllegalStateException.
 */
package com.elrilin.barpassclub.fragments;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.scwang.wave.MultiWaveHeader;

/**
 * Returned when a ProcurarFragment is bound; it holds the fragment only between construction and
 * unbind.
 */
public class ProcurarFragment_ViewBinding implements Unbinder {
  private ProcurarFragment target;

  @UiThread
  public ProcurarFragment_ViewBinding(ProcurarFragment target, View source) {
    this.target = target;

    target.waveHeader = Utils.findRequiredViewAsType(source, R.id.waveHeader, "field 'waveHeader'", MultiWaveHeader.class);
    target.logoContainer = Utils.findRequiredViewAsType(source, R.id.logoContainer, "field 'logoContainer'", LinearLayout.class);
    target.edtBuscar = Utils.findRequiredViewAsType(source, R.id.edtBuscar, "field 'edtBuscar'", EditText.class);
    target.buscarContainer = Utils.findRequiredViewAsType(source, R.id.buscarContainer, "field 'buscarContainer'", LinearLayout.class);
    target.btnFiltro = Utils.findRequiredViewAsType(source, R.id.btnFiltro, "field 'btnFiltro'", TextView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
    target.lista = Utils.findRequiredViewAsType(source, R.id.lista, "field 'lista'", RecyclerView.class);
    target.btnPesquisar = Utils.findRequiredViewAsType(source, R.id.btnPesquisar, "field 'btnPesquisar'", Button.class);
    // The field containerBusca takes the view with id containerItem, so the field name and the
    // layout id do not match.
    target.containerBusca = Utils.findRequiredViewAsType(source, R.id.containerItem, "field 'containerBusca'", LinearLayout.class);
    target.edtRegion = Utils.findRequiredViewAsType(source, R.id.edtRegion, "field 'edtRegion'", EditText.class);
    // edtCategoria is bound as a Spinner, so code in the fragment must treat it as a Spinner.
    target.edtCategoria = Utils.findRequiredViewAsType(source, R.id.edtCategoria, "field 'edtCategoria'", Spinner.class);
    target.edtBuscaEstabelecimento = Utils.findRequiredViewAsType(source, R.id.edtBuscaEstabelecimento, "field 'edtBuscaEstabelecimento'", EditText.class);
    target.searchProgress = Utils.findRequiredViewAsType(source, R.id.searchProgress, "field 'searchProgress'", ProgressBar.class);
    target.barraSuperior = Utils.findRequiredViewAsType(source, R.id.barraSuperiorBusca, "field 'barraSuperior'", LinearLayout.class);
    target.dummyTitle = Utils.findRequiredViewAsType(source, R.id.dummyTitlle, "field 'dummyTitle'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Keeping a local copy lets the method clear this.target first and still reach the fragment's
    // fields below.
    ProcurarFragment target = this.target;
    // Guards against a second unbind, which would otherwise be a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing each view reference lets the destroyed view tree be collected while the fragment
    // itself lives on.
    target.waveHeader = null;
    target.logoContainer = null;
    target.edtBuscar = null;
    target.buscarContainer = null;
    target.btnFiltro = null;
    target.swipeRefresh = null;
    target.lista = null;
    target.btnPesquisar = null;
    target.containerBusca = null;
    target.edtRegion = null;
    target.edtCategoria = null;
    target.edtBuscaEstabelecimento = null;
    target.searchProgress = null;
    target.barraSuperior = null;
    target.dummyTitle = null;
  }
}
