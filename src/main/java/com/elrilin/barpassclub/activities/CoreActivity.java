/*
 * Hosts the app's main screen: a view pager of tabs driven by a bottom navigation bar, with the
 * status bar made see-through so content can draw beneath it. On creation it sets up the window
 * and layout, hides the BarPass icon, may open the tutorial, refreshes the user's profile from the
 * server and registers the push-notification id. Tab selection is gated by the subscription type
 * held in the session, so restricted users get a premium banner instead of the Favoritos or
 * BarPass tab. The pager's adapter is built only once fine location permission is held, either in
 * onCreate or later in onRequestPermissionsResult. onResume repeats the permission, GPS and
 * profile checks each time the screen returns.
 */
package com.elrilin.barpassclub.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.adapters.CoreAdapter;
import com.elrilin.barpassclub.components.NonSwipeableViewPager;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.BarpassConstantUtils;
import com.elrilin.barpassclub.utils.Core;
import com.elrilin.barpassclub.utils.SharedPreferencesHelper;
import com.onesignal.OneSignal;

public class CoreActivity extends BaseActivity {

    /**
     * Filled by CoreActivity_ViewBinding when ButterKnife.bind runs in onCreate, so these three
     * views are null before that call.
     */
    @BindView(R.id.bnve) BottomNavigationViewEx bottonNavigation;
    @BindView(R.id.view_pager) NonSwipeableViewPager viewPager;
    @BindView(R.id.iconBarpass) ImageView iconBarPass;
    private Auth auth;
    Animation scale_to_big;
    Animation scale_to_fade;
    /**
     * True while the BarPass icon is hidden, so the fade animation is not replayed each time
     * another tab is picked.
     */
    public boolean faded = false;

    /**
     * Sets the given bits in the flags of the window's layout params when on is true, and clears
     * them with AND-NOT when it is false; for example, flags 0b0110 with bits 0b0100 and on false
     * gives 0b0010.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // LAYOUT_FULLSCREEN lets the content draw under the status bar, and LAYOUT_STABLE keeps
        // the insets the same when system bars show or hide.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        //Open status bar for system layout for api less than 21
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, true);
        }

        //Open status bar for system layout for api bigger or equal than 21
        if (Build.VERSION.SDK_INT >= 21) {
            setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
            // setStatusBarColor exists only from API 21, which is why this call sits inside the
            // version check.
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }

        // The layout must be set before ButterKnife.bind, because the binding looks up R.id.bnve,
        // R.id.view_pager and R.id.iconBarpass in it.
        setContentView(R.layout.activity_core);

        ButterKnife.bind(this);

        // Both animations must be loaded before fadeBottomNavigationIcon runs, since it starts
        // scale_to_fade at once.
        scale_to_big = AnimationUtils.loadAnimation(this, R.anim.scale_to_big);
        scale_to_fade = AnimationUtils.loadAnimation(this, R.anim.scale_to_fade);
        //inicia os icones sem cor
        fadeBottomNavigationIcon();
        checkFirstAccess();
        // getInfo runs again from onResume, so on first launch the profile request is sent twice.
        getInfo();

        OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
            @Override
            public void idsAvailable(String userId, String registrationId) {

                // Registers this device's push-notification user id with the server; the true flag
                // picks registration rather than removal.
                registerDevice(userId, true);
            }
        });

        //configurações/animações para a bottom nav
        bottonNavigation.enableShiftingMode(false);
        bottonNavigation.enableItemShiftingMode(false);
        bottonNavigation.enableAnimation(false);
        bottonNavigation.setTextVisibility(true);

        // Ties the navigation items to the pager pages, so selecting an item moves the pager.
        bottonNavigation.setupWithViewPager(viewPager);
        bottonNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                //define a cor da status bar
                if (item.getTitle().equals("Home")) {
                    // Home is the only tab that gets the solid status bar colour; the tabs below
                    // set it transparent.
                    tintDefaultStatusBar();
                }
                //tab de favoritos, exige assinatura, checa se o gps está habilitado e muda a cor da status bar
                if (item.getTitle().equals("Favoritos")) {
                    // Returning false keeps the tab from becoming the selected item, so a
                    // restricted user stays on the current tab and sees the banner.
                    if (checkSignatureFree()) {
                        Core.callPremiumBanner(CoreActivity.this);
                        return false;
                    } else {
                        checkForGpsPermission();
                        checkIfGpsIsActive();
                        tintTransparentStatusBar();
                    }
                }
                //abre a tela de menu do perfil
                if (item.getTitle().equals("Perfil")) {
                    // Perfil is not a pager page; it opens a separate activity and returns false
                    // so the bar's selection does not move.
                    Intent profileActivity = new Intent(CoreActivity.this, ProfileMenuActivity.class);
                    startActivity(profileActivity);
                    return false;
                }
                //Tab de ativação do barpass, muda a cor da status bar para transparente e exibe o item no bottom nav
                if (item.getTitle().equals("BarPass")) {
                    if (checkSignatureFree()) {
                        Core.callPremiumBanner(CoreActivity.this);
                        return false;
                    } else {
                        tintTransparentStatusBar();
                        showBottomNavIcon();
                    }
                } else {
                    //caso não esteja no tab correto mantem o icone do bar pass sem cor;
                    if (!faded) {
                        fadeBottomNavigationIcon();
                    }
                }

                //Tab de busca, checa se o gps está habilitado e muda a cor da status bar
                if (item.getTitle().equals("Buscar")) {
                    checkForGpsPermission();
                    checkIfGpsIsActive();
                    tintTransparentStatusBar();
                }

                // True lets the bar mark the item as selected.
                return true;
            }
        });

        // Without permission the adapter is deferred. It is built in onRequestPermissionsResult
        // when either location request is granted.
        int hasFineLocationPermission = ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION);
        if (hasFineLocationPermission == PackageManager.PERMISSION_GRANTED) {
            CoreAdapter coreAdapter = new CoreAdapter(getSupportFragmentManager(), this,
                    sessionManager.getAuth().getmId() );
            viewPager.setAdapter(coreAdapter);
        }else{
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_FINE_LOCATION},MY_PERMISSIONS_REQUEST_LOCATION );
        }
    }

    /**
     * register picks between registering and removing the id; both outcomes only log the server's
     * "message" field.
     */
    private void registerDevice(String deviceId, boolean register){
    RequestService.registerUnregisterDeviceId(this, deviceId, register, new RequestComponent.CallbackError() {
        @Override
        public void onSuccess(JsonObject message) {
            Log.d("barpass", "Message" +message.get("message").toString());
        }

        @Override
        public void onError(JsonObject message) {
            Log.e("barpass", "Message" +message.get("message").toString());
        }
    });
}

    /**
     * A missing "firstAccess" extra counts as false, so the tutorial opens only when the caller
     * set it to true.
     */
    private void checkFirstAccess() {

        boolean firstAccess = false;

        Intent intent = getIntent();
        if (intent.hasExtra("firstAccess")) {
            firstAccess = intent.getBooleanExtra("firstAccess", false);
        }
        showTutorial(firstAccess);
    }

    private void showTutorial(Boolean firstAccess) {
        if (firstAccess){
            Intent tutorial = new Intent(CoreActivity.this, TutorialActivity.class);
            startActivity(tutorial);
        }
    }

    //retorna true se o usuário não tem acesso às áreas de assinante
    private boolean checkSignatureFree() {
        // Also copies a non-empty user id into the shared BarpassConstantUtils.id as a side
        // effect.
        Auth auth = sessionManager.getAuth();

        if (auth.getmId() != null  && !auth.getmId().isEmpty()) {
            BarpassConstantUtils.id = auth.getmId();
        }
        // Only FREE_RESTRICTION blocks among the known types; PREMIUM, CONVENIADO and FREE allow
        // access. A null type or any other value also returns true, so for example a type of 7
        // that matches no constant is treated as restricted.
        if (auth.getTypeSignature() != null) {
            if (auth.getTypeSignature().intValue() == BarpassConstantUtils.PREMIUM) {
                return false;
            } else if (auth.getTypeSignature().intValue() == BarpassConstantUtils.CONVENIADO) {
                return false;
            } else if (auth.getTypeSignature().intValue() == BarpassConstantUtils.FREE_RESTRICTION){
                return true;
            } else if (auth.getTypeSignature().intValue() == BarpassConstantUtils.FREE){
                return false;
            }
        }

        return true;
    }

    //muda a status bar para totalmente transparente
    private void tintTransparentStatusBar(){
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }
    //muda a status bar para a cor padrão
    private void tintDefaultStatusBar(){
        if (Build.VERSION.SDK_INT >= 21) {
            // Uses the colour resource statusColor, the solid colour shown on the Home tab.
            getWindow().setStatusBarColor(getResources().getColor(R.color.statusColor));
        }
    }

    private void showBottomNavIcon(){
        // The animation is started before the visibility change, so it runs while the icon becomes
        // visible.
        iconBarPass.startAnimation(scale_to_big);
        iconBarPass.setVisibility(View.VISIBLE);
        faded = false;
    }

    private void fadeBottomNavigationIcon(){
        iconBarPass.startAnimation(scale_to_fade);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        iconBarPass.setVisibility(View.INVISIBLE);
        faded = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the location settings
        // opened by the GPS dialog, so the state is checked again.
        checkForGpsPermission();
        checkIfGpsIsActive();
       getInfo();
    }

    private void getInfo(){

        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject data) {

                // Builds a new Auth from the "data" object in the response; the stored tokens are
                // copied onto it before saving, so replacing the session keeps the current token
                // and refresh token.
                Auth a = new Gson().fromJson(String.valueOf(data.get("data").getAsJsonObject()), Auth.class);

                a.setToken(sessionManager.getAuth().getToken());
                a.setRefreshToken(sessionManager.getAuth().getRefreshToken());
                sessionManager.createLoginSession(a);
                auth = sessionManager.getAuth();

                // The loading indicator is dismissed on success and on error alike.
                loading.dismiss();
                  // The expired-subscription banner is shown at most once while the EXPIRED_SHOWED
                  // preference stays true; nothing in this class clears it.
                  if(a.getExpirationSignature() && !SharedPreferencesHelper.getBoolean(CoreActivity.this, "EXPIRED_SHOWED", false) ){
                      Core.callExpiredPremiumBanner(CoreActivity.this, CoreActivity.this);
                      SharedPreferencesHelper.setBoolean(CoreActivity.this,"EXPIRED_SHOWED", true);
                  }

            }

            @Override
            public void onError(JsonObject message) {
                loading.dismiss();
            }
        });
    }

    private void checkForGpsPermission() {
      // Asks only when permission is missing; the answer comes back in onRequestPermissionsResult
      // with code RQ_PERMISSIONS_LOCATION.
      if (ActivityCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        askForLocationPermission();
      }
    }

    private void askForLocationPermission() {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RQ_PERMISSIONS_LOCATION);
      }
    }

    private void checkIfGpsIsActive() {
       final LocationManager manager = (LocationManager) getSystemService( Context.LOCATION_SERVICE );

      // The dialog appears on each call while the GPS provider is off, so it can show again on
      // every onResume and on every Buscar or Favoritos selection.
      if ( !manager.isProviderEnabled( LocationManager.GPS_PROVIDER ) ) {
          new MaterialDialog.Builder(this)
                  .title(R.string.app_name)
                  .content("GPS Desativado")
                  .positiveText("Ativar")
                  .autoDismiss(true)
                  .negativeText("Cancelar")
                  .onPositive(new MaterialDialog.SingleButtonCallback() {
                      @Override
                      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                          // Opens the system location settings; after the user returns, onResume
                          // checks the GPS again.
                          Intent gpsOptionsIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                          startActivity(gpsOptionsIntent);
                      }
                  })
                  .onNegative(new MaterialDialog.SingleButtonCallback() {
                      @Override
                      public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                          Toast.makeText(getBaseContext(),"Por favor ative o GPS para que seja possível listar estabelecimentos",Toast.LENGTH_SHORT).show();
                      }
                  })
                  .show();
      }
  }

    /**
     * Opens the tutorial with no first-access check, the same as showTutorial(true).
     */
    private void showTutorial(){
        Intent tutorial = new Intent(CoreActivity.this, TutorialActivity.class);
        startActivity(tutorial);
    }

    @Override
    public void onBackPressed() {
        // Jumps to the first tab instead of leaving; super is not called, so the back key never
        // closes this activity.
        bottonNavigation.setCurrentItem(0);
    }

    public void forceCrash() {
        // Throws on every call, so any caller ends with this RuntimeException unless it catches
        // it.
        throw new RuntimeException("This is a crash");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    /**
     * Code of the first permission request from onCreate; only a denial under this code shows the
     * re-ask dialog.
     */
    public static final int MY_PERMISSIONS_REQUEST_LOCATION = 99;
    /**
     * Code of the requests from checkForGpsPermission; a grant under it still builds the adapter.
     */
    private final static int RQ_PERMISSIONS_LOCATION = 1;

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Hands the answers to requests made by the tabs' fragments on to them.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Both codes fall through to the same handling; requestCode is only checked again in
            // the denial branch.
            case RQ_PERMISSIONS_LOCATION:
            case MY_PERMISSIONS_REQUEST_LOCATION: {
                // An empty grantResults, as when the request is interrupted, counts as not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    int hasFineLocationPermission = ContextCompat.checkSelfPermission(CoreActivity.this,Manifest.permission.ACCESS_FINE_LOCATION);
                    if (hasFineLocationPermission == PackageManager.PERMISSION_GRANTED) {
                        // Builds the adapter with the current session's user id, then selects the
                        // first tab so the pager opens on its first page.
                        CoreAdapter coreAdapter = new CoreAdapter(getSupportFragmentManager(), this,
                                sessionManager.getAuth().getmId() );
                        viewPager.setAdapter(coreAdapter);
                        bottonNavigation.setCurrentItem(0);
                    }

                }else if (requestCode == MY_PERMISSIONS_REQUEST_LOCATION) {
                    Log.i("denied","denied");
                    // On denial the user can ask again, which re-enters this handler, or cancel,
                    // which closes the activity. A denied or interrupted request from onResume
                    // (RQ_PERMISSIONS_LOCATION) shows nothing; this dialog belongs to the first one.
                    MaterialDialog materialDialog = Core.getDialogQuestion(CoreActivity.this,
                            "Necessário permissão para acesso a sua localização!! por favor habilite.",
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Asks again with the first request's code, so another denial
                                    // shows this dialog again.
                                    ActivityCompat.requestPermissions(CoreActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, MY_PERMISSIONS_REQUEST_LOCATION);
                                }
                            },
                            new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    // Cancelling closes the activity, because its tabs are never
                                    // set up without location permission.
                                    finish();
                                }
                            }
                            ,  "Abrir configurações", "Cancelar");


                    materialDialog.show();
                }
            }
        }
    }

}
