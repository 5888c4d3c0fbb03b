/*
 * Builds the home screen, which has two paged carousels of paid promotions and a grid of category
 * cards. The category cards and the search box store a search mode under "fadeSearch" in shared
 * preferences and then switch the activity's bottom navigation to item 3. A filter button opens
 * FilterActivity, and its result is passed to each ProcurarFragment held by the activity's pager.
 * Every onResume asks the server for visits that still lack a rating and opens a rating dialog for
 * each one. onCreateView binds the views, wires the listeners and loads promotion type 0.
 * onActivityCreated then loads type 1 into the top pager, once the views exist.
 */
package com.elrilin.barpassclub.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.FilterActivity;
import com.elrilin.barpassclub.adapters.CoreAdapter;
import com.elrilin.barpassclub.adapters.MyViewPageAdapter;
import com.elrilin.barpassclub.adapters.PromocoesAdapter;
import com.elrilin.barpassclub.fragments.tutorial.Promotion_Frag;
import com.elrilin.barpassclub.model.Establishment;
import com.elrilin.barpassclub.model.PaidPromotionModel;
import com.elrilin.barpassclub.model.Promocoes;
import com.elrilin.barpassclub.model.UserHistoryModel;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.ConstUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends Fragment {

    /**
     * This view field and the ones below it are assigned by ButterKnife.bind in onCreateView, so
     * they are null before that call.
     */
    ViewPager viewPager;
    TabLayout tablayout;
    LinearLayout logoContainer;
    EditText edtBuscarHome;
    TextView btnFiltro;
    CardView cardFavoritos;
    CardView cardNaSuaRegiao;
    CardView cardMelhoresAvaliados;
    CardView cardNovosNoBarpass;
    CardView cardRecomendados;
    CardView cardMaioresDescontos;
    CardView cardPopulares;
    CardView cardOutros;
    ViewPager listaPromocoes;
    TabLayout tablayoutPromotions;
    TextView tvPromotionNotFound;

    //listas de dados
    private List<Promocoes> data = new ArrayList<>();

    //Adapters
    private PromocoesAdapter adapter;

    //layout manager
    private LinearLayoutManager layoutManager;
    /**
     * Looked up in the host activity rather than in this fragment's layout; the cards, the search
     * box and the filter result all change tabs through it.
     */
    private BottomNavigationViewEx bottomNav;

    /**
     * Bundle key under which newInstance stores the profile id and onCreate reads it back.
     */
    private static final String ARG_PROFILE_ID = "param1";

    /**
     * Passed unchanged to every Promotion_Frag page created for either carousel.
     */
    private String profileId;
    private List<Establishment> mData = new ArrayList<>();

    MyViewPageAdapter myAdapter;

    public HomeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HomeFragment.
     */
    public static HomeFragment newInstance(String profileId) {
        // The profile id travels in the arguments bundle so onCreate can restore it.
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PROFILE_ID, profileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null only when the fragment was made with the bare constructor, in which
        // case profileId stays null.
        if (getArguments() != null) {
            profileId = getArguments().getString(ARG_PROFILE_ID);
        }
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View lay = inflater.inflate(R.layout.frag_home1, container, false);
        // Binding must come first, because setupHomeFragment and the listeners below use the bound
        // views.
        unbinder = ButterKnife.bind(this, lay);

        setupHomeFragment();
        fetchPromotionsList();

        bottomNav = getActivity().findViewById(R.id.bnve);

        cardFavoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item 1 of the bottom navigation; this card changes the tab without storing any
                // search mode.
                bottomNav.setCurrentItem(1);
            }
        });

        cardNaSuaRegiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores this card's mode before switching to item 3. The five cards after it
                // follow the same pattern, each with its own ConstUtils value.
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_BY_REGION);
                bottomNav.setCurrentItem(3);
            }
        });

        cardMelhoresAvaliados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_MOST_RATED);
                bottomNav.setCurrentItem(3);
            }
        });

        cardNovosNoBarpass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_NEWEST);
                bottomNav.setCurrentItem(3);
            }
        });

        cardRecomendados.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_NEAREST);
                bottomNav.setCurrentItem(3);
            }
        });

        cardMaioresDescontos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_GREATER_DISCOUNT);
                bottomNav.setCurrentItem(3);
            }
        });

        cardPopulares.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_MOST_POPULARS);
                bottomNav.setCurrentItem(3);
            }
        });

        cardOutros.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferencesHelper.setInt(view.getContext(), "fadeSearch", ConstUtils.GET_OTHERS);
                bottomNav.setCurrentItem(3);
            }
        });

        edtBuscarHome.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the Done action is handled. Returning true consumes that action, and any
                // other action returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String inputText = edtBuscarHome.getText().toString();
                    // The typed text is stored under "inputText" together with the mode value 8,
                    // and then the view moves to item 3.
                    SharedPreferencesHelper.setInt(lay.getContext(), "fadeSearch", 8);
                    SharedPreferencesHelper.setString(lay.getContext(), "inputText", inputText);
                    bottomNav.setCurrentItem(3);
                    return true;
                }

                return false;
            }
        });

        return lay;
    }

    private void fetchPromotionsList() {
        // Uses empty filters and the current coordinates. The final argument 0 selects the
        // promotions shown in listaPromocoes, while fetchFeaturedEstablishments makes the same
        // call with 1.
        RequestService.paidPromotionGetAll(getContext(), "", "", "", Core.getLatitude(getContext()),
                Core.getLongitude(getContext()), "", 0, new RequestComponent.CallbackError() {

                    @Override
                    public void onSuccess(JsonObject js) {

                        // Each response builds a new adapter on the child fragment manager,
                        // because the pages are fragments nested inside this one.
                        MyViewPageAdapter adapter = new MyViewPageAdapter(getChildFragmentManager());
                        List<PaidPromotionModel> data = new Core().fromJsonList(js.getAsJsonArray("data"), PaidPromotionModel.class);

                        // Adds one Promotion_Frag page per promotion, built from the profile id
                        // and that promotion's photo, description, establishment id and id, all
                        // with an empty title.
                        for (int i = 0; i < data.size(); i++)
                            adapter.addFragment(Promotion_Frag.newInstance(profileId,
                                    data.get(i).getPhoto(), data.get(i).getDescription(), data.get(i).getEstablishmentId(), data.get(i).getId()), "");

                        listaPromocoes.setAdapter(adapter);
                        // setupWithViewPager creates one tab per adapter page, so the tab row
                        // always matches the number of promotions.
                        tablayoutPromotions.setupWithViewPager(listaPromocoes);
                    }

                    @Override
                    public void onError(JsonObject js) {
                        // On error the whole promotions pager is hidden.
                        listaPromocoes.setVisibility(View.GONE);
                    }
                });
    }

    private void setupHomeFragment() {
        btnFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goFiltro();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to this screen asks the server again for visits
        // without a rating.
        RequestService.postNoRatingHistory(getContext(), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject js) {

                // The server may send "data" either as one object or as an array. Both are
                // handled, and any other shape shows no dialog.
                if (js.get("data").isJsonObject()) {
                    // A parse failure is swallowed, so a malformed entry simply produces no
                    // dialog.
                    try {
                        UserHistoryModel history = new Gson().fromJson(js.getAsJsonObject("data"), UserHistoryModel.class);
                        showCustomDialog(history);
                    } catch (Exception e) {

                    }
                } else if (js.get("data").isJsonArray()) {
                    try {
                        List<UserHistoryModel> history = new Core().fromJsonList(js.getAsJsonArray("data"), UserHistoryModel.class);
                        // Opens one dialog per entry; with three pending visits, three dialogs are
                        // stacked on top of one another.
                        for (UserHistoryModel model : history) {
                            showCustomDialog(model);
                        }
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onError(JsonObject js) {
            }
        });
    }

    /**
     * Shows a three-bar rating dialog for one visit. Each bar writes its value straight into
     * history, so the send button reads the latest ratings from that same object.
     */
    private void showCustomDialog(final UserHistoryModel history) {
        final Dialog dialog = new Dialog(getContext());
        dialog.setContentView(R.layout.dialog_avaliacao);
        // The transparent background is applied only on API 19 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dialog.getWindow().setBackgroundDrawable(new
                    ColorDrawable(Color.TRANSPARENT));
        }

        final RatingBar ratingEst = dialog.findViewById(R.id.ratingEst);
        final RatingBar ratingAtd = dialog.findViewById(R.id.ratingAtd);
        final RatingBar ratingRefei = dialog.findViewById(R.id.ratingRefei);
        TextView estabName = dialog.findViewById(R.id.textView13);
        TextView subTitle = dialog.findViewById(R.id.txtSubTitle);

        estabName.setText(history.getmEstablishmentName());
        subTitle.setVisibility(View.VISIBLE);

        final TextView tvEnviar = dialog.findViewById(R.id.tvEnviarAvaliacao);

        ratingEst.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                // The cast drops any fraction, so a bar at 3.5 stores 3 and a bar at 0.5 stores 0,
                // which still counts as unrated.
                history.setmEstablishmentRating((int) ratingBar.getRating());
                // The button state is recomputed from all three stored ratings after every change
                // on any bar.
                checkRating(history.getmEstablishmentRating(), history.getmServiceRating(), history.getmFoodRating(), tvEnviar);
            }
        });

        ratingAtd.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                history.setmServiceRating((int) ratingBar.getRating());
                checkRating(history.getmEstablishmentRating(), history.getmServiceRating(), history.getmFoodRating(), tvEnviar);

            }
        });

        ratingRefei.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {
                history.setmFoodRating((int) ratingBar.getRating());
                checkRating(history.getmEstablishmentRating(), history.getmServiceRating(), history.getmFoodRating(), tvEnviar);
            }
        });

        tvEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This check guards the send independently of the button state, which checkRating
                // sets only after a bar changes. For example, ratings 4, 0 and 5 show the toast
                // and send nothing.
                if (history.getmServiceRating() <= 0 || history.getmFoodRating() <= 0 || history.getmEstablishmentRating() <= 0) {
                    Toast.makeText(getContext(), "Por favor, preencha todos os dados", Toast.LENGTH_SHORT).show();
                } else {
                    // The payload carries the history id and the three integer ratings under the
                    // keys the update request sends.
                    JsonObject js = new JsonObject();
                    js.addProperty("idHistory", history.getId());
                    js.addProperty("establishmentRating", history.getmEstablishmentRating());
                    js.addProperty("serviceRating", history.getmServiceRating());
                    js.addProperty("foodRating", history.getmFoodRating());

                    RequestService.postUpdateRating(getContext(), js, new RequestComponent.CallbackError() {
                        @Override
                        public void onSuccess(JsonObject js) {
                            // The dialog closes only after the server replies; on error it closes
                            // too, after a toast.
                            dialog.dismiss();
                        }

                        @Override
                        public void onError(JsonObject js) {
                            Toast.makeText(getContext(), "Erro ao registrar avaliação.", Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                        }
                    });
                }
            }
        });

        dialog.show();
    }

    /**
     * Enables the send button and colours it with the primary colour only when all three ratings
     * are above zero. For example, (5, 3, 0) leaves it gray and disabled.
     */
    private void checkRating(int establishment, int service, int food, TextView enviar) {
        if (establishment > 0 && service > 0 && food > 0) {
            enviar.setTextColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
            enviar.setEnabled(true);
        } else {
            enviar.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            enviar.setEnabled(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The featured carousel is loaded only after the activity exists, which is after
        // onCreateView has bound viewPager and tablayout.
        fetchFeaturedEstablishments();
    }

    private void fetchFeaturedEstablishments() {
        // The same request as fetchPromotionsList but with type 1, and its pages fill viewPager
        // and tablayout instead.
        RequestService.paidPromotionGetAll(getContext(), "", "", "", Core.getLatitude(getContext()),
                Core.getLongitude(getContext()), "", 1, new RequestComponent.CallbackError() {

                    @Override
                    public void onSuccess(JsonObject js) {

                        MyViewPageAdapter adapter = new MyViewPageAdapter(getChildFragmentManager());
                        List<PaidPromotionModel> data = new Core().fromJsonList(js.getAsJsonArray("data"), PaidPromotionModel.class);

                        for (int i = 0; i < data.size(); i++)
                            adapter.addFragment(Promotion_Frag.newInstance(profileId,
                                    data.get(i).getPhoto(), data.get(i).getDescription(), data.get(i).getEstablishmentId(), data.get(i).getId()), "");

                        viewPager.setAdapter(adapter);
                        tablayout.setupWithViewPager(viewPager);
                    }

                    // Errors are ignored, so the featured pager stays without an adapter.
                    @Override
                    public void onError(JsonObject js) {
                    }
                });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    private void goFiltro() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        // The "giveResult" extra is set to true for FilterActivity, and onActivityResult handles
        // the reply to this launch.
        intent.putExtra("giveResult", true);
        // The request code must match the check in onActivityResult.
        startActivityForResult(intent, BarpassConstantUtils.RQ_FILTRO_HOME);
    }

    /**
     * Holds the binding created in onCreateView.
     */
    Unbinder unbinder;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the filter launched by goFiltro is handled; every other
        // result is ignored.
        if (requestCode == BarpassConstantUtils.RQ_FILTRO_HOME && resultCode == Activity.RESULT_OK) {
            if (getActivity() != null) {
                ViewPager mViewPager;

                // The pager is looked up in the activity, because the fragments to notify belong
                // to the activity's pager rather than to this fragment.
                mViewPager = getActivity().findViewById(R.id.view_pager);
                // The tab is switched to item 3 before the filter data is passed on.
                bottomNav.setCurrentItem(3);

                if (mViewPager.getAdapter() instanceof CoreAdapter) {
                    CoreAdapter adapter = (CoreAdapter) mViewPager.getAdapter();

                    for (Fragment f : adapter.getFragments()) {
                        // The intent goes to every ProcurarFragment in the adapter, but only when
                        // it carries extras.
                        if (f instanceof ProcurarFragment && data.getExtras() != null) {
                            ((ProcurarFragment) f).fetchFilterHome(data);
                        }
                    }
                }
            }
        }
    }
}
