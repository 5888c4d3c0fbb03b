/*
 * Lists FAQ entries by title and routes taps either to a search screen or to a detail screen.
 * Binding shows a subtitle prompt only on the entry whose category is "Buscador". The click
 * handler is set once per holder and reads the tapped row's title. "Buscador" opens SearchFAQ with
 * every entry after the first; anything else opens DetailFAQ with that entry's title and content.
 * filterList swaps in a new list and redraws every row.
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
import com.elrilin.barpassclub.activities.menu.DetailFAQ;
import com.elrilin.barpassclub.activities.menu.SearchFAQ;
import com.elrilin.barpassclub.model.FaqModel;

import java.util.ArrayList;
import java.util.List;

public class FaqAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FaqModel> dados;
    private ArrayList<String> listCategories = new ArrayList<>();
    private int type;


    public FaqAdapter(Context context, List<FaqModel> dados, int type) {
        this.context = context;
        this.dados = dados;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.faq_busca_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        final FaqModel faq = dados.get(position);

        if (faq.getCategory().equals("Buscador")) {
            viewHolder.itemSubTitle.setVisibility(View.VISIBLE);
            viewHolder.itemSubTitle.setText(context.getString(R.string.encontrar_palavra_chave));
        } else {
            // INVISIBLE rather than GONE keeps the row height the same whether or not the subtitle
            // shows. Setting it on every bind also resets recycled rows.
            viewHolder.itemSubTitle.setVisibility(View.INVISIBLE);
        }

        viewHolder.itemTitle.setText(faq.getTitle());
    }

    @Override
    public int getItemCount() {
        return dados.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvItemTitle)
        TextView itemTitle;

        @BindView(R.id.tvSubTitle)
        TextView itemSubTitle;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    TextView tv = (TextView) v.findViewById(R.id.tvItemTitle);

                    if (tv.getText().equals("Buscador")) {
                        Intent intent = new Intent(itemView.getContext(), SearchFAQ.class);
                        // Skips index 0 and copies the rest into a new ArrayList, which can go
                        // into the intent as a Serializable, unlike the sublist view backed by
                        // dados. For example, 5 entries send entries 1 to 4.
                        intent.putExtra("list", new ArrayList<>(dados.subList(1, dados.size())));
                        itemView.getContext().startActivity(intent);
                    } else {
                        Intent intent = new Intent(itemView.getContext(), DetailFAQ.class);
                        // The position is read at tap time, so it matches the current data even
                        // after filterList has replaced the list.
                        intent.putExtra("title", dados.get(getAdapterPosition()).getTitle());
                        intent.putExtra("content", dados.get(getAdapterPosition()).getContent());
                        itemView.getContext().startActivity(intent);
                    }

                }
            });
        }

    }

    public void filterList(List<FaqModel> listFiltered) {
        this.dados = listFiltered;
        notifyDataSetChanged();
    }

}
