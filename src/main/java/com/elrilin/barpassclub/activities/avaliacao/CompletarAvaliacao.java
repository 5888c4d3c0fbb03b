/*
 * Collects a three-part rating (place, service, food) after a visit and posts it to the server.
 * onCreate opens the rating dialog at once, then reads the profile id and the visit values from
 * the intent. Each rating bar's listener stores its value in a Float field and re-runs checkRating
 * on the send text. Sending needs all three Floats set, rounds them and calls
 * RequestService.postUpdateRating. On success a confirmation dialog replaces the rating dialog,
 * and its button or card closes this screen and opens CoreActivity.
 */
package com.elrilin.barpassclub.activities.avaliacao;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.activities.CoreActivity;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;

public class CompletarAvaliacao extends BaseActivity {

    /**
     * Null until the user touches that bar; the send click refuses to post while any of the three
     * is null.
     */
    Float establishMentRating;
    Float serviceRating;
    Float foodRating;

    private String profileId;
    private String qrCodeContent;
    private String barId;
    private double amount;
    private double discountedValue;
    private double discount;
    /**
     * Kept so the success callback in sendRating can dismiss the dialog created in
     * showCustomDialog.
     */
    private Dialog ratingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_completar_avaliacao);

        ButterKnife.bind(this);

        // The extras below are read in the same onCreate pass, so barId is already set before any
        // tap in the dialog can reach sendRating.
        showCustomDialog();

        Auth auth = sessionManager.getAuth();

        // profileId stays null when the session has no id or an empty one.
        if(auth.getmId() != null && !auth.getmId().isEmpty()){
            profileId = auth.getmId();
        }

        // A missing extra leaves the number at 0 or the string at null.
        if(getIntent().hasExtra("amount")){
            amount = getIntent().getDoubleExtra("amount", 0);
        }

        if(getIntent().hasExtra("discountedValue")){
            discountedValue = getIntent().getDoubleExtra("discountedValue", 0);
        }

        if(getIntent().hasExtra("discount")){
            discount = getIntent().getDoubleExtra("discount", 0);
        }

        if(getIntent().hasExtra("qrCodeContent")){
            qrCodeContent = getIntent().getStringExtra("qrCodeContent");
        }

        if(getIntent().hasExtra("barId")){
            barId = getIntent().getStringExtra("barId");
        }
    }

    private void showCustomDialog() {
        final Dialog dialog = new Dialog(this);
        ratingDialog = dialog;

        dialog.setContentView(R.layout.dialog_avaliacao);


        // The transparent window background lets the layout's own shape show; it is only set from
        // KitKat (API 19) on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        RatingBar ratingBarEst, ratingBarAtd, ratingBarRefei;
        ratingBarEst = dialog.findViewById(R.id.ratingEst);
        ratingBarAtd = dialog.findViewById(R.id.ratingAtd);
        ratingBarRefei = dialog.findViewById(R.id.ratingRefei);

        TextView sendRatingBtn = dialog.findViewById(R.id.tvEnviarAvaliacao);


        ratingBarEst.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Each listener fills only its own field, then passes all three so checkRating
                // sees the latest state; the other two may still be null.
                establishMentRating = ratingBar.getRating();

                checkRating(establishMentRating, serviceRating, foodRating, sendRatingBtn);
            }
        });


        ratingBarAtd.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                serviceRating = ratingBar.getRating();

                checkRating(establishMentRating, serviceRating, foodRating, sendRatingBtn);
            }
        });


        ratingBarRefei.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                foodRating = ratingBar.getRating();

                checkRating(establishMentRating, serviceRating, foodRating, sendRatingBtn);
            }
        });

        sendRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (serviceRating == null || foodRating == null || establishMentRating == null){
                    Toast.makeText(CompletarAvaliacao.this, "Por favor, preencha todos os dados", Toast.LENGTH_SHORT).show();
                }else{
                    sendRating();
                }
            }
        });

        dialog.show();

    }

    private void sendRating() {
        JsonObject body = new JsonObject();
        body.addProperty("idHistory", barId);
        // Math.round on a Float gives an int and rounds halves up, so 3.5 stars is sent as 4 and
        // 2.5 as 3.
        body.addProperty("establishmentRating",  Math.round(establishMentRating));
        body.addProperty("serviceRating",  Math.round(serviceRating));
        body.addProperty("foodRating",  Math.round(foodRating));

        RequestService.postUpdateRating(this, body, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // The rating dialog closes before the confirmation opens, so the two never stack.
                ratingDialog.dismiss();
                showNewCustomDialog();
            }

            @Override
            public void onError(JsonObject response) {
                // The rating dialog stays open with its values, so the user can tap send again.
                Core.getDialog(CompletarAvaliacao.this, "Erro ao enviar avaliação. Tente novamente.").show();

                Log.e("barpass", "Erro ao enviar avaliação");
            }
        });

    }

    /**
     * The parameters are copies: turning a null into 0 here leaves the fields null, so the send
     * click's null check still applies.
     */
    private void checkRating(Float establishMentRating, Float serviceRating, Float foodRating, TextView sendRatingBtn) {
        if (establishMentRating == null) {
            establishMentRating = 0.0f;
        }

        if (serviceRating == null) {
            serviceRating = 0.0f;
        }

        if (foodRating == null) {
            foodRating = 0.0f;
        }

        // Example: with only the place bar set to 4, the values checked are 4, 0 and 0, which
        // pass, so the send text turns primary and is enabled.
        if (establishMentRating >= 0 && serviceRating >= 0 && foodRating >= 0) {

            sendRatingBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.colorPrimary));
            sendRatingBtn.setEnabled(true);

        } else {

            sendRatingBtn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.gray));
            sendRatingBtn.setEnabled(false);


        }
    }

    private void showNewCustomDialog() {
        final Dialog dialog = new Dialog(this);

        dialog.setContentView(R.layout.dialog_avaliacao_enviada);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        Button okButton;
        okButton = dialog.findViewById(R.id.btnOk);


        // The OK button and the card do the same thing, so either tap leaves the rating flow the
        // same way.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                // Dismissing before finish keeps the dialog from outliving the activity window it
                // belongs to.
                finish();

                Intent intent = new Intent(getBaseContext(), CoreActivity.class);
                startActivity(intent);
            }
        });


        CardView card = dialog.findViewById(R.id.myCard);

        card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                finish();

                Intent intent = new Intent(getBaseContext(), CoreActivity.class);
                startActivity(intent);
            }
        });

        dialog.show();

    }

}
