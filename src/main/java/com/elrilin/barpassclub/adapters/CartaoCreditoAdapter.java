/*
 * Shows a list of credit cards, one row per CreditCardModel with its brand and number, and lets
 * the user delete a card from its row. Deletion goes through a question dialog and then
 * RequestService.removeCreditCard. On success, removeAt drops the card from the dados list and
 * notifies the RecyclerView. The list passed to the constructor is used directly, so the adapter
 * and its owner share the same items.
 */
package com.elrilin.barpassclub.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.CreditCardModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.Core;

import java.util.List;

public class CartaoCreditoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Replaced each time a row is bound, so every click handler shows and dismisses whichever
     * loading dialog was created last.
     */
    public MaterialDialog loading;
    /**
     * Held only for the owner through the getter and setter; the adapter itself never reads it.
     */
    String userId;


    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private List<CreditCardModel> dados;

    public CartaoCreditoAdapter(Context context, List<CreditCardModel> dados) {
        this.context = context;
        this.dados = dados;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.credit_card_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = ((ViewHolder) holder);
        // The handlers below capture this card object, so a request already under way still refers
        // to it after the row is rebound.
        final CreditCardModel cartaoItem = dados.get(position);
        viewHolder.tvCartaoNome.setText(cartaoItem.getBrand());
        viewHolder.tvCartaoNumero.setText(cartaoItem.getNumber());
        loading = Core.getLoading(viewHolder.itemView.getContext());
        viewHolder.ivExlulirCC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Core.getDialogQuestion(viewHolder.itemView.getContext(), "Deseja remover esta forma de pagamento?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The loading dialog covers the network call and is dismissed in both the
                        // success and the error callback.
                        loading.show();
                        RequestService.removeCreditCard(viewHolder.itemView.getContext(), cartaoItem.getId(), new RequestComponent.CallbackError() {
                            @Override
                            public void onSuccess(JsonObject data) {
                                loading.dismiss();
                                MaterialDialog dialog = Core.getDialog(viewHolder.itemView.getContext(), "Cartão removido com sucesso");
                                dialog.show();

                                // The card's current position: rows may have shifted since
                                // this row was bound.
                                removeAt(dados.indexOf(cartaoItem));
                            }

                            @Override
                            public void onError(JsonObject data) {
                                loading.dismiss();
                                // Shows the server's "message" field, so the error object must
                                // carry a string under that key.
                                Core.getDialog(viewHolder.itemView.getContext(), data.get("message").getAsString()).show();
                            }
                        });
                        // Closes the question dialog right after the request starts, without
                        // waiting for its result.
                        dialog.dismiss();

                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                }, "Sim", "Não").show();

            }
        });

    }

    /**
     * Removes the item at position and notifies the view. For example, with five cards,
     * removeAt(1) leaves four, reports item 1 as removed, and then marks rows from 1 on, with a
     * count of 4, as changed so their bound positions refresh.
     */
    public void removeAt(int position) {
        dados.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dados.size());
    }

    @Override
    public int getItemCount() {
        return dados.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCartaoNumero)
        TextView tvCartaoNumero;

        @BindView(R.id.tvCartaoNome)
        TextView tvCartaoNome;

        @BindView(R.id.ivExcluirCC)
        ImageView ivExlulirCC;

        @BindView(R.id.containerCartaoCredito)
        LinearLayout containerCartaoCredito;

        /**
         * Binds the annotated fields to views inside itemView through ButterKnife before the
         * holder is used.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
