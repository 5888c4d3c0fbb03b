/*
 * Shows the user's favourite establishments in a list. Work runs as a chain of steps, and each
 * step starts only from the success callback of the one before it. First onCreateView binds the
 * views and attaches the adapter. Then getLocation reads the last known position and stores it
 * through Core. Next getUserAddress asks the server for the matching address, and
 * fillListEstablishment asks for the favourites at that position. Each favourite is given that
 * address, and the list is then filled. The list `data` is shared with the adapter: it is cleared
 * and refilled in place, and each change is followed by notifyDataSetChanged.
 */
package com.elrilin.barpassclub.fragments;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.adapters.CoreListAdapter;
import com.elrilin.barpassclub.model.Establishment;
import com.elrilin.barpassclub.model.EstablishmentPosition;
import com.elrilin.barpassclub.model.UserAddress;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;

import java.util.ArrayList;
import java.util.List;

public class FavoritosFragment extends Fragment {

    /**
     * Package-private so FavoritosFragment_ViewBinding can assign it; it is null until
     * ButterKnife.bind runs in onCreateView.
     */
    RecyclerView lista;

    TextView tvNoFavoritos;

    private Location mLastLocation;
    private UserAddress userAddress;
    /**
     * Handed to the adapter in onCreateView and only ever cleared or appended to, never replaced,
     * so the adapter and this fragment see the same items.
     */
    private List<Establishment> data = new ArrayList<>();
    /**
     * Receives exactly the same items as data on every load and is cleared alongside it.
     */
    private List<Establishment> dataCopy = new ArrayList<>();
    private CoreListAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Replaced with a fresh list for each establishment that needs the default photo, so no two
     * establishments share one photo list.
     */
    private List<String> stringList = new ArrayList<>();


    public FavoritosFragment() {
        // Required empty public constructor
    }

    /**
     * Creates the fragment with an empty argument bundle; the fragment reads no arguments.
     */
    public static FavoritosFragment newInstance() {
        FavoritosFragment fragment = new FavoritosFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Holds the binding returned by ButterKnife.bind, whose unbind() clears lista and
     * tvNoFavoritos.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View lay = inflater.inflate(R.layout.fragment_favoritos, container, false);
        // Must run before lista is touched below, because binding is what assigns lista and
        // tvNoFavoritos.
        unbinder = ButterKnife.bind(this, lay);

        // The adapter is created before the location chain starts, because fillListEstablishment
        // calls notifyDataSetChanged on it.
        adapter = new CoreListAdapter(getContext(), data, BarpassConstantUtils.BAR_TYPE_FAV);
        layoutManager = new LinearLayoutManager(getContext());
        lista.setLayoutManager(layoutManager);
        lista.setHasFixedSize(true);
        lista.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Starts the chain location → address → favourites; until it completes, the list shows
        // whatever data holds, which is empty on first creation.
        getLocation();

        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.statusColor));
        }
        return lay;
    }

    private void getLocation() {

        FusedLocationProviderClient mFusedLocationClient =
                LocationServices.getFusedLocationProviderClient(getActivity());

        // Stops only when neither fine nor coarse location is granted; one of the two is enough to
        // continue. No permission is requested here, so the list stays empty and a toast is shown.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(getContext(), "Erro ao ler GPS", Toast.LENGTH_SHORT).show();
            return;
        }

        // Registering with the activity ties the listener to that activity's lifecycle, so the
        // Tasks API drops it when the activity stops.
        mFusedLocationClient.getLastLocation().addOnCompleteListener(getActivity(), new OnCompleteListener<Location>() {
            @Override
            public void onComplete(Task<Location> task) {
                // The result is null when the device has no last known location; in that case only
                // a log line is written and no address or favourites are requested.
                if (task.isSuccessful() && task.getResult() != null) {
                    mLastLocation = task.getResult();
                    // The coordinates are saved through Core because the later steps read them
                    // back from there rather than from mLastLocation.
                    Core.setLatitude(mLastLocation.getLatitude(), getActivity());
                    Core.setLongitude(mLastLocation.getLongitude(), getActivity());
                    getUserAddress();
                } else {
                    Log.d("devdebug", "Erro no gps");
                }
            }
        });
    }

    /**
     * Asks the server for the address at the stored coordinates and, on success, continues to the
     * favourites request. On error, the server's "message" text is shown in a dialog.
     */
    private void getUserAddress() {

        RequestService.getUserAddres(getActivity(), Core.getLatitude(getContext()), Core.getLongitude(getContext()), new RequestComponent.CallbackError() {

            @Override
            public void onSuccess(JsonObject js) {
                // A reply that arrives after the fragment is detached has no context to go on with.
                if (!isAdded()) {
                    return;
                }
                // Parses the "data" object into userAddress before fillListEstablishment runs,
                // because every loaded establishment is given this address.
                userAddress = new Gson().fromJson(String.valueOf(js.get("data").getAsJsonObject()), UserAddress.class);
                fillListEstablishment();
            }

            @Override
            public void onError(JsonObject js) {
                if (!isAdded()) {
                    return;
                }
                Core.getDialog(getContext(), js.get("message").getAsString()).show();
            }

        });
    }

    /**
     * Loads the favourites near the stored coordinates into data and dataCopy. It also shows or
     * hides the "no favourites" text depending on whether the reply is empty.
     */
    private void fillListEstablishment() {
        EstablishmentPosition position = new EstablishmentPosition();
        position.setLatitude(Core.getLatitude(getContext()));
        position.setLongitude(Core.getLongitude(getContext()));

        // Clearing both lists before the request means a repeated call replaces the favourites
        // instead of appending duplicates.
        data.clear();
        dataCopy.clear();
        adapter.notifyDataSetChanged();

        RequestService.getAllFavorites(getContext(), position, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject js) {
                List<Establishment> temp = new Core().fromJsonList(js.getAsJsonArray("data"), Establishment.class);

                // An empty "data" array shows the no-favourites text. INVISIBLE hides it but still
                // keeps its space in the layout.
                if (temp.size() <= 0) {
                    tvNoFavoritos.setVisibility(View.VISIBLE);
                } else {
                    tvNoFavoritos.setVisibility(View.INVISIBLE);
                }

                for (int i = 0; i < temp.size(); i++) {
                    temp.get(i).setUserAddress(userAddress);
                    // Only a photo list that is present but empty gets the default image. A null
                    // list is left as null, and for example a list of two URLs is left unchanged,
                    // while [] becomes a one-element list.
                    if (temp.get(i).getPhoto() != null && temp.get(i).getPhoto().size() == 0) {
                        stringList = new ArrayList<>();
                        stringList.add("http://api.app.example/Content/images/default.png");
                        temp.get(i).setPhoto(stringList);
                    }
                }

                // The same parsed objects go into both lists, so a change made to an establishment
                // is seen through both.
                data.addAll(temp);
                dataCopy.addAll(temp);

                adapter.notifyDataSetChanged();
            }

            // Errors are ignored: the list stays empty from the earlier clear, and the
            // no-favourites text keeps its previous visibility.
            @Override
            public void onError(JsonObject js) {
            }
        });
    }

    public void onButtonPressed(Uri uri) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("ErrorDebug", "resume");

    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
