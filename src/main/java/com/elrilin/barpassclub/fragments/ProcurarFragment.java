/*
 * Shows the establishment search screen: a search form (name, region, category spinner) that gives
 * way to a result list once used, a filter screen, pull-to-refresh, and a text box that narrows
 * the shown results locally. Every load path clears data and dataCopy and sends one RequestService
 * call with the coordinates stored through Core. On success it fills both lists with the parsed
 * establishments and sets a new CoreListAdapter on the RecyclerView. requestIntent keeps the last
 * filter so it can be handed back to FilterActivity or replayed by pull-to-refresh. On each resume
 * the fragment asks for location permission, reads the last known position into Core, and runs any
 * list request that another screen stored in shared preferences under fadeSearch.
 */
package com.elrilin.barpassclub.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.activities.FilterActivity;
import com.elrilin.barpassclub.adapters.CoreListAdapter;
import com.elrilin.barpassclub.components.Paginator;
import com.elrilin.barpassclub.model.Category;
import com.elrilin.barpassclub.model.Establishment;
import com.elrilin.barpassclub.model.EstablishmentPosition;
import com.elrilin.barpassclub.model.FilterObj;
import com.elrilin.barpassclub.model.UserAddress;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.ConstUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.EmojiExcludeFilter;
import com.elrilin.barpassclub.utils.SharedPreferencesHelper;
import com.scwang.wave.MultiWaveHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Search tab fragment. Views are bound with ButterKnife in onCreateView and unbound in
 * onDestroyView, so the bound fields may be used only between those two calls. For that reason the
 * success callbacks of the list requests return early when the fragment is no longer added.
 */
public class ProcurarFragment extends Fragment {


    /**
     * Adapter currently attached to lista. Every successful load replaces it with a new
     * CoreListAdapter built on data, and the methods that notify changes read this field, so they
     * reach the adapter that was set last.
     */
    private CoreListAdapter adapter;

    @BindView(R.id.containerItem)
    LinearLayout containerBusca;

    @BindView(R.id.edtBuscaEstabelecimento)
    EditText edtBuscaEstabelecimento;

    @BindView(R.id.buscarContainer)
    LinearLayout buscarContainer;

    /**
     * Flag read by checkTransation: false shows logoContainer, true hides it. The refresh listener
     * sets it to false before calling checkTransation.
     */
    private boolean statusTransaction = false;
    private LinearLayoutManager layoutManager;
    /**
     * Establishments currently shown. Each new adapter is built on this list, and filtrarLista
     * rebuilds it from dataCopy.
     */
    private List<Establishment> data = new ArrayList<>();
    /**
     * Full result of the last request, left unchanged by typing so that filtrarLista can narrow
     * data and later restore it. Every load clears both lists together and appends the same parsed
     * establishments to both.
     */
    private List<Establishment> dataCopy = new ArrayList<>();
    /**
     * Scratch list for the default photo. A fresh list is created for each establishment that has
     * no photo, so no two establishments share one list object.
     */
    private List<String> stringList = new ArrayList<>();
    /**
     * Categories from the last getSubCategories reply, in spinner order after the placeholder
     * entry at position 0.
     */
    private List<Category> categoryList = new ArrayList<>();
    Unbinder unbinder;

    private SwipeRefreshLayout swipe;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.lista)
    RecyclerView lista;

    @BindView(R.id.logoContainer)
    LinearLayout logoContainer;

    @BindView(R.id.searchProgress)
    ProgressBar searchProgress;

    @BindView(R.id.barraSuperiorBusca)
    LinearLayout barraSuperior;

    @BindView(R.id.waveHeader)
    MultiWaveHeader waveHeader;

    @BindView(R.id.btnFiltro)
    TextView btnFiltro;

    @BindView(R.id.dummyTitlle)
    LinearLayout dummyTitle;

    @BindView(R.id.edtCategoria)
    Spinner edtCategoria;

    @BindView(R.id.btnPesquisar)
    Button btnPesquisar;

    /**
     * Animations used by fadeOutLayout when the form is swapped for the list; fadeout is loaded in
     * onCreateView.
     */
    Animation fadein;
    Animation fadeout;

    @BindView(R.id.edtRegion)
    EditText edtRegion;

    @BindView(R.id.edtBuscar)
    EditText edtBuscar;


    private Paginator paginator;

    // Location
    private Location mLastLocation;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; both
     * permission helpers use it.
     */
    private static final int RQ_PERMISSIONS_LOCATION = 1;
    /**
     * Set once checkIfGpsIsActive has opened the location settings screen; nothing in this class
     * sets it back to false.
     */
    private boolean gpsSettingsOpened = false;
    private UserAddress userAddress;


    /**
     * JSON body of the last filtered or name search. masterFilter and fillByNameNeiborhoodCategory
     * rebuild it from scratch, and fillListEstablishment resets it to an empty object.
     */
    private JsonObject requestData = new JsonObject();
    /**
     * Last filter as an Intent of extras. goFiltro hands it to FilterActivity as OLD_FILTER, and
     * pull-to-refresh passes it to masterFilter to run the same filter again. It starts as an
     * Intent with no extras, and the resets give it a new one.
     */
    private Intent requestIntent = new Intent();

    /**
     * Restrictions, bar subcategories and restaurant subcategories, read from the last filter
     * Intent by masterFilter.
     */
    private ArrayList<FilterObj> restrictionList;
    ArrayList<String> subCategoryItensList;
    private ArrayList<String> subCategoryRestaurantList = new ArrayList<>();
    /**
     * Text stored in shared preferences under inputText. fillList reads it and uses it for the
     * search behind fadeSearch value 8.
     */
    private String inputText;
    /**
     * Category chosen in the spinner. The placeholder position sets it to a fresh Category, which
     * the name search sends only if it has an id.
     */
    private Category categorySelected = new Category();


    public ProcurarFragment() {
        // Required empty public constructor
    }

    /**
     * Returns a fragment with an empty arguments Bundle.
     */
    public static ProcurarFragment newInstance() {
        Bundle args = new Bundle();
        ProcurarFragment fragment = new ProcurarFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    /**
     * Binds the views, starts loading the spinner categories, and wires the listeners for
     * pull-to-refresh, the Done key and typing in edtBuscar, the filter button, the spinner and
     * the search button. The list starts empty with an adapter over data, so later
     * notifyDataSetChanged calls have an adapter to reach even before the first load.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_buscar_definitivo, container, false);
        // Must run before any bound field is used; the Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);


        fadeout = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        // The categories arrive asynchronously, and until then the spinner has no entries.
        fillCategories();
        // Pull-to-refresh reruns the last filter stored in requestIntent. If no filter has been
        // applied, requestIntent has no extras and masterFilter sends only lat and lon.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                masterFilter(requestIntent);
                // The refresh indicator is hidden at once instead of waiting for the reply, which
                // arrives later through filterAppWithIntentResults.
                swipeRefresh.setRefreshing(false);
                statusTransaction = false;
                checkTransation();
            }
        });

        edtBuscar.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int id, KeyEvent keyEvent) {
                // Only the Done action starts a search; returning false for other actions leaves
                // them to the default handling.
                if (id == EditorInfo.IME_ACTION_DONE) {
                    InputMethodManager imm = (InputMethodManager) textView.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(textView.getWindowToken(), 0);
                    edtBuscar.clearFocus();
                    // The same text is used as both name and neighborhood, without the lowercasing
                    // and trimming that the search button applies. Example: typing Centro sends
                    // name Centro and neighborhood Centro, together with categorySelected.
                    String inputText = edtBuscar.getText().toString();
                    fillByNameNeiborhoodCategory(inputText, inputText, categorySelected);
                    return true;
                }
                return false;
            }
        });

        edtBuscar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // Typing filters the current results locally. Clearing the field calls fillList,
                // which does nothing unless a stored request is pending; an empty filter then shows
                // the full results of the last search again.
                if (charSequence.toString().isEmpty()) {
                    fillList();
                    filtrarLista("");

                } else {
                    filtrarLista(charSequence.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });

        btnFiltro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                goFiltro();
            }
        });


        // Built on data, which is empty at this point; each load later replaces this adapter.
        adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_NORMAL);
        layoutManager = new LinearLayoutManager(getContext());

        lista.setLayoutManager(layoutManager);
        // setHasFixedSize tells the RecyclerView that item changes do not alter its own size.
        lista.setHasFixedSize(true);
        lista.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // EmojiExcludeFilter is applied to the form's name and region fields.
        edtRegion.setFilters(new InputFilter[]{new EmojiExcludeFilter()});
        edtBuscaEstabelecimento.setFilters(new InputFilter[]{new EmojiExcludeFilter()});

        edtCategoria.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            // Position 0 is the "Selecione uma categoria" entry added in fillCategories. So the
            // spinner position minus one is the index into categoryList. Picking the placeholder
            // clears categorySelected.
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                edtCategoria.getItemIdAtPosition(i);
                // position 0 is the "select a category" placeholder
                if (i > 0) {
                    categorySelected = categoryList.get(i - 1);
                } else {
                    categorySelected = new Category();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }

        });

        // Search button: shows the progress spinner, swaps the form for the list, and chooses
        // between a targeted search and loading every establishment.
        btnPesquisar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchProgress.setVisibility(View.VISIBLE);
                containerBusca.setVisibility(View.GONE);
                lista.setVisibility(View.VISIBLE);
                // Any non-empty field, or a spinner position other than the placeholder, counts as
                // a search. The length check runs before trimming, so a region of only spaces
                // passes it, becomes an empty string, and is left out of the body. Example: name
                // empty, region " Centro ", placeholder selected: the body gets neighborhood
                // centro and no name.
                if (edtBuscaEstabelecimento.getText().length() > 0 || edtRegion.getText().length() > 0
                        || edtCategoria.getSelectedItemPosition() != 0) {
                    fillByNameNeiborhoodCategory(edtBuscaEstabelecimento.getText().toString().toLowerCase().trim(),
                            edtRegion.getText().toString().toLowerCase().trim(), categorySelected);
                } else {
                    // With every field empty, the full list is loaded. This also clears
                    // requestData and requestIntent.
                    fillListEstablishment();
                }

                // Runs right after the request has started, so the list is shown empty until the
                // reply fills it.
                fadeOutLayout();

            }
        });

        return view;
    }

    /**
     * Loads the subcategories for edtCategoria. The reply's data array becomes categoryList. The
     * spinner adapter gets the placeholder first and then each category name in the same order,
     * which keeps spinner position i matched with categoryList index i - 1. On error nothing is
     * shown and the spinner stays without entries.
     */
    private void fillCategories() {
        RequestService.getSubCategories(getContext(), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // A reply that arrives after the view is gone has no spinner to fill.
                if (!isAdded()) {
                    return;
                }
                categoryList = new Core().fromJsonList(response.get("data").getAsJsonArray(), Category.class);
                List<String> categoryStringList = new ArrayList<>();
                categoryStringList.add("Selecione uma categoria");
                for (int i = 0; i < categoryList.size(); i++) {
                    categoryStringList.add(categoryList.get(i).getName());
                }

                // A local adapter for the spinner; it shadows the list adapter field, which is
                // left untouched.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(),
                        android.R.layout.simple_list_item_1, categoryStringList);

                edtCategoria.setAdapter(adapter);


            }

            @Override
            public void onError(JsonObject error) {

            }
        });
    }

    /**
     * Searches by name, neighborhood and subcategory. Only non-empty strings become JSON
     * properties, the subcategory is added only when it has an id, and lat and lon are always
     * added from Core. The chosen subcategory is also put into a fresh requestIntent, so opening
     * the filter screen afterwards passes it as the old filter. On success the results fill data
     * and dataCopy, the progress spinner is hidden and the form is reset.
     */
    private void fillByNameNeiborhoodCategory(String nome, String bairro, Category subCategory) {
        System.out.println(subCategory.toString());
        requestData = new JsonObject();
        requestIntent = new Intent();

        JsonObject data = new JsonObject();
        if (nome.length() > 0) {
            data.addProperty("name", nome);
        }

        if (bairro.length() > 0) {
            data.addProperty("neighborhood", bairro);
        }

        // A Category whose id is null is left out of both the body and requestIntent.
        if (subCategory.getId() != null) {
            JsonElement element = new Gson().toJsonTree(subCategory);
            data.add("subCategory", element);
            ArrayList<Category> categoryArrayList = new ArrayList<>();
            categoryArrayList.add(subCategory);
            // When the category came from the spinner, this is the same object held in
            // categoryList, so the flag stays set on that list entry.
            subCategory.setCliked(true);
            requestIntent.putExtra("subCategory", categoryArrayList);
        }

        // requestData refers to this same object, so the lat and lon added next are part of
        // requestData too.
        requestData = data;
        data.addProperty("lat", Core.getLatitude(getContext()));
        data.addProperty("lon", Core.getLongitude(getContext()));

        // Both lists are cleared before the request so that stale results are not shown while
        // waiting.
        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();

        RequestService.getByNameNeighborhoodCategory(getContext(), data, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // As in the other searches, a reply that arrives after the fragment is detached is
                // dropped, because getContext() and the views cannot be used.
                if (!isAdded()) {
                    return;
                }
                List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);

                // An empty reply shows a message but still goes on, leaving both lists empty,
                // hiding the progress spinner and resetting the form.
                if (establishmentList.size() <= 0) {
                    Toast.makeText(getContext(), "N\u00e3o foram encontrados bares nessa busca", Toast.LENGTH_SHORT).show();
                }

                // Each establishment gets the current userAddress, which stays null unless
                // getUserAddress has completed. An establishment with an empty photo list gets a
                // one-item list holding a default image address.
                for (int i = 0; i < establishmentList.size(); i++) {
                    establishmentList.get(i).setUserAddress(userAddress);
                    if (establishmentList.get(i).getPhoto().size() == 0) {
                        stringList = new ArrayList<>();
                        stringList.add("http://images.example/Content/images/default.png");
                        establishmentList.get(i).setPhoto(stringList);
                    }
                }


                ProcurarFragment.this.data.addAll(establishmentList);
                dataCopy.addAll(establishmentList);
                // A new adapter is set instead of only notifying the old one. The recycled view
                // pool is cleared so that no holder from the previous adapter is reused.
                adapter = new CoreListAdapter(getContext(), ProcurarFragment.this.data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                lista.setAdapter(adapter);
                lista.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
                searchProgress.setVisibility(View.GONE);
                // Resetting the spinner to position 0 also resets categorySelected through the
                // item-selected listener when the position actually changes.
                clearSearchFields();
            }

            @Override
            public void onError(JsonObject error) {

                Log.e("barpass", "Erro ao buscar estabelecimentos");

                if (!isAdded()) {
                    return;
                }
                searchProgress.setVisibility(View.GONE);
            }
        });


    }

    private void clearSearchFields() {
        edtBuscaEstabelecimento.setText("");
        edtRegion.setText("");
        edtCategoria.setSelection(0);
    }

    /**
     * Searches by a free-text string with findByString and shows the result the same way as the
     * other loaders. It shows no message when the reply is empty, and it hides the progress
     * spinner on both success and error.
     */
    private void findEstablishmentByName(String name) {

        EstablishmentPosition establishmentPosition = new EstablishmentPosition();

        establishmentPosition.setLatitude(Core.getLatitude(getContext()));
        establishmentPosition.setLongitude(Core.getLongitude(getContext()));

        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();

        RequestService.findByString(getContext(), name, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                }
                List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);

                for (int i = 0; i < establishmentList.size(); i++) {
                    establishmentList.get(i).setUserAddress(userAddress);
                    if (establishmentList.get(i).getPhoto().size() == 0) {
                        stringList = new ArrayList<>();
                        stringList.add("http://images.example/Content/images/default.png");
                        establishmentList.get(i).setPhoto(stringList);
                    }
                }

                data.addAll(establishmentList);
                dataCopy.addAll(establishmentList);
                adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                lista.setAdapter(adapter);
                lista.getRecycledViewPool().clear();
                adapter.notifyDataSetChanged();
                searchProgress.setVisibility(View.GONE);
            }

            @Override
            public void onError(JsonObject error) {

                Log.e("barpass", "Erro ao buscar estabelecimentos");

                if (!isAdded()) {
                    return;
                }
                searchProgress.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Each time the fragment resumes, it reads the location or requests location permission if
     * needed, opens the location settings screen if GPS is off, then runs any pending stored list
     * request.
     */
    @Override
    public void onResume() {
        super.onResume();

        checkForGpsPermission();
        checkIfGpsIsActive();
        fillList();
    }

    /**
     * Runs, at most once per stored request, a list load that another screen asked for. The
     * request is an int under fadeSearch, reset to 0 right after reading, so a second resume does
     * nothing. inputText is read first and cleared at the end, after case 8 has used it. A value
     * of 0 means nothing is pending.
     */
    private void fillList() {
        Integer flag = SharedPreferencesHelper.getInt(getContext(), "fadeSearch", 0);
        inputText = SharedPreferencesHelper.getString(getContext(), "inputText", "");
        SharedPreferencesHelper.setInt(getContext(), "fadeSearch", 0);

        System.out.println("flag: " + flag);
        // The ConstUtils values are case labels, so each is a distinct constant and none equals 0
        // or 8. A value with no case matches nothing and loads nothing.
        switch (flag) {
            case 0:

                break;
            case ConstUtils.GET_BY_REGION:
                fadeOutLayout();
                fillGetNear();
                break;
            case ConstUtils.GET_MOST_RATED:
                fadeOutLayout();
                fillMostRated();
                break;
            case ConstUtils.GET_NEWEST:
                fadeOutLayout();
                fillMostRecents();
                break;
            // GET_NEAREST loads through fillRecomended, which calls getMostRecomended.
            case ConstUtils.GET_NEAREST:
                fadeOutLayout();
                fillRecomended();
                break;

            case ConstUtils.GET_GREATER_DISCOUNT:
                fadeOutLayout();
                fillBiggestDiscount();
                break;

            case ConstUtils.GET_MOST_POPULARS:
                fadeOutLayout();
                fillMostPopular();
                break;

            case ConstUtils.GET_OTHERS:
                fadeOutLayout();
                fillOthers();
                break;
            // Stored text search: the text is used as name and as neighborhood with the selected
            // category, then written into edtBuscar. Setting that text fires onTextChanged, which
            // filters the just-cleared lists by it. The reply arrives later and refills the full
            // results. The progress spinner is shown and hidden within this call, before the reply
            // arrives.
            case 8:
                fadeOutLayout();
                searchProgress.setVisibility(View.VISIBLE);
                fillByNameNeiborhoodCategory(inputText, inputText, categorySelected);
                edtBuscar.requestFocus();
                edtBuscar.setText(inputText);
                searchProgress.setVisibility(View.GONE);

                break;
        }

        // Clears the stored text after every call, whether or not a request was pending.
        SharedPreferencesHelper.setString(getContext(), "inputText", "");

    }

    /**
     * Loads establishments near the stored coordinates, also passing the fixed value 2 to getNear.
     * An empty reply shows a message and leaves the list empty. Errors are only logged, so the
     * list stays cleared. Neither this loader nor the other preset loaders below touches
     * searchProgress.
     */
    private void fillGetNear() {


        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();


        RequestService.getNear(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), 2, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    // When results exist, they get the address and default photo and fill both
                    // lists, just as in the name search.
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }

                        ProcurarFragment.this.data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);
                        adapter = new CoreListAdapter(getContext(), ProcurarFragment.this.data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(JsonObject error) {
                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });
    }

    /**
     * Loads the getOthers list for the stored coordinates, with the same empty-reply message and
     * logged errors as fillGetNear.
     */
    private void fillOthers() {


        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();


        RequestService.getOthers(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }
                        ProcurarFragment.this.data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);
                        adapter = new CoreListAdapter(getContext(), ProcurarFragment.this.data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(JsonObject error) {

                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });
    }

    /**
     * Loads the most popular establishments for the stored coordinates; the handling matches
     * fillGetNear.
     */
    private void fillMostPopular() {


        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();


        RequestService.getMostPopular(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }


                        ProcurarFragment.this.data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);
                        adapter = new CoreListAdapter(getContext(), ProcurarFragment.this.data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(JsonObject error) {

                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });
    }

    /**
     * Loads the establishments with the biggest discounts for the stored coordinates; the handling
     * matches fillGetNear.
     */
    private void fillBiggestDiscount() {
        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();
        RequestService.getBiggestDiscounts(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {

                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }

                        ProcurarFragment.this.data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);
                        adapter = new CoreListAdapter(getContext(), ProcurarFragment.this.data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(JsonObject error) {

                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });
    }

    /**
     * Loads the getMostRecomended list, which fillList reaches through GET_NEAREST. The handling
     * matches fillGetNear.
     */
    private void fillRecomended() {
        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();
        RequestService.getMostRecomended(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {

                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }

                        data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);
                        adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }


            }

            @Override
            public void onError(JsonObject error) {
                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });
    }

    /**
     * Loads the most recent establishments for the stored coordinates; the handling matches
     * fillGetNear.
     */
    private void fillMostRecents() {

        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();
        RequestService.getMostRecents(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {

                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }
                        data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);

                        adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(JsonObject error) {

                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });

    }

    /**
     * Loads the most rated establishments. The handling matches fillGetNear, except that the error
     * callback does nothing, so a failure leaves the list cleared with no log entry.
     */
    private void fillMostRated() {

        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();
        RequestService.getMostRated(getContext(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast.makeText(getContext(), "Nenhum resultado Encontrado", Toast.LENGTH_SHORT).show();
                    } else {
                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }

                        data.addAll(establishmentList);
                        dataCopy.addAll(establishmentList);

                        adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                        lista.setAdapter(adapter);
                        lista.getRecycledViewPool().clear();
                        adapter.notifyDataSetChanged();
                    }
                }

            }

            @Override
            public void onError(JsonObject error) {

            }
        });
    }

    /**
     * Switches from the form to the results: shows the top bar, hides the placeholder title and
     * the search form, and shows the list. The search button, stored requests and filter results
     * all call it.
     */
    private void fadeOutLayout() {

        barraSuperior.setVisibility(View.VISIBLE);
        dummyTitle.setVisibility(View.GONE);

        containerBusca.setAnimation(fadeout);
        containerBusca.setVisibility(View.GONE);

        lista.setAnimation(fadein);
        lista.setVisibility(View.VISIBLE);

    }

    /**
     * Requests fine location when it is not yet granted, and the location is then read in
     * onRequestPermissionsResult. Otherwise it reads the location now. Because this runs on every
     * resume, requestPermissions is called again on each resume while the permission is missing.
     */
    private void checkForGpsPermission() {
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            askForLocationPermission();

        } else {
            getLocation();
        }


    }

    /**
     * Below API 19 no request is made.
     */
    private void askForLocationPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    RQ_PERMISSIONS_LOCATION);
        }
    }

    /**
     * Opens the system location settings the first time a resume finds GPS disabled. Coming back
     * from them with GPS still off does not open them again.
     */
    private void checkIfGpsIsActive() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !gpsSettingsOpened) {

            gpsSettingsOpened = true;
            startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));

        }
    }


    /**
     * Handles the answer to the location request. Only ACCESS_FINE_LOCATION is requested, so
     * grantResults[0] is its result. An empty array, which the system delivers when the request is
     * interrupted, counts as denied and shows the message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RQ_PERMISSIONS_LOCATION:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getLocation();
                } else {

                    Toast.makeText(getContext(), "Por favor, habilite a permiss\u00e3o para visualizar estabelecimentos", Toast.LENGTH_SHORT).show();

                }
                return;
        }
    }


    /**
     * Opens FilterActivity with the current requestIntent nested as the OLD_FILTER extra. The
     * chosen filter comes back in onActivityResult under RQ_FILTER.
     */
    private void goFiltro() {
        Intent intent = new Intent(getActivity(), FilterActivity.class);
        intent.putExtra("OLD_FILTER", requestIntent);
        startActivityForResult(intent, BarpassConstantUtils.RQ_FILTER);
    }

    /**
     * Loads every establishment for the stored coordinates and resets requestData and
     * requestIntent. After this, pull-to-refresh runs a filter with coordinates only, and the
     * filter screen opens with an empty old filter. An empty reply shows no message, and the
     * progress spinner is hidden on both success and error.
     */
    private void fillListEstablishment() {

        EstablishmentPosition establishmentPosition = new EstablishmentPosition();

        establishmentPosition.setLatitude(Core.getLatitude(getContext()));
        establishmentPosition.setLongitude(Core.getLongitude(getContext()));

        requestData = new JsonObject();
        requestIntent = new Intent();

        data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();

        RequestService.getAllEstablishment(getContext(), establishmentPosition, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);

                    for (int i = 0; i < establishmentList.size(); i++) {
                        establishmentList.get(i).setUserAddress(userAddress);
                        if (establishmentList.get(i).getPhoto().size() == 0) {
                            stringList = new ArrayList<>();
                            stringList.add("http://images.example/Content/images/default.png");
                            establishmentList.get(i).setPhoto(stringList);
                        }
                    }

                    data.addAll(establishmentList);
                    dataCopy.addAll(establishmentList);
                    adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                    lista.setAdapter(adapter);
                    lista.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();
                    searchProgress.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(JsonObject error) {

                Log.e("barpass", "Erro ao buscar estabelecimentos");

                if (!isAdded()) {
                    return;
                }
                searchProgress.setVisibility(View.GONE);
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

    /**
     * After unbind, the bound view fields can no longer be used.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * From API 19 up, animates the change of logoContainer visibility inside barraSuperior. A
     * statusTransaction of false shows the logo and true hides it.
     */
    public void checkTransation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            TransitionManager transitionManager = new TransitionManager();
            TransitionManager.beginDelayedTransition(barraSuperior);
            logoContainer.setVisibility(statusTransaction ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Reads the last known location from the fused provider and stores its latitude and longitude
     * through Core, where every request in this class reads them. The read is asynchronous, so a
     * request started in the same resume, such as a fillList load, may still use coordinates
     * stored earlier.
     */
    public void getLocation() {

        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        // Either fine or coarse permission is enough here, although only fine location is ever
        // requested by this class.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            mFusedLocationClient.getLastLocation().addOnFailureListener(getActivity(), new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {

                }
            }).addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
                @Override
                public void onComplete(@NonNull Task<Location> task) {
                    // A failed task and a successful one with no location both end in the GPS
                    // message. The failure listener above does nothing, so this is the only
                    // reaction to a failure.
                    if (task.isSuccessful() && task.getResult() != null) {
                        mLastLocation = task.getResult();
                        Core.setLatitude(mLastLocation.getLatitude(), getActivity());
                        Core.setLongitude(mLastLocation.getLongitude(), getActivity());
                    } else {
                        Toast.makeText(getActivity(), "Por favor, ative o GPS nas configura\u00e7\u00f5es do seu celular", Toast.LENGTH_SHORT).show();

                    }

                }

            });

        } else {

            Toast.makeText(getContext(), "Erro ao ler GPS", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Same check as checkForGpsPermission, but it returns true when permission was already granted
     * and the location read has started, and false when permission had to be requested.
     */
    private boolean checkForGPSPermission() {

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        RQ_PERMISSIONS_LOCATION);
            }

            return false;

        } else {

            getLocation();
            return true;
        }
    }

    /**
     * A filter result is applied only when FilterActivity returned RESULT_OK; cancelling leaves
     * the current list and requestIntent unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == BarpassConstantUtils.RQ_FILTER) {
            if (resultCode == Activity.RESULT_OK) {
                masterFilter(data);
                fadeOutLayout();
            }
        }
    }



    /**
     * Public entry for applying a filter Intent from outside this fragment, with the same effect
     * as a filter screen result. It uses adapter and the bound views, so it must be called after
     * onCreateView.
     */
    public void fetchFilterHome(Intent data){
        masterFilter(data);
        fadeOutLayout();
    }

    /**
     * Turns the extras of a filter Intent into the JSON body for getEstablishmentFiltred. The
     * Intent itself becomes requestIntent, so refresh and the filter screen see the same filter.
     * Each key is added only when its extra is present. A list extra that fails to cast or convert
     * is logged and its key left out, while the keys added before it stay.
     */
    private void masterFilter(Intent data) {

        System.out.println("masterFilter");

        requestData = new JsonObject();
        requestIntent = data;


        double latitude = Core.getLatitude(getContext());
        double longitude = Core.getLongitude(getContext());

        // lat and lon are always added, so an Intent with no extras yields a body holding only the
        // coordinates.
        requestData.addProperty("lat", latitude);
        requestData.addProperty("lon", longitude);

        // A flag that is present is copied with its value, so a false flag is sent rather than
        // omitted.
        if (data.hasExtra("recomended")) {
            requestData.addProperty("recomended",
                    data.getBooleanExtra("recomended", false));
        }

        if (data.hasExtra("mostPopular")) {
            requestData.addProperty("mostPopular",
                    data.getBooleanExtra("mostPopular", false));
        }

        if (data.hasExtra("bestRating")) {
            requestData.addProperty("bestRating",
                    data.getBooleanExtra("bestRating", false));
        }

        if (data.hasExtra("biggestDiscount")) {
            requestData.addProperty("biggestDiscount",
                    data.getBooleanExtra("biggestDiscount", false));
        }

        if (data.hasExtra("category")) {
            String category = data.getStringExtra("category");

            // The category is sent as the number returned by catEnumValue, and left out when that
            // number is 99.
            if (BarpassConstantUtils.catEnumValue(category) != 99) {
                requestData.addProperty("category",
                        BarpassConstantUtils.catEnumValue(category));
            }
        }

        // The serializable extra is converted by Gson as it is. Coming from the name search it is
        // an ArrayList holding one Category, so the body gets a JSON array.
        if (data.hasExtra("subCategory")) {
            Gson gson = new Gson();
            JsonElement element = gson.toJsonTree(data.getSerializableExtra("subCategory"));
            requestData.add("subCategory", element);
        }

        if (data.hasExtra("restrictions")) {

            try {
                restrictionList = (ArrayList<FilterObj>) data.getSerializableExtra("restrictions");
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < restrictionList.size(); i++) {
                    // Restriction names map to fixed codes 0 to 4, and a name not listed adds
                    // nothing. Example: Vegetariano and Com acessibilidade give the array [1,4].
                    switch (restrictionList.get(i).getName()) {
                        case "Vegano":
                            jsonArray.add(0);
                            break;
                        case "Vegetariano":
                            jsonArray.add(1);
                            break;
                        case "Sem gl\u00fatem":
                            jsonArray.add(2);
                            break;
                        case "Com brinquedoteca":
                            jsonArray.add(3);
                            break;
                        case "Com acessibilidade":
                            jsonArray.add(4);
                            break;
                    }
                }
                System.out.println(jsonArray);

                requestData.add("restrictions", jsonArray);
            } catch (Exception e) {
                Log.e("barpass", e.toString());
            }

        }

        if (data.hasExtra("subCategoryBar")) {

            try {

                subCategoryItensList = (ArrayList<String>) data.getSerializableExtra("subCategoryBar");
                JsonArray jsonArray = new JsonArray();

                for (int i = 0; i < subCategoryItensList.size(); i++) {
                    // Each bar subcategory name is converted to its code with
                    // catSubBarCategoryEnum, keeping the list order.
                    jsonArray.add(BarpassConstantUtils.catSubBarCategoryEnum(subCategoryItensList.get(i)));
                }
                requestData.add("subCategoryBar", jsonArray);
            } catch (Exception e) {
                Log.e("barpass", e.toString());
            }

        }

        if (data.hasExtra("subCategoryRestaurant")) {

            try {
                subCategoryRestaurantList = (ArrayList<String>) data.getSerializableExtra("subCategoryRestaurant");
                JsonArray jsonArray = new JsonArray();
                for (int i = 0; i < subCategoryRestaurantList.size(); i++) {
                    // Restaurant subcategory names are converted the same way with
                    // catSubCatRestaurantEnum.
                    jsonArray.add(BarpassConstantUtils.catSubCatRestaurantEnum(subCategoryRestaurantList.get(i)));
                }
                requestData.add("subCategoryRestaurant", jsonArray);
            } catch (Exception e) {

                Log.e("barpass", e.toString());
            }
        }
        // Sends the finished body; the reply replaces both lists.
        filterAppWithIntentResults(requestData);

    }

    /**
     * Sends a filter body and shows the reply. An empty reply shows a long, centred message and
     * still sets a new empty adapter, while the preset loaders keep the old one. Errors are only
     * logged and leave the list cleared.
     */
    private void filterAppWithIntentResults(JsonObject data) {
        this.data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();
        RequestService.getEstablishmentFiltred(getContext(), data, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                if (!isAdded()) {
                    return;
                } else {
                    List<Establishment> establishmentList = new Core().fromJsonList(response.getAsJsonArray("data"), Establishment.class);
                    if (establishmentList.size() <= 0) {
                        Toast toast = Toast.makeText(getContext(), "N\u00e3o h\u00e1 dados para serem exibidos", Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    } else {
                        for (int i = 0; i < establishmentList.size(); i++) {
                            establishmentList.get(i).setUserAddress(userAddress);
                            if (establishmentList.get(i).getPhoto().size() == 0) {
                                stringList = new ArrayList<>();
                                stringList.add("http://images.example/Content/images/default.png");
                                establishmentList.get(i).setPhoto(stringList);
                            }
                        }
                    }
                    ProcurarFragment.this.data.addAll(establishmentList);
                    dataCopy.addAll(establishmentList);
                    adapter = new CoreListAdapter(getContext(), ProcurarFragment.this.data, BarpassConstantUtils.BAR_TYPE_NORMAL);
                    ProcurarFragment.this.lista.setAdapter(adapter);
                    lista.getRecycledViewPool().clear();
                    adapter.notifyDataSetChanged();

                }

            }

            @Override
            public void onError(JsonObject error) {
                Log.e(BarpassConstantUtils.TAG, "error: " + error.toString());
            }
        });
    }

    /**
     * Rebuilds data from dataCopy by a case-insensitive substring match, without any request, and
     * never changes dataCopy. An empty string restores every result. Names are read without a null
     * check. Example: with dataCopy holding Bar Azul and Boteco, typing AZ becomes az and keeps
     * Bar Azul, plus Boteco only if one of its addresses contains az.
     */
    private void filtrarLista(String charText) {

        data.clear();


        if (charText.isEmpty()) {
            data.addAll(dataCopy);
        } else {
            String text = charText.toLowerCase();
            for (Establishment e : dataCopy) {
                // Matches if the text is found, ignoring case, in the name or the full address.
                // The address fields may be null and are checked first.
                if (e.getName().toLowerCase().contains(text.toLowerCase()) ||
                        (e.getFullAddress() != null && e.getFullAddress().toLowerCase().contains(text.toLowerCase()))
                        || (e.getMaddressEstablishment() != null && e.getMaddressEstablishment().toLowerCase().contains(text.toLowerCase()))) {
                    data.add(e);
                }

            }
        }
        // Notifies the adapter that was set last, which was built on data.
        adapter.notifyDataSetChanged();

    }

    /**
     * Fetches the address for the stored coordinates and keeps it in userAddress, which the
     * loaders attach to each establishment; it then loads the full list. An error shows a dialog
     * with the reply's message.
     */
    private void getUserAddress() {
        RequestService.getUserAddres(getActivity(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject response) {
                // The data object is turned back into a string and parsed into UserAddress by
                // Gson.
                userAddress = new Gson().fromJson(String.valueOf(response.get("data").getAsJsonObject()), UserAddress.class);
                fillListEstablishment();
            }

            @Override
            public void onError(JsonObject error) {
                Core.getDialog(getContext(), error.get("message").getAsString()).show();
            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }



}
