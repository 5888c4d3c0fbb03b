/*
 * Shows a list of Historico entries, one row each, with the bar name, the value formatted by
 * Core.doubleToPrice, and the date string. Rows are inflated from item_historico, and their views
 * are bound once when the holder is created. Tapping any row opens EconomiaDetailActivity without
 * passing which entry was tapped.
 */
package com.elrilin.barpassclub.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.EconomiaDetailActivity;
import com.elrilin.barpassclub.model.Historico;
import com.elrilin.barpassclub.utils.Core;

import java.util.List;

public class EconomiaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show once the adapter is
     * notified.
     */
    private List<Historico> dados;



    public EconomiaAdapter(Context context, List<Historico> dados) {
        this.context = context;
        this.dados = dados;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_historico, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        Historico item = dados.get(position);

        viewHolder.tvNomeBar.setText(item.getNomeBar());
        // Only the value is reformatted; the name and date are shown as stored.
        viewHolder.tvValorPago.setText(Core.doubleToPrice(item.getValor()));
        viewHolder.tvData.setText(item.getData());

    }

    @Override
    public int getItemCount() {
        return dados.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvNomeBar)
        TextView tvNomeBar;

        @BindView(R.id.tvValorPago)
        TextView tvValorPago;

        @BindView(R.id.tvData)
        TextView tvData;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //evento de click aqui

                    Intent intent = new Intent(itemView.getContext(),EconomiaDetailActivity.class);
                    // The activity is started from the row view's own context, not the adapter's
                    // context field.
                    itemView.getContext().startActivity(intent);
                }
            });
        }

    }
}
