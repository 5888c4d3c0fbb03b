/*
 * Shows one bar's details. Once the map is ready it reads the device's last known location, sends
 * it with the bar id from the launching intent to the detail request, and fills the screen from
 * the returned establishment. The steps run in a fixed chain: onMapReady opens the loading dialog
 * and calls getLocation, the location callback stores mLastLocation and calls fillDeatil, and its
 * success callback replaces establishment, then sets the texts, stars, favourite icon, photo
 * carousel and map marker. Click handlers and the carousel read those same establishment and
 * mLastLocation fields. Favourites are flipped locally in favorited and sent through
 * RequestService, and the server's message is shown in a dialog.
 */
package com.elrilin.barpassclub.activities;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.Day_of_Week;
import com.elrilin.barpassclub.model.Establishment;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.MaskUtil;
import com.synnapps.carouselview.CarouselView;
import com.synnapps.carouselview.ViewListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class BarDetailActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Wraps the text in bold tags and parses it as HTML, so any markup already inside texto is
     * read as markup too.
     */
    public static Spanned getBoldString(String texto) {
        return Html.fromHtml("<b>" + texto + "</b>");
    }

    @BindView(R.id.star1)
    ImageView star1;
    @BindView(R.id.star2)
    ImageView star2;
    @BindView(R.id.star3)
    ImageView star3;
    @BindView(R.id.star4)
    ImageView star4;
    @BindView(R.id.star5)
    ImageView star5;
    @BindView(R.id.tvVisitsRating)
    TextView tvVisitsRating;
    /**
     * Filled in onCreate in the order star1 to star5, so index i lights star i+1 in the rating
     * loop of fillDeatil.
     */
    List<ImageView> stars;
    @BindView(R.id.txtBarName)
    TextView txtBarName;
    @BindView(R.id.txtDistance)
    TextView txtDistance;
    @BindView(R.id.txtAddress)
    TextView txtAddress;
    @BindView(R.id.txtPhone)
    TextView txtPhone;
    @BindView(R.id.txtEmail)
    TextView txtEmail;
    @BindView(R.id.txtMsgDetalhe)
    TextView txtMsgDetalhe;
    @BindView(R.id.txtBarDesconto)
    TextView txtBarDesconto;
    @BindView(R.id.txtTime)
    TextView txtTime;
    @BindView(R.id.txtRangeDesconto)
    TextView txtRangeDesconto;
    @BindView(R.id.carouselView)
    CarouselView carouselView;
    @BindView(R.id.btnVoltar)
    FrameLayout btnVoltar;
    @BindView(R.id.btnComoChegar)
    FrameLayout btnComoChegar;
    @BindView(R.id.iv_toogle_favorite)
    ImageView ivToogleFavorite;
    @BindView(R.id.mapView)
    MapView mapView;
    @BindView(R.id.txt_single_desconto)
    TextView txtSingleDesconto;
    @BindView(R.id.containerDesconto)
    FrameLayout containerDesconto;

    private CameraPosition cameraPosition;
    private GoogleMap map;

    /**
     * The two route choices in dialog order, added in onCreate; the selection callback tells them
     * apart by the text "WAZE", so renaming that entry means changing the check as well.
     */
    private List<String> arrOpcoes = new ArrayList<>();
    /**
     * Read from the "idBar" extra only after a location has arrived, then sent as "id" in the
     * detail request.
     */
    private String barId;

    /**
     * Starts as an empty Establishment and is replaced as a whole by the parsed detail; the
     * carousel listener and every click handler read whichever object is current.
     */
    private Establishment establishment = new Establishment();
    /**
     * Starts true and is rewritten for each promotion that falls on today, so when several
     * promotions match, the last one in list order decides.
     */
    Boolean isOutOfOperatingHours = true;
    private MarkerOptions myMarker;
    /**
     * Set in onCreate only when the session id is non-null and non-empty; otherwise it stays null
     * and goes as null into the favourite requests.
     */
    String profileId;

    Auth auth;
    String establishmentStatus;

    /**
     * The carousel asks for one view per page; position indexes establishment.getPhoto(), and
     * fillDeatil sets the page count to that list's size, so positions stay inside the list.
     */
    ViewListener viewListener = new ViewListener() {
        @Override
        public View setViewForPosition(int position) {
            // A fresh page view is inflated each time, with no parent attached.
            View customView = getLayoutInflater().inflate(R.layout.view_custom_image, null);
            ImageView imageView = (ImageView) customView.findViewById(R.id.img);
            RequestOptions options = new RequestOptions();
            // CenterCrop runs before RoundedCorners(2), so the corners are cut on the already
            // cropped bitmap.
            options = options.transforms(new CenterCrop(), new RoundedCorners(2));
            // Glide bound to the activity ties each image load to the activity's lifecycle.
            Glide.with(BarDetailActivity.this)
                    .load(establishment.getPhoto().get(position))
                    .centerCrop().apply(options).into(imageView);

            return customView;
        }
    };
    /**
     * Null until getLastLocation returns a fix; the detail request and the route dialog both need
     * it.
     */
    private Location mLastLocation;
    /**
     * Mirrors the server's favourite flag after the detail loads, then is flipped locally on each
     * toggle before any request answers.
     */
    private Boolean favorited = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_detail);
        // Binding must come before any bound view is used; the stars list below would hold nulls
        // if built earlier.
        ButterKnife.bind(this);
        stars = Arrays.asList(star1, star2, star3, star4, star5);
        mapView.onCreate(savedInstanceState);
        // The MapView has to be forwarded lifecycle calls by hand: onCreate here, onResume, onPause
        // and onDestroy in the activity's own.
        mapView.getMapAsync(this);
        this.arrOpcoes.add("WAZE");
        this.arrOpcoes.add("GOOGLE MAPS");
        // profileId is taken once here and kept for the favourite requests made later from this
        // screen.
        auth = sessionManager.getAuth();
        if (auth.getmId() != null && !auth.getmId().isEmpty()) {
            profileId = auth.getmId();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The dialog shown here is dismissed by getLocation when no location is available, or by
        // either callback of the detail request.
        this.loading.show();
        this.map = googleMap;
        // Only rotation is turned off; zoom and scroll gestures keep their defaults.
        this.map.getUiSettings().setRotateGesturesEnabled(false);
        // Starting the location fetch only once the map exists means centerMap, reached at the end
        // of this chain, always finds map set.
        this.getLocation();
    }


    /**
     * Animates to the point at zoom 17 and adds a marker there; every call adds one more marker
     * without removing earlier ones.
     */
    private void centerMap(final double lat, final double lng) {

        this.cameraPosition = new CameraPosition.Builder().target(new LatLng(lat, lng)).zoom(17f).build();
        this.map.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
        this.myMarker = new MarkerOptions().position(new LatLng(lat, lng)).snippet("myMarker");
        this.map.addMarker(myMarker);
    }


    public void getLocation() {
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
        // With neither location permission granted the details cannot be asked for, so the loading
        // dialog opened in onMapReady is closed and the error is told, as when no location comes.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            this.loading.dismiss();
            Toast.makeText(getApplicationContext(), "Erro ao listar informações do Bar!", Toast.LENGTH_SHORT).show();
            return;
        }
        // Registered with the activity, so the library drops the listener when the activity stops;
        // last-location tasks can succeed with a null result, which is handled as a failure.
        mFusedLocationClient.getLastLocation().addOnCompleteListener(this, new OnCompleteListener<Location>() {
            @Override
            public void onComplete(@NonNull Task<Location> task) {
                if (task.isSuccessful() && task.getResult() != null) {
                    BarDetailActivity.this.mLastLocation = task.getResult();
                    // The fresh coordinates are handed to Core with this activity before the
                    // detail request is made.
                    Core.setLatitude(mLastLocation.getLatitude(), BarDetailActivity.this);
                    Core.setLongitude(mLastLocation.getLongitude(), BarDetailActivity.this);
                    // The bar id is taken from the intent only now, so fillDeatil always runs with
                    // both the id and a location.
                    if (getIntent().hasExtra("idBar")) {
                        barId = getIntent().getStringExtra("idBar");
                        fillDeatil();
                    }
                } else {
                    BarDetailActivity.this.loading.dismiss();
                    Toast.makeText(getApplicationContext(), "Erro ao listar informações do Bar!", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * One handler serves all six bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btnComoChegar, R.id.btnVoltar, R.id.iv_toogle_favorite, R.id.txtEmail, R.id.txtPhone, R.id.txtRangeDesconto})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnComoChegar:

                // mLastLocation, and with it the bar's details, only come once a location has come
                // back; until then there is no route to offer.
                if (this.mLastLocation == null) {
                    Toast.makeText(this, "Localização indisponível", Toast.LENGTH_SHORT).show();
                    break;
                }
                Log.i("lat1", "" + this.establishment.getLatitude());
                Log.i("lat2", "" + this.mLastLocation.getLatitude());

                // Single-choice list with the first entry preselected; returning true from the
                // callback keeps the chosen item selected.
                new MaterialDialog.Builder(this)
                        .items(this.arrOpcoes).itemsCallbackSingleChoice(
                        0, new MaterialDialog.ListCallbackSingleChoice() {
                            @Override
                            public boolean onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                if (text == "WAZE") {
                                    Intent i = new Intent(Intent.ACTION_VIEW);
                                    // The first option opens a web link carrying the bar's
                                    // coordinates as ll and navigate=yes, left to whatever app
                                    // handles the link.
                                    i.setData(Uri.parse("https://waze.com/ul?ll=" + establishment.getLatitude() + "," + establishment.getLongitude() + "&navigate=yes"));
                                    startActivity(i);
                                } else {
                                    // The other option builds a geo URI starting at the device's
                                    // location with the bar's coordinates as the query.
                                    Uri navigation = Uri.parse("geo: " + mLastLocation.getLatitude() + "," + mLastLocation.getLongitude() + "?q=" + establishment.getLatitude() + "," + establishment.getLongitude());
                                    Intent mapIntent = new Intent(Intent.ACTION_VIEW, navigation);
                                    // Restricted to the Google Maps package; when nothing resolves
                                    // the intent, nothing is started and no message appears.
                                    mapIntent.setPackage("com.google.android.apps.maps");
                                    if (mapIntent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(mapIntent);
                                    }
                                }
                                return true;
                            }
                        })
                        .positiveText("Ok")
                        .negativeText("Cancelar")
                        .show();
                break;
            case R.id.btnVoltar:
                finish();
                break;
            case R.id.iv_toogle_favorite:
                // A true result, meaning a restricted plan, shows the premium banner instead of
                // changing the favourite.
                if (checkSignatureFree()) {
                    Core.callPremiumBanner(this);
                } else {
                    // Passes the current flag; toogleFavorite decides the direction from it and
                    // then flips the field.
                    toogleFavorite(favorited);
                }
                break;
            case R.id.txtRangeDesconto:
                openDiscountDetail();

                break;
            case R.id.txtEmail:
                // The send intent opens through a chooser; if no app can take it, the toast below
                // is shown instead.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_EMAIL, new String[]{establishment.getEmail()});
                i.putExtra(Intent.EXTRA_SUBJECT, "Contato Barpass");
                i.putExtra(Intent.EXTRA_TEXT, "");
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(BarDetailActivity.this, "E-mail inválido", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txtPhone:
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                // The stored phone is unmasked before building the tel URI, independent of the
                // masked text on screen.
                callIntent.setData(Uri.parse("tel:" + MaskUtil.unmask(establishment.getPhone())));
                // ACTION_CALL needs CALL_PHONE; it is only checked here, never requested, and when
                // it is missing the handler stops with a toast.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Sem permissão para ligar", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(callIntent);
                break;
        }
    }

    /**
     * Hands the current establishment's promotion list to DiscountDetail under the "dataList" key.
     */
    private void openDiscountDetail() {
        Intent i = new Intent(this, DiscountDetail.class);
        i.putExtra("dataList", this.establishment.getPromotion());
        startActivity(i);
    }

    /**
     * The icon and flag are flipped at once. Removal still waits for the dialog, and choosing no
     * flips them back.
     */
    private void toogleFavorite(Boolean favorited) {

        // The parameter shadows the field, so the branch follows the value passed in by the
        // caller.
        if (!favorited) {
            ivToogleFavorite.setImageResource(R.drawable.ic_favorite_on);
            // Adding is sent at once; only removal goes through a confirmation dialog.
            registerFavorite();
        } else {
            ivToogleFavorite.setImageResource(R.drawable.ic_favorite_off);
            favoritedDialog();
        }
        // Flipped after either branch, so after choosing removal the field already reads false
        // while the dialog is open.
        this.favorited = !favorited;
    }

    private void registerFavorite() {

        // Both outcomes only show the server's "message" in a dialog; the icon and flag set before
        // the call are left as they are, whatever the answer.
        RequestService.registerFavorite(this,
                this.profileId,
                this.establishment.getId(),
                new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Core.getDialog(BarDetailActivity.this, jsonObject.get("message").getAsString()).show();
                    }

                    @Override
                    public void onError(JsonObject jsonError) {
                        Core.getDialog(BarDetailActivity.this, jsonError.get("message").getAsString()).show();
                    }
                });

    }

    /**
     * Yes sends the removal request; No sets favorited back to true and restores the filled icon,
     * undoing the flip made by toogleFavorite.
     */
    private void favoritedDialog() {
        Core.getDialogQuestion(BarDetailActivity.this, "Tem certeza que deseja remover este bar dos seus favoritos?",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        removeEstablishmentFromFavorites();
                    }
                },
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        favorited = true;
                        checkForFavoriteStatus(favorited);
                    }
                }, "Sim", "Não").show();
    }

    private void removeEstablishmentFromFavorites() {

        // Besides the profile and bar ids, the removal sends the bar's name, description and full
        // address from the loaded establishment.
        RequestService.deleteFavorite(this,
                this.profileId,
                this.establishment.getId(),
                this.establishment.getName(),
                this.establishment.getDescription(),
                this.establishment.getFullAddress(),
                new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        Core.getDialog(BarDetailActivity.this, "" + jsonObject.get("message").getAsString()).show();
                    }

                    @Override
                    public void onError(JsonObject jsonError) {

                        Core.getDialog(BarDetailActivity.this, "" + jsonError.get("message").getAsString()).show();
                    }
                });
    }


    /**
     * Posts the bar id with the device's latitude and longitude; mLastLocation must already be
     * set, which the location callback guarantees.
     */
    private void fillDeatil() {

        JsonObject param = new JsonObject();
        param.addProperty("id", this.barId);
        param.addProperty("latitude", this.mLastLocation.getLatitude());
        param.addProperty("longitude", this.mLastLocation.getLongitude());


        RequestService.establishmentDetail(this, param, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject jsonObject) {

                // The loading dialog is closed before the screen is filled, so an exception below
                // still leaves it dismissed.
                BarDetailActivity.this.loading.dismiss();
                // Parses the "data" object of the reply with Gson and replaces establishment,
                // which the carousel and click handlers then read.
                establishment = new Gson().fromJson(
                        String.valueOf(jsonObject.get("data").getAsJsonObject()), Establishment.class);

                BarDetailActivity.this.txtBarName.setText(establishment.getName());

                Integer dayDiscount = Core.whatDayIsIt();
                String times = "";

                // Collects the percent of every promotion, whatever its day, to give the lowest
                // and highest values for the range shown below.
                ArrayList<Integer> percents = new ArrayList<>();
                for (int i = 0; i < establishment.getPromotion().size(); i++) {
                    percents.add(establishment.getPromotion().get(i).getPercent());

                    if (Core.whatDayIsIt() == establishment.getPromotion().get(i).getDayOfWeek()) {

                        // Promotion times are whole hours compared with HOUR_OF_DAY: a promotion
                        // from 18 to 22 counts at 21:59 (hour 21) but not at 22:00 (hour 22).
                        int actualTime = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                        if (establishment.getPromotion().get(i).getStartTime() <= actualTime && establishment.getPromotion().get(i).getEndTime() > actualTime) {
                            isOutOfOperatingHours = false;
                            BarDetailActivity.this.txtBarDesconto.setText(establishment.getPromotion().get(i).getPercent() + "% de Desconto");
                        } else {
                            isOutOfOperatingHours = true;
                            BarDetailActivity.this.txtBarDesconto.setText(establishment.getmRange());
                        }
                    }
                }
                // The open or closed status follows the operating hours, with or without a
                // promotion today.
                checkIfItIsOpen(new Date(), establishment.getOperatingHours(), BarDetailActivity.this.txtTime);


                // Builds the weekly text for the hours dialog; days use Calendar numbering (SUNDAY
                // to SATURDAY), and any other value throws inside this success callback.
                String startDayText = "";
                for (int i = 0; i < establishment.getOperatingHours().size(); i++) {
                    Day_of_Week day = establishment.getOperatingHours().get(i);
                    switch (day.getDayOfWeek()) {
                        case Calendar.SUNDAY:
                            startDayText = "Domingo";
                            break;
                        case Calendar.MONDAY:
                            startDayText = "Segunda-feira";
                            break;
                        case Calendar.TUESDAY:
                            startDayText = "Terça-feira";
                            break;
                        case Calendar.WEDNESDAY:
                            startDayText = "Quarta-feira";
                            break;
                        case Calendar.THURSDAY:
                            startDayText = "Quinta-feira";
                            break;
                        case Calendar.FRIDAY:
                            startDayText = "Sexta-feira";
                            break;
                        case Calendar.SATURDAY:
                            startDayText = "Sábado";
                            break;
                        default:
                            throw new IllegalStateException("Unexpected value: " + day.getDayOfWeek());
                    }

                    // A "Aberto 24 horas" entry shows that text with no end time; other open
                    // entries show start and end, for example start "18:00" and end "23:00" add
                    // "Segunda-feira", then "18:00 - 23:00", then a blank line, and closed days
                    // show "Fechado".
                    if (day.getStartTimeString() != null && day.getStartTimeString().equals("Aberto 24 horas")) {
                        if (day.getOpen() && day.getStartTimeString() != null) {
                            times += startDayText + "\n" + day.getStartTimeString() + "\n\n";
                        } else {
                            times += startDayText + "\n" + "Fechado" + "\n\n";
                        }
                    } else {
                        if (day.getOpen() && day.getStartTimeString() != null) {
                            times += startDayText + "\n" + day.getStartTimeString() + " - " + day.getEndTimeString() + "\n\n";
                        } else {
                            times += startDayText + "\n" + "Fechado" + "\n\n";
                        }
                    }
                }


                // The lambda-style listener can only capture an effectively final variable, and
                // times is reassigned in the loop, hence the copy.
                String finalTimes = times;
                // Each detail load installs a new listener that shows the collected hours in a
                // dialog on ACTION_DOWN.
                BarDetailActivity.this.txtTime.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                            Core.getDialog(BarDetailActivity.this, finalTimes, "Horário de funcionamento").show();
                        }
                        // Returning false leaves the touch unconsumed, so the view's normal click
                        // and touch handling still runs.
                        return false;
                    }
                });

                // The rating counts whole stars, capped at five.
                for (int i = 1; i <= establishment.getEstablishmentRating(); i++) {
                    if (i > 5) {
                        break;
                    }

                    // Stars are only ever switched on here; a rating of 3 lights star1 to star3
                    // and leaves the others untouched, and any failure is silently skipped.
                    try {
                        stars.get(i - 1).setBackground(getResources().getDrawable(R.drawable.star_on));
                    } catch (Exception efd) {
                    }
                }

                // An establishment with no promotions has no percent at all and shows 0%.
                int maxPercent = percents.isEmpty() ? 0 : Collections.max(percents);
                int minPercent = percents.isEmpty() ? 0 : Collections.min(percents);

                // isOutOfOperatingHours stays true unless a promotion on today is running now; when
                // it is true this overwrites the range text set in the loop with the lowest percent
                // of all days.
                if (isOutOfOperatingHours) {
                    BarDetailActivity.this.txtBarDesconto.setText(minPercent + "% de Desconto");
                }

                // With percents 10, 20 and 10 the minimum is 10 and the maximum 20, so the range
                // "10-20%" is shown; equal values, including 0 and 0 with no promotions, show one
                // value and hide both the range and its container.
                if (maxPercent == minPercent) {
                    BarDetailActivity.this.txtSingleDesconto.setText(minPercent + "%");
                    BarDetailActivity.this.txtSingleDesconto.setVisibility(View.VISIBLE);
                    BarDetailActivity.this.txtRangeDesconto.setVisibility(View.GONE);
                    // The container's animation is cleared before it is hidden.
                    containerDesconto.clearAnimation();
                    containerDesconto.setVisibility(View.GONE);
                } else {
                    Animation shake = AnimationUtils.loadAnimation(BarDetailActivity.this, R.anim.shake);
                    // The range text is the view that opens DiscountDetail when tapped.
                    BarDetailActivity.this.txtRangeDesconto.setVisibility(View.VISIBLE);
                    BarDetailActivity.this.txtSingleDesconto.setVisibility(View.GONE);
                    BarDetailActivity.this.txtRangeDesconto.setText(minPercent + "-" + maxPercent + "%");
                }
                // Formatted to two decimals with the default locale, so a distance of 1.234 shows
                // as "1.23" or "1,23" depending on the device.
                BarDetailActivity.this.txtDistance.setText(String.format("%.2f", establishment.getDistance()) + " Km de você");

                BarDetailActivity.this.txtMsgDetalhe.setText(establishment.getDescription());
                BarDetailActivity.this.txtAddress.setText(establishment.getFullAddress());
                BarDetailActivity.this.txtPhone.setText(MaskUtil.addMask(establishment.getPhone(), "(##) #####-####"));
                BarDetailActivity.this.txtEmail.setText(establishment.getEmail());
                // Rating with two decimals followed by the visit count in parentheses, for example
                // 4.5 and 12 visits give "4.50(12)".
                BarDetailActivity.this.tvVisitsRating.setText(String.format("%.2f", Double.valueOf(establishment.getEstablishmentRating())) + "(" + establishment.getVisits() + ")");

                // The icon is set from the server's flag, and later toggles start from this value.
                favorited = establishment.getmFavorite();
                checkForFavoriteStatus(favorited);

                // An empty photo list gets one default image so the carousel always has at least
                // one page.
                if (establishment.getPhoto().isEmpty()) {
                    establishment.getPhoto().add("http://api.sample-app.example/Content/images/default.png");
                }

                // The listener is set before the page count so the pages can be built from it as
                // soon as the count is known.
                BarDetailActivity.this.carouselView.setViewListener(viewListener);
                BarDetailActivity.this.carouselView.setPageCount(establishment.getPhoto().size());

                // Centers on the bar, not the device; map is set because this chain only starts
                // from onMapReady.
                centerMap(establishment.getLatitude(), establishment.getLongitude());
                // Colors the first three characters of the discount text, which for "25% de
                // Desconto" are "25%"; it runs last so it styles whichever text won above.
                Spannable spannable = new SpannableString(txtBarDesconto.getText().toString());
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#fc8f4b")), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Set color Span
                BarDetailActivity.this.txtBarDesconto.setText(spannable);//Set Text

            }

            @Override
            public void onError(JsonObject jsonError) {
                // On failure the loading dialog closes and confirming the error dialog finishes
                // the activity.
                BarDetailActivity.this.loading.dismiss();

                Core.getDialogConfirm(BarDetailActivity.this, jsonError.get("message").getAsString(), new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
            }
        });
    }

    /**
     * Only entries whose day equals today's are examined; the first that counts as open sets
     * "Aberto" and returns, and if none does the text falls back to "Fechado" plus the hours link.
     */
    private void checkIfItIsOpen(Date currentDate, ArrayList<Day_of_Week> operatingHours, TextView txtTime) {
        String ver_horarios = getResources().getString(R.string.ver_horarios);
        Calendar cal = Calendar.getInstance();
        int ano = cal.get(Calendar.YEAR);
        int mes = cal.get(Calendar.MONTH) + 1;//O mês começa do zero (0)
        int dia = cal.get(Calendar.DAY_OF_MONTH);
        cal.get(Calendar.DAY_OF_MONTH);
        cal.get(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < operatingHours.size(); i++) {
            // dh comes from the field and d from the parameter at the same index; at the only call
            // both are the same list.
            Day_of_Week dh = establishment.getOperatingHours().get(i);
            Day_of_Week d = operatingHours.get(i);
            if (d.getDayOfWeek() == Core.whatDayIsIt()) {
                if (dh.getStartTimeString() != null && !dh.getStartTimeString().equals("Aberto 24 horas")) {
                    String horaComeco = dh.getStartTimeString();
                    String horaFim = dh.getEndTimeString();

                    // Start and end strings are split on ":" into hour and minute, so they must be
                    // in H:mm form.
                    String[] horaInicio = horaComeco.split(":");
                    String[] horaTermino = horaFim.split(":");

                    try {
                        // Integer.parseInt drops leading zeros, so minute "05" becomes "5";
                        // parsing with SimpleDateFormat still reads these unpadded numbers,
                        // building today's date at that time in the default time zone.
                        Date dataInicio = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(dia + "/"
                                + mes + "/"
                                + ano + " "
                                + Integer.parseInt(horaInicio[0]) + ":"
                                + Integer.parseInt(horaInicio[1]));

                        Date dataFim = new SimpleDateFormat("dd/MM/yyyy HH:mm").parse(dia + "/"
                                + mes + "/"
                                + ano + " "
                                + Integer.parseInt(horaTermino[0]) + ":"
                                + Integer.parseInt(horaTermino[1]));

                        // Both ends are strict: with 18:00 to 23:00, 20:15 counts as open, while
                        // exactly 18:00:00.000 does not.
                        if ((dh.getDayOfWeek() == Core.whatDayIsIt()) && (currentDate.after(dataInicio)) && (dataFim.after(currentDate)) && dh.getOpen()) {
                            setOpen();
                            return;
                        }

                    } catch (ParseException e) {
                        // A string that fails to parse only prints its trace, and the loop moves
                        // on to the next entry.
                        e.printStackTrace();
                    }
                } else if (dh.getOpen()) {
                    setOpen();
                    return;
                }
            }
        }
        // "Fechado" is seven characters, so 0 to 7 is colored red and the hours link that follows
        // is blue.
        String str = "Fechado" + ver_horarios;
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(Color.RED), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 7, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTime.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    private void setOpen() {
        // "Aberto" is six characters, so 0 to 6 is green and the rest, the hours link, is blue.
        String str = "Aberto" + getResources().getString(R.string.ver_horarios);
        Spannable spannable = new SpannableString(str);
        spannable.setSpan(new ForegroundColorSpan(Color.GREEN), 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Set color Span
        spannable.setSpan(new ForegroundColorSpan(Color.BLUE), 6, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtTime.setText(spannable, TextView.BufferType.SPANNABLE);
    }

    /**
     * Updates only the icon; callers set the favorited field themselves.
     */
    private void checkForFavoriteStatus(Boolean favorited) {

        if (favorited) {
            ivToogleFavorite.setImageResource(R.drawable.ic_favorite_on);
        } else {
            ivToogleFavorite.setImageResource(R.drawable.ic_favorite_off);
        }
    }

    /**
     * True means restricted: FREE_RESTRICTION, a null type, or any value other than the four
     * constants all give true, while PREMIUM, CONVENIADO and FREE give false.
     */
    private boolean checkSignatureFree() {
        Auth auth = sessionManager.getAuth();
        if (auth.getmId() != null) {
            if (!auth.getmId().isEmpty()) {
                // As a side effect, the session id is copied into the shared
                // BarpassConstantUtils.id whenever it is non-empty.
                BarpassConstantUtils.id = auth.getmId();
            }
        }
        if (auth.getTypeSignature() != null) {
            if (auth.getTypeSignature() == BarpassConstantUtils.PREMIUM) {

                return false;

            } else if (auth.getTypeSignature() == BarpassConstantUtils.CONVENIADO) {

                return false;

            } else if (auth.getTypeSignature() == BarpassConstantUtils.FREE_RESTRICTION) {

                return true;

            } else if (auth.getTypeSignature() == BarpassConstantUtils.FREE) {
                return false;
            }

        }
        return true;
    }
}
