/*
 * Wires BarDetailActivity to its layout. The two-argument constructor looks up each required view
 * in source, casts it and stores it in the activity's field. It also hooks six of those views to
 * the activity's single onViewClicked, which tells them apart by view id. The six clickable views
 * are kept here as well, so unbind can detach their listeners after clearing the activity's
 * fields. Construction must come after the layout is inflated, and unbind may run only once.
 */
package com.elrilin.barpassclub.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elrilin.barpassclub.R;
import com.google.android.gms.maps.MapView;
import com.synnapps.carouselview.CarouselView;

/**
 * Binds BarDetailActivity's views to its fields and sends the clicks of the directions, back,
 * favourite, e-mail, phone and discount-range views to onViewClicked.
 */
public class BarDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here means the bindings are gone, and a second unbind throws.
   */
  private BarDetailActivity target;
  /**
   * Each ...Click field keeps the view whose listener was set, so unbind can still reach that view
   * after the activity's own field is nulled.
   */
  private View txtPhoneClick;
  private View txtEmailClick;
  private View txtRangeDescontoClick;
  private View btnVoltarClick;
  private View btnComoChegarClick;
  private View ivToogleFavoriteClick;

  @UiThread
  public BarDetailActivity_ViewBinding(BarDetailActivity target) {
    // Searches the window's decor view, so any view in the activity's content can be found; the
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BarDetailActivity_ViewBinding(final BarDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the description, when the id is
    // missing from source or the view is not of the given class; the layout must hold every id
    // bound here.
    target.star1 = Utils.findRequiredViewAsType(source, R.id.star1, "field 'star1'", ImageView.class);
    target.star2 = Utils.findRequiredViewAsType(source, R.id.star2, "field 'star2'", ImageView.class);
    target.star3 = Utils.findRequiredViewAsType(source, R.id.star3, "field 'star3'", ImageView.class);
    target.star4 = Utils.findRequiredViewAsType(source, R.id.star4, "field 'star4'", ImageView.class);
    target.star5 = Utils.findRequiredViewAsType(source, R.id.star5, "field 'star5'", ImageView.class);
    target.tvVisitsRating = Utils.findRequiredViewAsType(source, R.id.tvVisitsRating, "field 'tvVisitsRating'", TextView.class);
    target.txtBarName = Utils.findRequiredViewAsType(source, R.id.txtBarName, "field 'txtBarName'", TextView.class);
    target.txtDistance = Utils.findRequiredViewAsType(source, R.id.txtDistance, "field 'txtDistance'", TextView.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txtAddress, "field 'txtAddress'", TextView.class);
    // A clickable view is found first as a plain View and then cast for the field, so one lookup
    // serves both the field and the listener; the description names both in the error message.
    view = Utils.findRequiredView(source, R.id.txtPhone, "field 'txtPhone' and method 'onViewClicked'");
    target.txtPhone = Utils.castView(view, R.id.txtPhone, "field 'txtPhone'", TextView.class);
    txtPhoneClick = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the main thread
    // runs the reset posted by the previous click, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view goes to the same onViewClicked, which picks the action from the id
        // of p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txtEmail, "field 'txtEmail' and method 'onViewClicked'");
    target.txtEmail = Utils.castView(view, R.id.txtEmail, "field 'txtEmail'", TextView.class);
    txtEmailClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtMsgDetalhe = Utils.findRequiredViewAsType(source, R.id.txtMsgDetalhe, "field 'txtMsgDetalhe'", TextView.class);
    target.txtBarDesconto = Utils.findRequiredViewAsType(source, R.id.txtBarDesconto, "field 'txtBarDesconto'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txtRangeDesconto, "field 'txtRangeDesconto' and method 'onViewClicked'");
    target.txtRangeDesconto = Utils.castView(view, R.id.txtRangeDesconto, "field 'txtRangeDesconto'", TextView.class);
    txtRangeDescontoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.carouselView = Utils.findRequiredViewAsType(source, R.id.carouselView, "field 'carouselView'", CarouselView.class);
    view = Utils.findRequiredView(source, R.id.btnVoltar, "field 'btnVoltar' and method 'onViewClicked'");
    target.btnVoltar = Utils.castView(view, R.id.btnVoltar, "field 'btnVoltar'", FrameLayout.class);
    btnVoltarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnComoChegar, "field 'btnComoChegar' and method 'onViewClicked'");
    target.btnComoChegar = Utils.castView(view, R.id.btnComoChegar, "field 'btnComoChegar'", FrameLayout.class);
    btnComoChegarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_toogle_favorite, "field 'ivToogleFavorite' and method 'onViewClicked'");
    target.ivToogleFavorite = Utils.castView(view, R.id.iv_toogle_favorite, "field 'ivToogleFavorite'", ImageView.class);
    ivToogleFavoriteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.txtSingleDesconto = Utils.findRequiredViewAsType(source, R.id.txt_single_desconto, "field 'txtSingleDesconto'", TextView.class);
    target.containerDesconto = Utils.findRequiredViewAsType(source, R.id.containerDesconto, "field 'containerDesconto'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BarDetailActivity target = this.target;
    // Checking target first makes a second unbind fail before any field is touched; clearing it at
    // once marks the bindings as gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected while the activity object lives
    // on; the activity must not use them after this.
    target.star1 = null;
    target.star2 = null;
    target.star3 = null;
    target.star4 = null;
    target.star5 = null;
    target.tvVisitsRating = null;
    target.txtBarName = null;
    target.txtDistance = null;
    target.txtAddress = null;
    target.txtPhone = null;
    target.txtEmail = null;
    target.txtMsgDetalhe = null;
    target.txtBarDesconto = null;
    target.txtTime = null;
    target.txtRangeDesconto = null;
    target.carouselView = null;
    target.btnVoltar = null;
    target.btnComoChegar = null;
    target.ivToogleFavorite = null;
    target.mapView = null;
    target.txtSingleDesconto = null;
    target.containerDesconto = null;

    // The listeners are removed too, because each one holds target; otherwise a click after unbind
    // would still call onViewClicked.
    txtPhoneClick.setOnClickListener(null);
    txtPhoneClick = null;
    txtEmailClick.setOnClickListener(null);
    txtEmailClick = null;
    txtRangeDescontoClick.setOnClickListener(null);
    txtRangeDescontoClick = null;
    btnVoltarClick.setOnClickListener(null);
    btnVoltarClick = null;
    btnComoChegarClick.setOnClickListener(null);
    btnComoChegarClick = null;
    ivToogleFavoriteClick.setOnClickListener(null);
    ivToogleFavoriteClick = null;
  }
}
