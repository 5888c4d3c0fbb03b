/*
 * Sends JSON requests through Ion with the stored bearer token and routes each answer to the
 * caller's callback by HTTP status. postJson and getJson feed requisicao, which reads the token
 * from the session and attaches a callback built by getResponseFutureCallback. That callback
 * passes 200 through, turns 400, 500 and other codes into exceptions, and on 401 calls
 * tokenRefresh, saves the new tokens and sends the same request again. The static sessionManager,
 * token and index fields are shared by every request, and validacaoBase and validacaoError map an
 * exception and JSON pair onto the small callback interfaces.
 */
package com.elrilin.barpassclub.services.request;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;
import com.koushikdutta.ion.builder.Builders;
import com.elrilin.barpassclub.activities.LoginActivity;
import com.elrilin.barpassclub.services.request.models.RequestReturn;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Config;
import com.elrilin.barpassclub.utils.Core;

import java.net.UnknownHostException;

public class RequestComponent {

    /**
     * Shared by all calls and replaced on each requisicao, so the refresh callback later uses
     * whichever manager the latest request created.
     */
    private static SessionManager sessionManager;
    /**
     * Refreshed from the session only when checkLogin passes; otherwise the last value read is
     * sent.
     */
    private static String token = "";
    /**
     * Gives each request a number so that its REQUEST, RETORNO and ERROR log lines can be matched;
     * it rises by one on every call, repeated requests included.
     */
    static int index = 0;

    /**
     * Common path for every request: it numbers the request, loads the token, logs the URL with
     * the token masked, and sends dados as the JSON body with the given method. The response is
     * handled asynchronously by the callback from getResponseFutureCallback, which needs context
     * and dados again to repeat the request after a refresh.
     */
    private static void requisicao(final Context context, String urlRequest,
                                   final JsonObject dados,
                                   final FutureCallback<JsonObject> futureCallback,
                                   String method) {

        final int innerIndex = index++;

        // The token must be read before the headers are built below, so a request repeated after a
        // refresh picks up the token just saved.
        sessionManager = new SessionManager(context);
        if (sessionManager.checkLogin()) {
            token = sessionManager.getAuth().getToken();
        }

        Log.i("REQUEST <" + innerIndex + ">", urlRequest);
        Log.i("Access <" + innerIndex + ">", "bearer ***");

        final FutureCallback<Response<JsonObject>> responseFutureCallback =
                getResponseFutureCallback(context, dados, futureCallback, innerIndex);
        // Every request carries the bearer header and a fixed VersionUser header; a GET also gets
        // a body, the empty object passed in by getJson.
        final Builders.Any.F load = Ion.with(context).load(method, urlRequest)
                .addHeader("Authorization", "bearer " + token)
                .addHeader("VersionUser", "5.0.0")
                .setJsonObjectBody(dados);

        load.asJsonObject()
            .withResponse()
            .setCallback(responseFutureCallback);
    }

    private static FutureCallback<Response<JsonObject>> getResponseFutureCallback(final Context context,
                                                                                 final JsonObject dados,
                                                                                 final FutureCallback<JsonObject> futureCallback,
                                                                                 final int innerIndex) {
        return new FutureCallback<Response<JsonObject>>() {
            @Override
            public void onCompleted(Exception e, Response<JsonObject> result) {

                // Logs the status code on success, or the exception text on failure, falling back
                // to toString when the message is null.
                if (e == null) {
                    Log.i("RETORNO <" + innerIndex + ">", String.valueOf(result.getHeaders().code()));
                } else {
                    Log.i("ERROR <" + innerIndex + ">",
                          e.getMessage() == null ? e.toString() : e.getMessage());
                }

                if (e != null) {
                    // A transport or parse failure reaches the caller with a null JSON.
                    futureCallback.onCompleted(e, null);
                } else {
                    // A 401 to the refresh call itself means the refresh token is no longer
                    // valid: it is handled as a refusal, so the caller ends the session instead
                    // of starting another refresh.
                    final int code = result.getHeaders().code() == 401
                            && result.getRequest().getUri().getPath().endsWith("/Profile/Token")
                            ? 400 : result.getHeaders().code();

                    switch (code) {
                        case 500:
                        case 400:
                            // This default text is kept when the body is missing, has no message
                            // key or that key cannot be read as a string; otherwise a body such as
                            // {"message":"Invalid data"} yields an exception with the text Invalid
                            // data, and the body is still passed along.
                            String mensagem = "Erro Desconhecido (500)";
                            try {
                                mensagem =
                                        result.getResult().get("message").getAsString();
                            } catch (Exception erro) {
                                //Ignore
                            }
                            futureCallback.onCompleted(new Exception(mensagem), result.getResult());
                            break;
                        case 200:
                            // Success: e is null here, so the caller gets a null exception and the
                            // parsed body.
                            futureCallback.onCompleted(e, result.getResult());
                            break;
                        case 401:
                            // Access token expired: refresh it and repeat the original request
                            Log.i("401", "need refresh token");
                            // The refresh token is read from a new SessionManager. The original
                            // callback is called again only through the repeated request; if the
                            // refresh fails, the user is sent to login instead of that callback
                            // being called.
                            tokenRefresh(context, new SessionManager(context).getAuth()
                                                                             .getRefreshToken(),
                                         new CallbackDefault() {
                                             @Override
                                             public void onSuccess(JsonObject r) {
                                                 // The token fields come back as JSON strings, so
                                                 // String.valueOf yields them with quotes: "abc"
                                                 // becomes abc after the replace. Both tokens are
                                                 // saved before the retry, so requisicao reads the
                                                 // new access token.
                                                 Auth auth = sessionManager.getAuth();
                                                 auth.setRefreshToken(String.valueOf(r.get("data")
                                                                                      .getAsJsonObject()
                                                                                      .get(
                                                                                              "refresh_token"))
                                                                             .replace("\"", ""));
                                                 auth.setToken(String.valueOf(r.get("data")
                                                                               .getAsJsonObject()
                                                                               .get("access_token"))
                                                                       .replace("\"", ""));
                                                 sessionManager.createLoginSession(auth);

                                                 final AsyncHttpRequest
                                                         request =
                                                         result.getRequest();
                                                 // Repeats the original URI and method with the same
                                                 // body and callback, as a new numbered request.
                                                 requisicao(context, request.getUri()
                                                                            .toString(), dados,
                                                            futureCallback, request.getMethod());
                                             }

                                             @Override
                                             public void onError() {
                                                 Log.i("401", "ERRO need refresh token");
                                                 // The session is cleared and login started only
                                                 // after the user confirms this dialog; the flags
                                                 // open LoginActivity as the root of a new task with
                                                 // the back stack cleared, and NEW_TASK also allows
                                                 // starting it from a non-Activity context.
                                                 Core.getDialogConfirm(context,
                                                                       "Sessão expirada!",
                                                                       new MaterialDialog.SingleButtonCallback() {

                                                                           @Override
                                                                           public void onClick(
                                                                                   MaterialDialog dialog,
                                                                                   DialogAction which) {
                                                                               sessionManager.logoutUser();
                                                                               Intent i =
                                                                                       new Intent(
                                                                                               context,
                                                                                               LoginActivity.class);
                                                                               i.setFlags(
                                                                                       Intent.FLAG_ACTIVITY_NEW_TASK
                                                                                               |
                                                                                               Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                               context.startActivity(
                                                                                       i);
                                                                           }
                                                                       }).show();
                                             }
                                         });
                            break;
                        default:
                            // Any other status, such as 404 or 403, becomes an exception holding
                            // the reason phrase and the code, for example Not Found - 404, with
                            // the body still passed.
                            String menssagem =
                                    result.getHeaders().message() + " - " + code;
                            Log.i("ERROR HEADER <" + innerIndex + ">", menssagem);
                            futureCallback.onCompleted(new Exception(menssagem),
                                                              result.getResult());
                            break;
                    }
                }
            }
        };
    }

    protected static void postJson(final Context context,
                                   String urlRequest,
                                   final JsonObject dados,
                                   final FutureCallback<JsonObject> futureCallbackJson) {
        requisicao(context, urlRequest, dados, futureCallbackJson, "POST");
    }

    /**
     * Sends a GET with an empty JSON object as the body; the callback gets the same status
     * handling as a POST.
     */
    protected static void getJson(final Context context,
                                  String urlRequest,
                                  final FutureCallback<JsonObject> futureCallbackJson) {
        requisicao(context, urlRequest, new JsonObject(), futureCallbackJson, "GET");
    }

    /**
     * With a body present, the exception message is shown in a dialog. Without a body, an
     * UnknownHostException gives a connection toast and any other error a dialog; when both the
     * body and the message are null, nothing is shown.
     */
    protected static void showError(Context context, Exception e, JsonObject json) {
        if (json != null) {
            RequestReturn requestReturn = new Gson().fromJson(json, RequestReturn.class);
            Core.getDialog(context, e.getMessage()).show();

        } else if (e.getMessage() != null) {
            if (e instanceof UnknownHostException) {
                Toast.makeText(context, "Por favor, verifique sua conexão!", Toast.LENGTH_SHORT)
                     .show();
            } else {
                Core.getDialog(context, e.getMessage()).show();
            }
        }
    }

    /**
     * Checks for an exception first, showing it and calling onError; otherwise Core.validar
     * decides between onSuccess with the body and onError.
     */
    protected static void validacaoBase(Context context, JsonObject json, Exception e,
                                        CallbackDefault callback) {
        if (e != null) {
            showError(context, e, json);
            callback.onError();
        } else {
            if (Core.validar(context, json)) {
                callback.onSuccess(json);
            } else {
                callback.onError();
            }
        }
    }

    /**
     * Same flow without showing any UI, so the caller must present the error using the passed
     * JSON. With no answer at all, as without a connection, that JSON holds only the message.
     */
    protected static void validacaoError(Context context, JsonObject json, Exception e,
                                         CallbackError callback) {
        if (e != null) {
            if (json == null) {
                json = new JsonObject();
                json.addProperty("message", "Por favor, verifique sua conexão!");
            }
            callback.onError(json);
        } else {
            // Without an exception Core.validar decides, and the caller receives the same body in
            // either case.
            if (Core.validar(context, json)) {
                callback.onSuccess(json);
            } else {
                callback.onError(json);
            }
        }
    }

    /**
     * Sends the stored refresh token, with any quote marks removed, to the Profile/Token endpoint
     * and hands the outcome to validacaoBase, so a failure is shown by showError and then reported
     * through callback.onError.
     */
    public static void tokenRefresh(final Context context, String refreshToken, final CallbackDefault callback) {
        JsonObject params = new JsonObject();
        params.addProperty("refreshToken", new SessionManager(context).getAuth()
                                                                      .getRefreshToken()
                                                                      .replace("\"", ""));

        // This goes through postJson, where a 401 to this call is handled as a refusal.
        postJson(context, Config.URL_PATH + "/api/v1/Profile/Token", params, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject json) {
                validacaoBase(context, json, e, callback);
            }
        });
    }

    /**
     * Both outcomes carry the JSON, which validacaoError fills with a message when there was no
     * response.
     */
    public interface CallbackError {
        void onSuccess(JsonObject json);

        void onError(JsonObject json);
    }

    /**
     * Used by validacaoBase, which has already shown any error, so onError carries no data.
     */
    public interface CallbackDefault {
        void onSuccess(JsonObject json);

        void onError();
    }

    /**
     * Success-only callback with no data.
     */
    public interface CallbackSimple {
        void onSuccess();
    }
}
