/*
 * Lists one day's promotions, one text line per Promotion, in list order. onCreateViewHolder
 * inflates a row and caches its text view in the ViewHolder; onBindViewHolder fills that view from
 * the item at the given position.
 */
package com.elrilin.barpassclub.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.Promotion;

import java.util.List;

/**
 * One day's promotions, each row showing its percent and hours, e.g. "20% das 18h às 23h".
 */
public class ItemDescontoAdapter extends RecyclerView.Adapter<ItemDescontoAdapter.ViewHolder> {

    private final Context context;
    private final List<Promotion> dados;

    public ItemDescontoAdapter(Context context, List<Promotion> dados) {
        this.context = context;
        // The caller's list is kept itself, not copied, so later changes to it appear only after a
        // notify call.
        this.dados = dados;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false uses the parent's layout params but leaves attaching
        // the row to RecyclerView.
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_desconto, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Promotion item = dados.get(position);
        // Values are joined as they are; a missing time shows as "null".
        holder.tvDesconto.setText(item.getPercent() + "% das " + item.getStartTime() + "h às "
                + item.getEndTime() + "h");
    }

    @Override
    public int getItemCount() {
        return dados.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvDesconto;

        ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per row view, so binding does not search again.
            tvDesconto = itemView.findViewById(R.id.tvItemDesconto);
        }
    }
}
