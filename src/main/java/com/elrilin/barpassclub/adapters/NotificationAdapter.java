/*
 * Shows each notification's content as one row. It uses an anonymous ViewHolder and treats the row
 * view itself as the text view.
 */
package com.elrilin.barpassclub.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.NotificationItem;

import java.util.List;

/**
 * The user's notifications, one row with each one's content.
 */
public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<NotificationItem> dados;

    public NotificationAdapter(List<NotificationItem> dados) {
        this.dados = dados;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_notification, parent, false)) {
        };
    }

    /**
     * The root of item_notification must be a TextView, or this cast throws.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(dados.get(position).getContent());
    }

    @Override
    public int getItemCount() {
        // Uses the caller's list directly, not a copy.
        return dados.size();
    }
}
