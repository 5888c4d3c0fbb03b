/*
 * The app's entry screen: with a stored session it jumps straight to the home screen; otherwise it
 * signs in by e-mail and password or through Facebook. Both paths end in login, which trades the
 * credentials for tokens and stores them. getInfo then loads the profile into the session and
 * opens CoreActivity in a cleared task. Facebook users whose id the server does not know go to
 * RegisterActivity instead. loading is shown when the server requests start and is dismissed on
 * every path that ends the chain.
 */
package com.elrilin.barpassclub.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.basgeekball.awesomevalidation.ValidationStyle;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elrilin.barpassclub.R;
import com.elrilin.barpassclub.model.User;
import com.elrilin.barpassclub.services.RequestService;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.utils.Core;

import org.json.JSONObject;

import java.util.Arrays;

/**
 * The launcher. With a stored session it goes straight home; otherwise it signs in with e-mail and
 * password or with Facebook, stores the tokens, loads the profile and opens the home screen.
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtSenha)
    EditText edtSenha;

    /**
     * Holds the two required-field rules; it is built in onCreate and checked when Entrar is
     * pressed.
     */
    private AwesomeValidation mAwesomeValidation;
    /**
     * Receives the Facebook login result, but only through the forwarding in onActivityResult.
     */
    private CallbackManager callbackManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returns before setContentView and binding, so on this path the views, the validation and
        // callbackManager are never created.
        if (sessionManager.checkLogin()) {
            goHome();
            return;
        }
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        mAwesomeValidation = new AwesomeValidation(ValidationStyle.BASIC);
        // The pattern needs at least one non-blank character somewhere, so a field holding only
        // spaces fails, while " a" passes.
        mAwesomeValidation.addValidation(edtEmail, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));
        mAwesomeValidation.addValidation(edtSenha, "(?m)^\\s*\\S+[\\s\\S]*$", getString(R.string.campo_required));

        callbackManager = CallbackManager.Factory.create();
    }

    @OnClick({R.id.btnEntrar, R.id.btnFacebook, R.id.txtCriarConta, R.id.txtEsqueciSenha})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnEntrar:
                if (mAwesomeValidation.validate()) {
                    // Validation only proves that the fields are not blank; the e-mail format is
                    // checked separately, and an invalid address stops here before any request.
                    if (!Core.isValidEmail(edtEmail.getText().toString()))
                        Core.getDialog(this, "E-mail inválido").show();
                    else {
                        User user = new User();
                        // The e-mail is sent in lower case, whatever case was typed; the password
                        // is sent exactly as typed.
                        user.setEmail(edtEmail.getText().toString().toLowerCase());
                        user.setPassword(edtSenha.getText().toString());
                        login(user);
                    }
                }
                break;
            case R.id.btnFacebook:
                loginFacebook();
                break;
            case R.id.txtCriarConta:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.txtEsqueciSenha:
                startActivity(new Intent(this, ForgotPasswordActivity.class));
                break;
        }
    }

    /**
     * Signs in through Facebook's SDK; the profile's id, name and e-mail make the User.
     */
    private void loginFacebook() {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult result) {
                // The access token alone does not give the profile; a Graph "me" request fetches
                // it, and its callback builds the User.
                GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject profile, GraphResponse response) {
                        // Without a profile the response carries the error.
                        if (profile == null) {
                            Core.getDialog(LoginActivity.this, response.getError().getErrorMessage()).show();
                            return;
                        }
                        User user = new User();
                        // optString does not throw on a missing field, so a profile without an
                        // e-mail still builds a User.
                        user.setFacebookId(profile.optString("id"));
                        user.setFullName(profile.optString("name"));
                        user.setEmail(profile.optString("email"));
                        loginSocial(user);
                    }
                });
                Bundle parameters = new Bundle();
                // Graph returns only the fields requested, so id, name and email must be named
                // here to be read in the callback above.
                parameters.putString("fields", "id,name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            // Cancelling does nothing; no loading dialog has been shown yet, so there is nothing
            // to dismiss.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                Core.getDialog(LoginActivity.this, error.getMessage()).show();
            }
        });
        // Asks for the email permission along with the public profile; without it the e-mail field
        // above can come back missing.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("public_profile", "email"));
    }

    /**
     * A known social id signs in; an unknown one opens the sign-up form filled from the profile.
     */
    private void loginSocial(final User user) {
        loading.show();
        RequestService.checkLogin(this, user.getFacebookId(), new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                // data is a boolean, and true means the Facebook id is already registered. The
                // same User, carrying facebookId and no password, then goes to login for tokens.
                if (result.get("data").getAsBoolean()) {
                    login(user);
                } else {
                    loading.dismiss();
                    Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                    intent.putExtra("objSocial", user);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
                Core.getDialog(LoginActivity.this, error.get("message").getAsString()).show();
            }
        });
    }

    /**
     * Exchanges the user's credentials for an access token and a refresh token. Success continues
     * to getInfo; failure shows the server's message.
     */
    private void login(User user) {
        loading.show();
        RequestService.token(this, user, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                // Expects data.access_token and data.refresh_token; a missing one makes get return
                // null and throws here.
                JsonObject data = result.get("data").getAsJsonObject();
                Auth auth = new Auth();
                auth.setToken(data.get("access_token").getAsString());
                auth.setRefreshToken(data.get("refresh_token").getAsString());
                // Tokens alone first, so the profile request is signed in.
                sessionManager.createLoginSession(auth);
                getInfo();
            }

            @Override
            public void onError(JsonObject error) {
                loading.dismiss();
                Core.getDialog(LoginActivity.this, error.get("message").getAsString()).show();
            }
        });
    }

    /**
     * Saves the profile as the session, keeping the tokens; without it the half session is dropped.
     */
    private void getInfo() {
        RequestService.getInfo(this, new RequestComponent.CallbackError() {
            @Override
            public void onSuccess(JsonObject result) {
                // Gson maps the profile onto a new Auth that has no tokens, so the tokens are
                // copied from the session before it is overwritten; skipping this would store a
                // session without tokens.
                Auth auth = new Gson().fromJson(String.valueOf(result.get("data").getAsJsonObject()), Auth.class);
                auth.setToken(sessionManager.getAuth().getToken());
                auth.setRefreshToken(sessionManager.getAuth().getRefreshToken());
                sessionManager.createLoginSession(auth);
                loading.dismiss();
                goHome();
            }

            @Override
            public void onError(JsonObject error) {
                // Clears the token-only session saved in login, so a failed profile load leaves
                // nobody signed in.
                sessionManager.logoutUser();
                loading.dismiss();
                Core.getDialog(LoginActivity.this, error.get("message").getAsString()).show();
            }
        });
    }

    private void goHome() {
        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the home screen
        // does not return to login; finish also ends this activity on the early-return path in
        // onCreate.
        startActivity(new Intent(this, CoreActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the Facebook login screen's result; without this call the FacebookCallback
        // above is never invoked.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
