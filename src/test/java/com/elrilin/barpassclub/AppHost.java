package com.elrilin.barpassclub;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.location.Location;
import android.location.LocationManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.elrilin.barpassclub.model.User;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.robolectric.Shadows.shadowOf;

/**
 * Plays Android's part around the app under Robolectric: starts the manifest's content providers,
 * launches activities and follows the ones the app starts, answers permission prompts as a user
 * who allows them, and lets the main looper and the network replies settle.
 */
public final class AppHost {

    /**
     * Together with nanoTime in signIn, this makes each registered e-mail unique.
     */
    private static final AtomicInteger accounts = new AtomicInteger();
    /**
     * Weak keys let destroyed activities be collected. Only activities launched here have
     * controllers, so follow destroys only those.
     */
    private static final Map<Activity, ActivityController<? extends Activity>> controllers =
            new WeakHashMap<>();

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Android creates the manifest's providers before the app's first activity. */
    public static void startProviders() throws Exception {
        // GET_PROVIDERS fills info.providers from the manifest; it is null when none are declared.
        PackageInfo info = app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) {
            return;
        }
        for (ProviderInfo provider : info.providers) {
            // provider.name must be a fully qualified class. asSubclass throws if it is not a
            // ContentProvider.
            Robolectric.setupContentProvider(
                    Class.forName(provider.name).asSubclass(android.content.ContentProvider.class),
                    provider.authority);
        }
    }

    public static Intent launcherIntent() {
        return app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
    }

    /** Creates, starts and resumes the activity the intent names, then lets it settle. */
    public static Activity launch(Intent intent) throws Exception {
        // The intent must name an explicit component. For an implicit intent getComponent is null
        // and this throws.
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(type, intent).setup();
        Activity activity = controller.get();
        controllers.put(activity, controller);
        // Gives startup work posted to the looper, permission prompts included, time to run.
        settle(activity, 1500);
        return activity;
    }

    /**
     * Starts the activity that the given one asked for last, as Android would, and destroys the
     * given one if it has finished; null if it asked for none.
     */
    public static Activity follow(Activity from) throws Exception {
        // This takes the intent off the queue, so a second call moves on to the next one.
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || next.getComponent() == null) {
            return null;
        }
        Activity activity = launch(next);
        // An activity that did not finish stays as it is, like the screen below in the back stack.
        if (from.isFinishing() && controllers.containsKey(from)) {
            controllers.remove(from).pause().stop().destroy();
        }
        return activity;
    }

    /** Runs the main looper for the given time, answering permission prompts with "allow". */
    public static void settle(Activity activity, long millis) throws Exception {
        // Wall-clock time, not looper time, because replies from background threads need real time
        // to arrive.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (activity != null) {
                allowPermissions(activity);
            }
            // The sleep gives real time to background threads that post back to the main looper.
            Thread.sleep(20);
        }
        // A last idle runs whatever was posted during the final sleep.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most the given time. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            // Checked after the condition, so a condition that already holds returns true even
            // when no time is allowed.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }

    /**
     * Answers the permission prompt on screen with "allow", as Android delivers it: to the
     * request that opened the prompt (a second request made while it is open was already
     * answered empty by the framework).
     */
    private static void allowPermissions(Activity activity) {
        ShadowActivity shadow = shadowOf(activity);
        // Peeked first so an ordinary startActivityForResult stays queued for the test.
        ShadowActivity.IntentForResult prompt = shadow.peekNextStartedActivityForResult();
        if (prompt == null
                || !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(prompt.intent.getAction())) {
            return;
        }
        // Taken off the queue so the same prompt is not answered again on the next settle pass.
        shadow.getNextStartedActivityForResult();
        String[] names =
                prompt.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        // Granted before dispatch so a permission check in the result handler already sees them.
        shadowOf(app()).grantPermissions(names);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[names.length]);
        // This is the string Activity uses for permission requests, so the result reaches
        // onRequestPermissionsResult rather than onActivityResult.
        shadow.internalCallDispatchActivityResult("@android:requestPermissions:",
                prompt.requestCode, Activity.RESULT_OK, answer);
    }

    /** Every window on screen, the activity's and each open dialog's, bottom first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            // isShown leaves out windows that are still registered but hidden or dismissed.
            if (root != null && root.isShown()) {
                roots.add(root);
            }
        }
        return roots;
    }

    /** The texts a user sees in a window, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, as on screen.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            } else if (hint != null && hint.length() > 0) {
                out.append('[').append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** A PNG of one window, drawn as the screen shows it. */
    public static void png(View root, File file) throws Exception {
        // At least 1 by 1, because createBitmap throws on a zero size, as before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1),
                Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // If the folder cannot be created, the stream below throws.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Registers a new account with the backend replacement through the app's own RequestService
     * and stores its session (tokens, then the profile from GetInfo), as RegisterActivity does.
     * Returns the account's e-mail.
     */
    public static String signIn() throws Exception {
        // Started first because Config.URL_PATH points at it.
        backend.BackendServer.start();
        final String email = "user" + System.nanoTime() + accounts.incrementAndGet() + "@test.example";
        User user = new User();
        user.setFullName("Teste Usuario");
        user.setEmail(email);
        user.setPassword("segredo1");
        user.setGender("Feminino");
        final SessionManager session = new SessionManager(app());
        // A one-slot array lets the anonymous callbacks set it. It is filled only once GetInfo
        // succeeds.
        final JsonObject[] answer = new JsonObject[1];
        RequestService.register(app(), user, new RequestComponent.CallbackDefault() {
            @Override
            public void onSuccess(JsonObject json) {
                JsonObject data = json.getAsJsonObject("data");
                Auth auth = new Auth();
                auth.setToken(data.get("access_token").getAsString());
                auth.setRefreshToken(data.get("refresh_token").getAsString());
                // The tokens are stored before GetInfo is sent, as in RegisterActivity.
                session.createLoginSession(auth);
                RequestService.getInfo(app(), new RequestComponent.CallbackError() {
                    @Override
                    public void onSuccess(JsonObject info) {
                        answer[0] = info;
                    }

                    @Override
                    public void onError(JsonObject json) {
                    }
                });
            }

            @Override
            public void onError() {
            }
        });
        // The error callbacks leave answer empty, so a failed registration shows up as this
        // timeout and not as an exception.
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer[0] != null;
            }
        }, 10000)) {
            throw new AssertionError("no session for " + email);
        }
        // The profile replaces the session, so the tokens are copied back onto it before it is
        // stored.
        Auth auth = new Gson().fromJson(answer[0].get("data"), Auth.class);
        auth.setToken(session.getAuth().getToken());
        auth.setRefreshToken(session.getAuth().getRefreshToken());
        session.createLoginSession(auth);
        return email;
    }

    /** Location allowed, the GPS on, and the device last seen at the given place. */
    public static void at(double latitude, double longitude) {
        shadowOf(app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Enabled as well, since an app may check isProviderEnabled before reading the location.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The current time, so the fix is never older than the test.
        location.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** What every window on screen shows, the activity's and each open dialog's. */
    public static String screenText() {
        StringBuilder out = new StringBuilder();
        for (View root : windows()) {
            out.append(texts(root));
        }
        return out.toString();
    }

    /** A tap; the looper then runs, so that the next tap is not debounced. */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the activity to start another one, then starts it as Android would. */
    public static Activity next(final Activity from) throws Exception {
        if (!waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only peeked, which leaves the intent for follow to take.
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        }, 10000)) {
            throw new AssertionError("nothing started from " + from);
        }
        return follow(from);
    }

    /** The dialog opened last. */
    public static com.afollestad.materialdialogs.MaterialDialog dialog() {
        // null when no dialog was shown, and a ClassCastException if the latest dialog is not a
        // MaterialDialog.
        return (com.afollestad.materialdialogs.MaterialDialog)
                org.robolectric.shadows.ShadowDialog.getLatestDialog();
    }
}
