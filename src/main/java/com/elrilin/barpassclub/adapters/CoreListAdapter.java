/*
 * Shows establishments as cards in one of two modes, favorites or normal list, fixed at
 * construction. onBindViewHolder fills name, address, distance and photo using getters that depend
 * on the mode. It then computes today's discount range from the promotions whose day matches
 * Core.whatDayIsIt, and styles the card white for a single value or colorPrimary for a range. A
 * row's remove icon asks for confirmation and calls RequestService.deleteFavorite; on success the
 * bar is dropped through removeAt. Tapping a row opens BarDetailActivity with an id whose source
 * also depends on the mode, and filter replaces the whole list.
 */
package com.elrilin.barpassclub.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BarDetailActivity;
import com.elrilin.barpassclub.model.Establishment;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CoreListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used both to inflate rows and to start BarDetailActivity on taps.
     */
    private Context context;
    /**
     * Shared with the caller until filter replaces it. removeAt changes this same list in place,
     * so a caller holding it sees the removal.
     */
    private List<Establishment> dados;
    /**
     * tipo selects favorites (BAR_TYPE_FAV) or normal (BAR_TYPE_NORMAL) handling in both binding
     * and clicks. Any other value skips both filling branches and leaves the delete icon's
     * visibility as inflated.
     */
    private int tipo, startTime, endTime;
    private String userId;
    /**
     * Rebuilt on each bind of a normal-mode row; the favorites branch uses its own local list
     * instead.
     */
    private ArrayList<Integer> discountList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * type is stored as tipo and must be one of the two BarpassConstantUtils bar types for rows to
     * be filled.
     */
    public CoreListAdapter(Context context, List<Establishment> dados, int type) {
        this.context = context;
        this.dados = dados;
        this.tipo = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself, while parent still
        // supplies the layout params.
        View v = LayoutInflater.from(context).inflate(R.layout.item_list_bar, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final ViewHolder viewHolder = (ViewHolder) holder;
        final Establishment item = dados.get(position);

        // Center crop followed by 16-pixel rounded corners; both branches use these options for
        // their photo loads.
        RequestOptions requestOptions = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(16));

        if (tipo == BarpassConstantUtils.BAR_TYPE_FAV) {
            viewHolder.txtBarName.setText(item.getmEstablishmentName());
            // Two decimals in the default locale: 1.5 becomes "1.50 km", or "1,50 km" where a
            // comma is the decimal mark.
            viewHolder.txtDistance.setText(String.format("%.2f", item.getDistance()) + " km");
            viewHolder.txtAddress.setText(item.getMaddressEstablishment());
            List<String> photos = item.getEstablishmentPhoto();
            // When there are no photos, the image is not loaded. The photo of the bar this recycled
            // row showed before is cleared, leaving the placeholder.
            Glide.with(context).clear(viewHolder.img);
            // Only the first photo URL is loaded. Glide's own centerCrop is applied, then the
            // crop-and-round options.
            if (photos != null) {
                if (photos.size() > 0) {
                    Glide.with(context)
                            .load(photos.get(0))
                            .centerCrop()
                            .apply(requestOptions)
                            .placeholder(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.placeholder))
                            .into(viewHolder.img);
                }
            }

            Integer day = Core.whatDayIsIt();

            List discountList = new ArrayList();

            Integer maxDiscount = 0;

            Integer minDiscount = 0;

            // Collects the percent of each promotion for today's day number. For example,
            // promotions (day 2, 10), (day 2, 25) and (day 3, 40) on day 2 give [10, 25].
            for (int x = 0; x < item.getPromotion().size(); x++) {
                if (day.equals(item.getPromotion().get(x).getDayOfWeek())) {
                    discountList.add(item.getPromotion().get(x).getPercent());
                }
            }

            // With no promotion for today, both values stay 0.
            if (!discountList.isEmpty()) {
                minDiscount = (Integer) Collections.min(discountList);
                maxDiscount = (Integer) Collections.max(discountList);
            }

            // One distinct value, or none, gives a white card with dark text. [10, 25] instead
            // shows "10-25%" on a colorPrimary card with white text. Both paths set every color,
            // so a recycled card never keeps the other style.
            if (maxDiscount.equals(minDiscount)) {
                viewHolder.txtDesconto.setText(minDiscount + "%");
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.txtBarName.setTextColor(viewHolder.itemView.getResources().getColor(R.color.black1));
                viewHolder.txtDistance.setTextColor(viewHolder.itemView.getResources().getColor(R.color.light_gray_1));
                viewHolder.txtAddress.setTextColor(viewHolder.itemView.getResources().getColor(R.color.light_gray));
            } else {
                viewHolder.txtDesconto.setText(minDiscount + "-" + maxDiscount + "%");
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.colorPrimary));
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.colorPrimary));
                viewHolder.txtBarName.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.txtDistance.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.txtAddress.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
            }
        }

        if (tipo == BarpassConstantUtils.BAR_TYPE_NORMAL) {
            viewHolder.txtBarName.setText(item.getName());
            viewHolder.txtAddress.setText(item.getFullAddress());
            viewHolder.txtDistance.setText(String.format("%.2f", item.getDistance()) + " km");
            // Only normal mode fills the neighborhood; a null value shows the label with a dash.
            viewHolder.txtNeighborhood.setText(item.getNeighborhood() == null ? "Bairro:  - " : "Bairro: " + item.getNeighborhood());
            List<String> photos = item.getPhoto();
            Glide.with(context).clear(viewHolder.img);
            if (photos != null) {
                if (photos.size() > 0) {
                    Glide.with(context)
                            .load(photos.get(0))
                            .centerCrop()
                            .apply(requestOptions)
                            .placeholder(ContextCompat.getDrawable(viewHolder.itemView.getContext(), R.drawable.placeholder))
                            .into(viewHolder.img);
                }
            }

            Integer dayOfWeek = Core.whatDayIsIt();
            // Reassigns the field, so it holds the discounts of the normal row bound most
            // recently.
            discountList = new ArrayList();

            for (int x = 0; x < item.getPromotion().size(); x++) {
                if (dayOfWeek.equals(item.getPromotion().get(x).getDayOfWeek())) {
                    discountList.add(item.getPromotion().get(x).getPercent());
                }
            }

            Integer maxDiscount = 0;

            Integer minDiscount = 0;

            // With no promotion today the list is empty and Collections.min throws
            // NoSuchElementException. The exception is logged and both values stay 0.
            try {
                minDiscount = Collections.min(discountList);
                maxDiscount = Collections.max(discountList);
            } catch (Exception e) {
                Log.d("devdebug", e.toString());
            }

            if (maxDiscount.equals(minDiscount)) {
                // Both at 0, whether from an empty list or only zero-percent promotions, is shown
                // as 10%.
                if(minDiscount==0){
                    minDiscount = 10;
                }
                viewHolder.txtDesconto.setText(minDiscount + "%");
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.txtBarName.setTextColor(viewHolder.itemView.getResources().getColor(R.color.black1));
                viewHolder.txtDistance.setTextColor(viewHolder.itemView.getResources().getColor(R.color.light_gray_1));
                viewHolder.txtAddress.setTextColor(viewHolder.itemView.getResources().getColor(R.color.light_gray));
            } else {
                viewHolder.txtDesconto.setText(minDiscount + "-" + maxDiscount + "%");
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.colorPrimary));
                viewHolder.card_estabelecimento.setCardBackgroundColor(viewHolder.itemView.getResources().getColor(R.color.colorPrimary));
                viewHolder.txtBarName.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.txtDistance.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
                viewHolder.txtAddress.setTextColor(viewHolder.itemView.getResources().getColor(R.color.white));
            }
        }


        // A new listener is attached on every bind so it captures this row's item. In normal mode
        // the icon is hidden below, so it cannot be tapped.
        viewHolder.ivDeleteFAvorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog offers "Sim" and "Não". Only the first callback sends the delete; the
                // second does nothing beyond closing.
                Core.getDialogQuestion(viewHolder.itemView.getContext(), "Tem certeza que deseja remover este bar dos seus favoritos?", new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Sends the item captured at bind time, not whatever now sits at this
                        // row's position.
                        RequestService.deleteFavorite(viewHolder.itemView.getContext(), item.getId(), item.getMestablishmentId(), item.getName(), item.getDescription(), item.getFullAddress(),
                                new RequestComponent.CallbackError() {
                                    @Override
                                    public void onSuccess(JsonObject obj) {
                                        // The server's message field is shown on both success and
                                        // error, but the row is removed only on success.
                                        Core.getDialog(viewHolder.itemView.getContext(), "" + obj.get("message").getAsString()).show();
                                        // The bar's current position: rows may have shifted
                                        // since this row was bound.
                                        removeAt(dados.indexOf(item));
                                    }

                                    @Override
                                    public void onError(JsonObject obj) {
                                        Core.getDialog(viewHolder.itemView.getContext(), "" + obj.get("message").getAsString()).show();
                                    }
                                });

                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }, "Sim", "Não").show();

            }
        });

        // Set on every bind so a recycled row always matches the adapter's mode.
        if (tipo == BarpassConstantUtils.BAR_TYPE_FAV) {
            viewHolder.ivDeleteFAvorite.setVisibility(View.VISIBLE);
        }

        if (tipo == BarpassConstantUtils.BAR_TYPE_NORMAL) {
            viewHolder.ivDeleteFAvorite.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return dados.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img)
        ImageView img;

        @BindView(R.id.txtBarName)
        TextView txtBarName;

        @BindView(R.id.txtAddress)
        TextView txtAddress;

        @BindView(R.id.txtDesconto)
        TextView txtDesconto;

        @BindView(R.id.txtDistance)
        TextView txtDistance;

        @BindView(R.id.txtNeighborhood)
        TextView txtNeighborhood;

        @BindView(R.id.card_estabelecimento)
        CardView card_estabelecimento;

        @BindView(R.id.ivDeleteFavorite)
        ImageView ivDeleteFAvorite;

        @BindView(R.id.lineDesconto)
        FrameLayout lineDesconto;


        ViewHolder(View itemView) {
            super(itemView);
            // Views are bound once per holder; onBindViewHolder only reuses them.
            ButterKnife.bind(this, itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Favorites send getMestablishmentId and normal rows send getId as "idBar".
                    // The position is read at tap time, so it follows rows shifted by removeAt.
                    if (tipo == BarpassConstantUtils.BAR_TYPE_FAV) {
                        Intent intent = new Intent(context, BarDetailActivity.class);
                        intent.putExtra("idBar", dados.get(getAdapterPosition()).getMestablishmentId());
                        context.startActivity(intent);
                    }
                    if (tipo == BarpassConstantUtils.BAR_TYPE_NORMAL) {
                        Intent intent = new Intent(context, BarDetailActivity.class);
                        intent.putExtra("idBar", dados.get(getAdapterPosition()).getId());
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Replaces the list reference instead of copying, then redraws all rows. Later removeAt calls
     * act on this new list.
     */
    public void filter(List<Establishment> novaLista) {
        dados = novaLista;
        notifyDataSetChanged();
    }

    /**
     * Removes the entry, notifies the removal, then rebinds rows from position onward so the rows
     * below pick up their new positions.
     */
    public void removeAt(int position) {
        dados.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, dados.size());
    }
}
