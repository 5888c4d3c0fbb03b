/*
 * Lists FAQ entries by category name and opens a screen when a row is tapped. A row whose category
 * is "Buscador" shows a subtitle and opens SearchFAQ. Any other row opens CategoriaFAQ with that
 * row's title. Both screens receive the full allFaqs list, which the owner supplies through
 * setAllFaqs.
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
import com.elrilin.barpassclub.activities.menu.CategoriaFAQ;
import com.elrilin.barpassclub.activities.menu.SearchFAQ;
import com.elrilin.barpassclub.model.FaqModel;

import java.util.ArrayList;
import java.util.List;

public class CategoriaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<String> list_categories = new ArrayList<>();
    private Context context;

    private int type;

    private ArrayList<FaqModel> allFaqs;

    public ArrayList<FaqModel> getAllFaqs() {
        return allFaqs;
    }

    public void setAllFaqs(ArrayList<FaqModel> allFaqs) {
        this.allFaqs = allFaqs;
    }

    private List<FaqModel> dados;

    /**
     * dados is kept by reference, so the adapter shows whatever that list holds at bind time.
     */
    public CategoriaAdapter(Context context, List<FaqModel> dados) {
        this.context = context;
        this.dados = dados;
        this.type = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.faq_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = ((ViewHolder) holder);
        FaqModel categoriaItem = dados.get(position);
        viewHolder.itemTitle.setText(categoriaItem.getCategory());

        // The else branch hides the subtitle explicitly because a recycled holder may still show
        // it from an earlier "Buscador" row.
        if (categoriaItem.getCategory().equals("Buscador")) {
            viewHolder.itemSubTitle.setVisibility(View.VISIBLE);
            viewHolder.itemSubTitle.setText(context.getString(R.string.encontrar_palavra_chave));
        } else {
            viewHolder.itemSubTitle.setVisibility(View.GONE);
        }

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

        ViewHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The listener is set once per holder rather than on each bind, so it reads the row's
            // current title text and adapter position at click time.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    TextView tv = (TextView) view.findViewById(R.id.tvItemTitle);
                    if (tv.getText().equals("Buscador")) {
                        Intent i = new Intent(itemView.getContext(), SearchFAQ.class);
                        // allFaqs is sent as it stands, so it must be set before a tap or the
                        // extra is null.
                        i.putExtra("list", allFaqs);
                        itemView.getContext().startActivity(i);
                    } else {
                        Intent i = new Intent(itemView.getContext(), CategoriaFAQ.class);
                        i.putExtra("list", allFaqs);
                        // Reads the item at the holder's current adapter position and passes that
                        // item's title, not the category shown in the row.
                        i.putExtra("titleCat", dados.get(getAdapterPosition()).getTitle());
                        itemView.getContext().startActivity(i);
                    }
                }
            });
        }
    }
}
