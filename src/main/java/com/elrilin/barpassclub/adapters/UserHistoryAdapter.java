/*
 * Lists the user's discount history. Each row shows the establishment name, a date formatted by
 * Core from the entry's timestamp, and the amount as a price. Tapping a row opens
 * EconomiaDetailActivity and passes the entry's fields as extras; the raw timestamp and number are
 * sent, not the formatted text.
 */
package com.elrilin.barpassclub.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.menu.EconomiaDetailActivity;
import com.elrilin.barpassclub.model.UserHistoryModel;
import com.elrilin.barpassclub.utils.Core;

import java.util.List;

/**
 * The user's discount history: bar, date and bill amount. A tap opens the entry's detail.
 */
public class UserHistoryAdapter extends RecyclerView.Adapter<UserHistoryAdapter.ViewHolder> {

    private final Context context;
    private final List<UserHistoryModel> dados;

    public UserHistoryAdapter(Context context, List<UserHistoryModel> dados) {
        this.context = context;
        // The given list is held directly; changes to it need a notify call to show.
        this.dados = dados;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_user_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click listener created below can use it.
        final UserHistoryModel item = dados.get(position);
        holder.tvName.setText(item.getmEstablishmentName());
        holder.tvDate.setText(Core.convertTimeStampToDate(item.getmCreated()));
        holder.tvValue.setText(Core.doubleToPrice(item.getmAmount()));
        // Set again on every bind because rows are recycled, so each listener belongs to the item
        // currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keys and types are the ones EconomiaDetailActivity reads.
                Intent intent = new Intent(context, EconomiaDetailActivity.class);
                intent.putExtra("est_name", item.getmEstablishmentName());
                intent.putExtra("est_date", item.getmCreated());
                intent.putExtra("est_address", item.getmEstablishmentAddress());
                intent.putExtra("est_amount", item.getmAmount());
                intent.putExtra("est_discout_value", item.getmDiscountedValue());
                // The intent has no new-task flag, so context should be an Activity; starting from
                // another kind of context may fail.
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return dados.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvDate;
        final TextView tvValue;

        ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvHistoryName);
            tvDate = itemView.findViewById(R.id.tvHistoryDate);
            // Caching these three lookups spares a search on every bind.
            tvValue = itemView.findViewById(R.id.tvHistoryValue);
        }
    }
}
