/*
 * Shows one paid promotion as a rounded image with a description, using values passed through
 * newInstance and read back in onCreate. Tapping the image first reports the click to the server
 * with the profile and promotion ids. Only a successful report opens BarDetailActivity for the
 * promotion's establishment, and an error is just logged. Views are bound in onCreateView and
 * released in onDestroyView.
 */
package com.elrilin.barpassclub.fragments.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BarDetailActivity;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;

public class Promotion_Frag extends Fragment {

    Unbinder unbinder;

    @BindView(R.id.iv_Promotion)
    ImageView imgPromotion;
    @BindView(R.id.tvPageDescription)
    TextView tvPageDescription;

    /**
     * Stored under the argument key "myId" and sent as the user id when a click is reported.
     */
    private String profileId;
    private String imgUrl;
    private String description;
    private String establishmentId;
    private String paidPromotionId;

    /**
     * The framework recreates fragments through this no-argument constructor, so all state has to
     * travel in the arguments bundle.
     */
    public Promotion_Frag() {
    }

    /**
     * The keys written here must match those read in onCreate; profileId travels under "myId", not
     * under its own name.
     */
    public static Promotion_Frag newInstance(String profileId, String imgUrl, String description, String establishmentId, String paidPromotionId) {
        Promotion_Frag fragment = new Promotion_Frag();
        Bundle args = new Bundle();
        args.putString("myId", profileId);
        args.putString("imgUrl", imgUrl);
        args.putString("description", description);
        args.putString("establishmentId", establishmentId);
        args.putString("paidPromotionId", paidPromotionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            profileId = getArguments().getString("myId");
            imgUrl = getArguments().getString("imgUrl");
            description = getArguments().getString("description");
            establishmentId = getArguments().getString("establishmentId");
            paidPromotionId = getArguments().getString("paidPromotionId");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_promotion, container, false);

        unbinder = ButterKnife.bind(this, v);

        // Crops to fill the view and then rounds the corners with an 8-pixel radius, in that
        // order, so the rounding applies to the cropped image.
        RequestOptions options = new RequestOptions()
                .transforms(new CenterCrop(), new RoundedCorners(8));

        imgPromotion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the tapped view's context, so the report does not depend on the fragment
                // being attached at tap time.
                registerUserClick(v.getContext(), profileId, paidPromotionId);
            }
        });

        // The placeholder drawable stays visible until the image at imgUrl has loaded.
        Glide.with(getContext())
                .load(imgUrl).centerCrop()
                .apply(options)
                .placeholder(ContextCompat.getDrawable(getContext(), R.drawable.ic_bar_placeholder))
                .into(imgPromotion);
        tvPageDescription.setText(description);

        return v;
    }


    /**
     * Opening the details depends on the server accepting the click. On error the user stays on
     * this page, and only a log line records the failure.
     */
    private void registerUserClick(Context context, String userId, String paidPromotionId) {

        RequestService.paidPromotionRegister(context, userId, paidPromotionId, new RequestComponent.CallbackError() {

            @Override
            public void onSuccess(JsonObject object) {
                Log.d("barpass", "User clicked on Promotion" + paidPromotionId);
                openEstablishmentDetails();
            }

            @Override
            public void onError(JsonObject object) {
                Log.d("barpass", "Error" + object.toString());
            }
        });
    }

    /**
     * Uses getContext() from an async callback. A response that arrives after the fragment is
     * detached opens nothing.
     */
    private void openEstablishmentDetails() {
        if (getContext() == null) {
            return;
        }
        Intent intent = new Intent(getContext(), BarDetailActivity.class);
        intent.putExtra("idBar", establishmentId);
        getContext().startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; the Unbinder throws if this runs twice for one
        // bind.
        unbinder.unbind();
    }


}
