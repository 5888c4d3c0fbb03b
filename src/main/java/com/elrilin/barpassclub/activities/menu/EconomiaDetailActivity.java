/*
 * Shows one savings entry: the user's avatar, an establishment's name, date and address, and the
 * original and discounted values. All of these come from the launching intent's extras, which
 * filluserInformation reads after onCreate binds the views. Each extra is optional, and a missing
 * one leaves its view as the layout set it.
 */
package com.elrilin.barpassclub.activities.menu;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.BaseActivity;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;

import de.hdodenhof.circleimageview.CircleImageView;

public class EconomiaDetailActivity extends BaseActivity {

    @BindView(R.id.my_toolbar)
    Toolbar myToolbar;

    @BindView(R.id.profile_image)
    CircleImageView profileimage;

    @BindView(R.id.tvEstablishmentName)
    TextView tvName;

    @BindView(R.id.tvCreatedAt)
    TextView tvCreated;

    @BindView(R.id.tvEstablishmentAddresss)
    TextView tvAddress;

    @BindView(R.id.tvAmount)
    TextView tvAmount;

    @BindView(R.id.tvDiscountValue)
    TextView tvDiscountValue;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setContentView(R.layout.activity_detail_economia);
        ButterKnife.bind(this);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        filluserInformation();



    }

    private void filluserInformation() {
        Auth auth = sessionManager.getAuth();

        // The avatar is loaded only when the photo value is non-null and non-empty.
        if((auth.getmPhoto() != null) && !(auth.getmPhoto().isEmpty())) {
            Glide.with(this)
                    .load(auth.getmPhoto())
                    .into(profileimage);
        }

        if (getIntent().hasExtra("est_name")) {
            tvName.setText(getIntent().getStringExtra("est_name"));
        }

        if (getIntent().hasExtra("est_date")) {
            // The value is a long timestamp and defaults to 0, but that default is used only if
            // the extra exists with a different type.
            Long mDate = getIntent().getLongExtra("est_date", 0);
            tvCreated.setText(Core.convertTimeStampToDate(mDate));
        }

        if (getIntent().hasExtra("est_address")) {
            tvAddress.setText(getIntent().getStringExtra("est_address"));
        }

        if (getIntent().hasExtra("est_amount")) {
            double mAmount = getIntent().getDoubleExtra("est_amount", 0);
            tvAmount.setText("Valor Original: " + Core.doubleToPrice(mAmount));
        }

        // The discounted value arrives as a String, unlike the amount, which arrives as a double.
        if (getIntent().hasExtra("est_discout_value")) {

            try {
                // A numeric string is shown as a formatted price. If the parse throws, for example
                // on null or non-numeric text, the raw string is shown after a fixed "R$ " prefix.
                double mDiscount = Double.parseDouble(getIntent().getStringExtra("est_discout_value"));
                tvDiscountValue.setText("Valor com desconto: " + Core.doubleToPrice(mDiscount));
            } catch (Exception e) {
                tvDiscountValue.setText("Valor com desconto: R$ " + getIntent().getStringExtra("est_discout_value"));
            }

        }


    }
}
