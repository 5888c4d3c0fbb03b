/*
 * Stores Auth and User records as Gson JSON strings in one private preferences file; every write
 * goes through the single editor made in the constructor and commits at once.
 */
package com.elrilin.barpassclub.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.elrilin.barpassclub.model.User;

public class SessionManager {

    SharedPreferences pref;
    SharedPreferences.Editor editor;
    private final Context _context;
    int PRIVATE_MODE = Context.MODE_PRIVATE;

    private static final String PREF_NAME = "user";
    private static final String AUTH = "auth";
    private static final String USUARIO = "usuario";

    private final Gson gson;


    public SessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
        gson = new Gson();
    }

    public void createLoginSession(Auth auth) {
        String json = gson.toJson(auth);
        editor.putString(AUTH, json);
        editor.commit();
    }

    public boolean checkLogin() {

        // Default "" makes this true only after createLoginSession has stored a value, and false
        // again after logoutUser clears it.
        String json = pref.getString(AUTH, "");
        return !json.isEmpty();
    }

    public Auth getAuth() {
        // Default "{}" makes this return an empty Auth with null or 0 fields, rather than null,
        // when nothing is stored.
        String json = pref.getString(AUTH, "{}");
        return gson.fromJson(json, Auth.class);
    }

    public void saveUsuario(User usuario) {
        String json = gson.toJson(usuario);
        editor.putString(USUARIO, json);
        editor.commit();
    }

    public User getUsuario() {
        String json = pref.getString(USUARIO, "{}");
        return gson.fromJson(json, User.class);
    }

    public void logoutUser() {
        // Clears every key in the file, both auth and usuario, and commit writes synchronously.
        editor.clear();
        editor.commit();
    }

}
