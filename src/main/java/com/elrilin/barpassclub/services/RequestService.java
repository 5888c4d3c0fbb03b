/*
 * Wraps each backend endpoint the app calls in its own static method, so screens ask for data
 * without building requests themselves. Each method either builds a Gson JsonObject from its
 * arguments or takes one ready-made from the caller. It appends an endpoint path to
 * Config.URL_PATH and passes the request to the inherited postJson or getJson together with a
 * FutureCallback. When the request completes, that callback hands the exception and result to
 * validacaoError, or to validacaoBase for register, along with the caller's callback. Results come
 * back only through those callbacks, never as return values, and each call stands alone.
 */
package com.elrilin.barpassclub.services;

import android.content.Context;

import com.google.gson.JsonObject;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.elrilin.barpassclub.model.EstablishmentIndicate;
import com.elrilin.barpassclub.model.EstablishmentPosition;
import com.elrilin.barpassclub.model.User;
import com.elrilin.barpassclub.services.request.RequestComponent;
import com.elrilin.barpassclub.session.Auth;
import com.elrilin.barpassclub.session.SessionManager;
import com.elrilin.barpassclub.utils.Config;

import java.io.File;

/**
 * Every request method is static. postJson, getJson, validacaoError, validacaoBase and the
 * CallbackError and CallbackDefault types are reached through RequestComponent, which is why they
 * are used without qualification.
 */
public class RequestService extends RequestComponent {

    private static User user;
    private static Auth auth;
    private SessionManager sessionManager;

    /**
     * Sends only the login string, as {"login": login}. The caller learns the server's verdict
     * only through callbackError.
     */
    public static void checkLogin(final Context context, String login, final CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("login", login);

        // Every URL in this class is Config.URL_PATH followed by a fixed "/api/v1/..." path, so
        // changing the base address in Config moves all endpoints together.
        postJson(context, Config.URL_PATH + "/api/v1/Profile/CheckLogin", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // The raw exception and parsed result are passed along unchanged. This method does
                // no checking of its own; interpreting the response is left to validacaoError.
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Copies eleven User fields into the body. Gson's addProperty stores a null value as JSON
     * null, so unset fields such as facebookId or googleId are still sent, as explicit nulls
     * rather than being left out. The user parameter hides the static field of the same name.
     */
    public static void register(final Context context, User user, final CallbackDefault callback) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("fullName", user.getFullName());
        jsonObject.addProperty("nickName", user.getNickName());
        jsonObject.addProperty("email", user.getEmail());
        jsonObject.addProperty("cpf", user.getCpf());
        jsonObject.addProperty("phone", user.getPhone());
        jsonObject.addProperty("gender", user.getGender());
        jsonObject.addProperty("password", user.getPassword());
        jsonObject.addProperty("facebookId", user.getFacebookId());
        jsonObject.addProperty("googleId", user.getGoogleId());
        jsonObject.addProperty("codeIndicator", user.getCodeIndicator());
        // The server key is dateOfBirth, but its value is read from getDayOfBirthday.
        jsonObject.addProperty("dateOfBirth", user.getDayOfBirthday());

        postJson(context, Config.URL_PATH + "/api/v1/Profile/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                // This is the only method here that completes through validacaoBase with a
                // CallbackDefault, so callers of register get a different callback type from every
                // other method.
                validacaoBase(context, result, e, callback);
            }
        });
    }

    /**
     * A GET with no body and no parameters beyond the callback, so the URL never varies.
     */
    public static void getInfo(final Context context, final CallbackError callbackError) {
        getJson(context, Config.URL_PATH + "/api/v1/Profile/GetInfo", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    public static void getFAQ(final Context context, final CallbackError callbackError) {
        getJson(context, Config.URL_PATH + "/api/v1/Faq/Get", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * RequestComponent.CallbackError names the same type as the unqualified CallbackError used by
     * the other methods.
     */
    public static void getSubCategories(final Context context, final RequestComponent.CallbackError callbackError) {
        getJson(context, Config.URL_PATH + "/api/v1/SubCategory/GetAll", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Shares the Profile/Token endpoint with token, but its body carries only the refresh token
     * and none of the credential keys.
     */
    public static void refreshToken(final Context context, String refreshToken, final CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("refreshToken", refreshToken);

        postJson(context, Config.URL_PATH + "/api/v1/Profile/Token", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Sends exactly one kind of credential, chosen in a fixed priority: Facebook id, then Google
     * id, then email with password. A null user throws NullPointerException before any request is
     * made.
     */
    public static void token(final Context context, User user, final CallbackError callback) {
        final JsonObject jsonObject = new JsonObject();

        // An id counts only when it is non-null and non-empty. For example, facebookId "" with
        // googleId "g1" skips the first branch and sends {"googleId":"g1"}. If both ids are set,
        // only facebookId is sent.
        if (user.getFacebookId() != null && !user.getFacebookId().isEmpty()) {
            jsonObject.addProperty("facebookId", user.getFacebookId());
        } else if (user.getGoogleId() != null && !user.getGoogleId().isEmpty()) {
            jsonObject.addProperty("googleId", user.getGoogleId());
        } else {
            // Reached only when both social ids are null or empty; password and email then go
            // together in one body.
            jsonObject.addProperty("password", user.getPassword());
            jsonObject.addProperty("email", user.getEmail());
        }
        postJson(context, Config.URL_PATH + "/api/v1/Profile/Token", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callback);
            }
        });
    }

    /**
     * The body holds only the email; whatever the server does with it is reported through
     * callbackError.
     */
    public static void forgotPassword(final Context context, String email, final CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("email", email);

        postJson(context, Config.URL_PATH + "/api/v1/Profile/ForgotPassword", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * All five location fields are read from position before posting, so a null position throws
     * NullPointerException and no request is sent. Coordinates use the keys latitude and longitude
     * here, unlike the lat and lon keys of the Establishment filter calls further down.
     */
    public static void getAllEstablishment(final Context context, EstablishmentPosition position, final CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("formatedAddress", position.getFormatedAddress());
        jsonObject.addProperty("state", position.getState());
        jsonObject.addProperty("city", position.getCity());
        jsonObject.addProperty("latitude", position.getLatitude());
        jsonObject.addProperty("longitude", position.getLongitude());

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetAll", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Sends six fields from the EstablishmentIndicate, including the indicating person's id and
     * name, all keyed exactly as written.
     */
    public static void indiqueEstabelecimento(final Context context, EstablishmentIndicate indication, final CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("establishmentName", indication.getEstablishmentName());
        jsonObject.addProperty("contactName", indication.getContactName());
        jsonObject.addProperty("phone", indication.getPhone());
        jsonObject.addProperty("fullAddress", indication.getFullAddress());
        jsonObject.addProperty("indicatorId", indication.getIndicatorId());
        jsonObject.addProperty("indicatorName", indication.getIndicatorName());

        postJson(context, Config.URL_PATH + "/api/v1/Indication/IndicateEstablishment", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Sends the file as a multipart POST instead of a JSON body, so the request is built directly
     * with Ion rather than through postJson. Any setup that postJson applies therefore does not
     * happen here.
     */
    public static void upload(final Context context, final File file, String customFileName, final CallbackError callback) {
        // The part is named "file" and always declared as image/jpeg, whatever the file really
        // contains. customFileName travels as a separate multipart parameter, and the JSON reply
        // is parsed by asJsonObject before reaching the callback.
        Ion.with(context).load("POST", Config.URL_PATH + "/api/v1/File/Upload").setMultipartFile("file", "image/jpeg", file).setMultipartParameter("customFileName", customFileName).asJsonObject().setCallback(new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callback);
            }
        });
    }

    /**
     * The auth parameter hides the static field of the same name, so every getter in this method
     * reads the argument. Thirteen fields are sent, including id and codId, which identify the
     * profile on the server.
     */
    public static void updateUser(final Context context, Auth auth, final CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nickName", auth.getmNickName());
        jsonObject.addProperty("phone", auth.getmPhone());
        jsonObject.addProperty("gender", auth.getmGender());
        jsonObject.addProperty("sendSMS", auth.getmSendSMS());
        jsonObject.addProperty("sendEmail", auth.getmSendEmail());
        jsonObject.addProperty("notification", auth.getmNotification());
        jsonObject.addProperty("codId", auth.getmCodId());
        jsonObject.addProperty("fullName", auth.getmFullName());
        jsonObject.addProperty("email", auth.getmEmail());
        jsonObject.addProperty("photo", auth.getmPhoto());
        jsonObject.addProperty("cpf", auth.getmCpf());
        jsonObject.addProperty("id", auth.getmId());
        jsonObject.addProperty("dateOfBirth", auth.getDateOfBirth());

        postJson(context, Config.URL_PATH + "/api/v1/Profile/Update", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });

    }

    /**
     * These parameters are not declared final, but they must stay effectively final: the anonymous
     * callback captures context and callbackError, so reassigning either would stop the code
     * compiling. The caller-built jsonObject is posted without any change made here.
     */
    public static void changePassword(Context context, JsonObject jsonObject, CallbackError callbackError) {

        postJson(context, Config.URL_PATH + "/api/v1/Profile/ChangePassword", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });

    }

    /**
     * The body is passed through unchanged, so the caller decides which keys identify the
     * establishment.
     */
    public static void establishmentDetail(final Context context, JsonObject jsonObject, CallbackError callbackError) {

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/Detail", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }


    /**
     * Like changePassword, this posts the caller's JsonObject as-is to Profile/UpdatePhoto. Photo
     * data or references must already be in that object.
     */
    public static void updatePhotoUser(Context context, JsonObject jsonObject, CallbackError callbackError) {
        postJson(context, Config.URL_PATH + "/api/v1/Profile/UpdatePhoto", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }


    /**
     * Primitive doubles cannot be null, so both coordinates always go out as JSON numbers.
     */
    public static void getUserAddres(final Context context, double latitude, double longitude, final CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);

        postJson(context, Config.URL_PATH + "/api/v1/Profile/GetAddress", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Builds a twelve-field usage record. The keys copy the parameter names exactly, including
     * "amout". The boxed Double, Integer and Boolean arguments may be null, and Gson then sends
     * JSON null for them.
     */
    public static void usageHistoryRegister(Context context,
                                            String profileName,
                                            String profileCodId,
                                            String establishmentName,
                                            String establishmentCNPJ,
                                            Double amout,
                                            Double discountedValue,
                                            Double discount,
                                            Integer establishmentRating,
                                            Integer serviceRating,
                                            Integer foodRating,
                                            Boolean paidPromotion,
                                            String id,
                                            CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("profileName", profileName);
        jsonObject.addProperty("profileCodId", profileCodId);
        jsonObject.addProperty("establishmentName", establishmentName);
        jsonObject.addProperty("establishmentCNPJ", establishmentCNPJ);
        jsonObject.addProperty("amout", amout);
        jsonObject.addProperty("discountedValue", discountedValue);
        jsonObject.addProperty("discount", discount);
        jsonObject.addProperty("establishmentRating", establishmentRating);
        jsonObject.addProperty("serviceRating", serviceRating);
        jsonObject.addProperty("foodRating", foodRating);
        jsonObject.addProperty("paidPromotion", paidPromotion);
        jsonObject.addProperty("id", id);

        postJson(context, Config.URL_PATH + "/api/v1/UsageHistory/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Posts to the same UsageHistory/Register endpoint as usageHistoryRegister, but with a
     * different set of keys: profileId, qrCodeContent, amount, discountedValue and discount. Note
     * that it uses the key "amount" where usageHistoryRegister uses "amout".
     */
    public static void historyRegisterPending(Context context,
                                              String profileId,
                                              String qrCodeContent,
                                              Double amount,
                                              Double discountedValue,
                                              Double discount,
                                              CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("profileId", profileId);
        jsonObject.addProperty("qrCodeContent", qrCodeContent);
        jsonObject.addProperty("amount", amount);
        jsonObject.addProperty("discountedValue", discountedValue);
        jsonObject.addProperty("discount", discount);

        postJson(context, Config.URL_PATH + "/api/v1/UsageHistory/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Posts an empty JSON object rather than issuing a GET, so the request carries no filter
     * fields of its own.
     */
    public static void postNoRatingHistory(Context context, CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();

        postJson(context, Config.URL_PATH + "/api/v1/UsageHistory/GetNoRating", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * A plain GET to a fixed URL. Nothing in the request names a profile, so the arguments give no
     * way to choose a different profile.
     */
    public static void getHistoryByProfile(Context context, CallbackError callbackError) {
        getJson(context, Config.URL_PATH + "/api/v1/UsageHistory/GetByProfile", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Sends location fields keyed like getAllEstablishment, plus id and an Integer
     * typePaidPromotion. Any of the boxed values may be null and is then sent as JSON null.
     */
    public static void paidPromotionGetAll(Context context,
                                           String formatedAddress,
                                           String state,
                                           String city,
                                           Double latitude,
                                           Double longitude,
                                           String id,
                                           Integer typePaidPromotion,
                                           CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("formatedAddress", formatedAddress);
        jsonObject.addProperty("state", state);
        jsonObject.addProperty("city", city);
        jsonObject.addProperty("latitude", latitude);
        jsonObject.addProperty("longitude", longitude);
        jsonObject.addProperty("id", id);
        jsonObject.addProperty("typePaidPromotion", typePaidPromotion);

        postJson(context, Config.URL_PATH + "/api/v1/PaidPromotion/GetAll", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The keys here are capitalised (ProfileId, EstablishmentId, and so on), unlike most bodies in
     * this class. Renaming them to camelCase would change the JSON that is sent.
     */
    public static void registerPaidPromotion(Context context,
                                             String profileId,
                                             String establishmentId,
                                             String establishmentName,
                                             String establishmentDescription,
                                             String addressEstablishment,
                                             CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ProfileId", profileId);
        jsonObject.addProperty("EstablishmentId", establishmentId);
        jsonObject.addProperty("EstablishmentName", establishmentName);
        jsonObject.addProperty("EstablishmentDescription", establishmentDescription);
        jsonObject.addProperty("AddressEstablishment", addressEstablishment);

        postJson(context, Config.URL_PATH + "/api/v1/PaidPromotionHistory/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The page number is joined into the path text with a fixed limit of 30. For example, page 2
     * produces Config.URL_PATH + "/api/v1/Notification/List/page=2&limit=30". Nothing is
     * URL-encoded, and there is no body because this is a GET.
     */
    public static void getNotificationList(Context context, int page, CallbackError callbackError) {
        getJson(context, Config.URL_PATH+"/api/v1/Notification/List/page="+page+"&limit=30", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * expirationDate is a Double, so it is sent as a JSON number and not as a date string. The
     * other three values are strings.
     */
    public static void discountCupon(Context context,
                                           String cuponName,
                                           String typeCupon,
                                           Double expirationDate,
                                           String id,
                                           CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("cuponName", cuponName);
        jsonObject.addProperty("typeCupon", typeCupon);
        jsonObject.addProperty("expirationDate", expirationDate);
        jsonObject.addProperty("id", id);

        postJson(context, Config.URL_PATH + "/api/v1/DiscountCupon/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Uses the capitalised keys ProfileId and EstablishmentId, the same style as
     * registerPaidPromotion.
     */
    public static void registerFavorite(Context context, String profileId, String establishmentId, CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("ProfileId", profileId);
        jsonObject.addProperty("EstablishmentId", establishmentId);

        postJson(context, Config.URL_PATH + "/api/v1/EstablishmentFavorite/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Builds the same five-field location body as getAllEstablishment, but posts it to
     * EstablishmentFavorite/Get. A null position throws NullPointerException before any request.
     */
    public static void getAllFavorites(Context context, EstablishmentPosition position, CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("formatedAddress", position.getFormatedAddress());
        jsonObject.addProperty("state", position.getState());
        jsonObject.addProperty("city", position.getCity());
        jsonObject.addProperty("latitude", position.getLatitude());
        jsonObject.addProperty("longitude", position.getLongitude());

        postJson(context, Config.URL_PATH + "/api/v1/EstablishmentFavorite/Get", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });

    }

    /**
     * Only establishmentId reaches the request. It is added to the URL path and also sent as the
     * EstablishmentId key; the other string parameters are not read.
     */
    public static void deleteFavorite(Context context,
                                      String profileId,
                                      String establishmentId,
                                      String establishmentName,
                                      String establishmentDescription,
                                      String addressEstablishment,
                                      CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("EstablishmentId", establishmentId);

        // establishmentId is joined into the path as-is. For example, "42" gives
        // ".../EstablishmentFavorite/Delete/42", and a null id gives the text "null" in the path.
        postJson(context, Config.URL_PATH + "/api/v1/EstablishmentFavorite/Delete/" + establishmentId, jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }


    /**
     * A GET with a fixed URL. The list is delivered only through callbackError's handling in
     * validacaoError.
     */
    public static void getCreditCardList(Context context, CallbackError callbackError) {

        getJson(context, Config.URL_PATH + "/api/v1/CreditCard/Get", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The card to delete is named only by the id in the path; the posted body is an empty JSON
     * object.
     */
    public static void removeCreditCard(Context context,
                                        String creditCardId,
                                        CallbackError callbackError) {

        final JsonObject jsonObject = new JsonObject();


        // creditCardId is concatenated without encoding, so a null id appears in the path as
        // "null".
        postJson(context, Config.URL_PATH + "/api/v1/CreditCard/Delete/"+creditCardId, jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The number and cvv are strings, so leading zeros survive and no numeric range applies.
     * expMonth and expYear go out as JSON numbers, and null Integers are sent as JSON null.
     */
    public static void registerCreditCard(Context context,
                                          String name,
                                          String number,
                                          Integer expMonth,
                                          Integer expYear,
                                          String cvv,
                                          CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        jsonObject.addProperty("number", number);
        jsonObject.addProperty("expMonth", expMonth);
        jsonObject.addProperty("expYear", expYear);
        jsonObject.addProperty("cvv", cvv);

        postJson(context, Config.URL_PATH + "/api/v1/CreditCard/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Posts an empty object instead of using a GET, so the request carries no fields of its own.
     */
    public static void getSignature(Context context, CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();

        postJson(context, Config.URL_PATH + "/api/v1/Signature/Get", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The first of three updateSignature overloads that all post to Signature/Update. This one
     * sends creditCardId, discountCupon and id. Java chooses among them by argument count: five
     * arguments select this one.
     */
    public static void updateSignature(Context context,
                                       String creditCardId,
                                       String discountCupon,
                                       String id,
                                       CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("creditCardId", creditCardId);
        jsonObject.addProperty("discountCupon", discountCupon);
        jsonObject.addProperty("id", id);

        postJson(context, Config.URL_PATH + "/api/v1/Signature/Update", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Sends only creditCardId, so discountCupon and id are left out of the body entirely, not sent
     * as null.
     */
    public static void updateSignature(Context context,
                                       String creditCardId,
                                       CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("creditCardId", creditCardId);
        postJson(context, Config.URL_PATH + "/api/v1/Signature/Update", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Chosen when four arguments are given. A null discountCupon here is still sent, as an
     * explicit JSON null, unlike the two-argument overload, which leaves the key out.
     */
    public static void updateSignature(Context context,
                                       String creditCardId,
                                       String discountCupon,
                                       CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("creditCardId", creditCardId);
        jsonObject.addProperty("discountCupon", discountCupon);
        postJson(context, Config.URL_PATH + "/api/v1/Signature/Update", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Posts an empty object; the request carries nothing beyond the endpoint path.
     */
    public static void cancelSignature(Context context, CallbackError callbackError) {
        final JsonObject jsonObject = new JsonObject();

        postJson(context, Config.URL_PATH + "/api/v1/Signature/Cancel", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * A GET to a fixed URL with no parameters beyond the callback.
     */
    public static void getAdvantage(Context context, CallbackError callbackError) {
        getJson(context, Config.URL_PATH+"/api/v1/Advantage/Get", new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The first of six shortcuts that post to Establishment/GetEstablishmentFiltred. Each sets one
     * flag to true (here bestRating) and sends coordinates under the keys lat and lon. No other
     * filter keys are added.
     */
    public static void getMostRated(Context context, double lat, double lon, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("bestRating",true);
        jsonObject.addProperty("lat",lat);
        jsonObject.addProperty("lon",lon);

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Same shape as getMostRated, with the flag mostRecents.
     */
    public static void getMostRecents(Context context, double lat, double lon, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mostRecents", true);
        jsonObject.addProperty("lat", lat);
        jsonObject.addProperty("lon", lon);

        postJson(context, Config.URL_PATH +"/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Same shape, with the flag spelled exactly "recomended".
     */
    public static void getMostRecomended(Context context, double lat, double lon, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("recomended", true);
        jsonObject.addProperty("lat", lat);
        jsonObject.addProperty("lon", lon);

        postJson(context, Config.URL_PATH +"/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Same shape, with the flag biggestDiscount.
     */
    public static void getBiggestDiscounts(Context context, double lat, double lon, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("biggestDiscount", true);
        jsonObject.addProperty("lat", lat);
        jsonObject.addProperty("lon", lon);

        postJson(context, Config.URL_PATH +"/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Same shape, with the flag mostPopular.
     */
    public static void getMostPopular(Context context, double lat, double lon, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mostPopular", true);
        jsonObject.addProperty("lat", lat);
        jsonObject.addProperty("lon", lon);

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
              validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Same shape, with the flag others.
     */
    public static void getOthers(Context context, double lat, double lon, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("others", true);
        jsonObject.addProperty("lat", lat);
        jsonObject.addProperty("lon", lon);

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * latitude and longitude are boxed Doubles here, so a null is sent as JSON null, while
     * distance is a primitive int and is always a number. Coordinates use the lat and lon keys.
     */
    public static void getNear(Context context, Double latitude, Double longitude, int distance, CallbackError callbackError){

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("lat", latitude);
        jsonObject.addProperty("lon", longitude);
        jsonObject.addProperty("distance", distance);

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetNear", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });

    }

    /**
     * Identical to getEstablishmentFiltred: both post the caller's object unchanged to the same
     * filter endpoint.
     */
    public static void getAllFilters(Context context, JsonObject jsonObject, CallbackError callbackError) {

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    public static void getEstablishmentFiltred(Context context, JsonObject jsonObject, CallbackError callbackError) {
        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetEstablishmentFiltred", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * The caller builds the search body; it is posted unchanged to FindByNameOrNeighborhood.
     */
    public static void getByNameNeighborhoodCategory(Context context, JsonObject jsonObject, CallbackError callbackError){
        postJson(context, Config.URL_PATH + "/api/v1/Establishment/FindByNameOrNeighborhood", jsonObject, new FutureCallback<JsonObject>() {
            @Override public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }


    /**
     * Sends the scanned QR code text together with the bill value as accountValue; the discount
     * comes back through the callback. A null accountValue is sent as JSON null.
     */
    public static void getDiscountValue(Context context, String qrCodeContent, Double accountValue, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("qrCodeContent", qrCodeContent);
        jsonObject.addProperty("accountValue", accountValue);

        postJson(context, Config.URL_PATH + "/api/v1/Establishment/GetDiscountValue", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }


    /**
     * The caller supplies the whole body.
     */
    public static void setEstablishmentRating(Context context, JsonObject jsonObject, CallbackError callbackError){
        // Posts to the same UsageHistory/Register endpoint as usageHistoryRegister and
        // historyRegisterPending, so the keys the caller puts in decide which kind of record is
        // sent.
        postJson(context, Config.URL_PATH + "/api/v1/UsageHistory/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Posts the caller's object unchanged to UsageHistory/Rating, a different endpoint from
     * setEstablishmentRating.
     */
    public static void postUpdateRating(Context context, JsonObject jsonObject, CallbackError callbackError){
        postJson(context, Config.URL_PATH + "/api/v1/UsageHistory/Rating", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * A single endpoint both adds and removes the device: isNewDeviceId is sent under the key
     * isRegister, true to register and false to unregister. A null Boolean is sent as JSON null.
     */
    public static void registerUnregisterDeviceId(Context context, String deviceId, Boolean isNewDeviceId, CallbackError callbackError){

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("deviceId", deviceId);
        jsonObject.addProperty("isRegister", isNewDeviceId);

        postJson(context, Config.URL_PATH + "/api/v1/Profile/RegisterUnRegisterDeviceId", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });

    }

    /**
     * Posts to PaidPromotion/Register with camelCase keys. This is a different endpoint and key
     * style from registerPaidPromotion's PaidPromotionHistory/Register.
     */
    public static void paidPromotionRegister(Context context, String profileId, String paidPromotionId, CallbackError callbackError){

        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("paidPromotionId", paidPromotionId);
        jsonObject.addProperty("profileId", profileId);
        postJson(context, Config.URL_PATH + "/api/v1/PaidPromotion/Register", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Sends only the coupon name; whether it is valid is reported through callbackError.
     */
    public static void isCupomValid(Context context, String name, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", name);
        postJson(context, Config.URL_PATH + "/api/v1/DiscountCupon/IsValid", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }

    /**
     * Posts the free-text filter as the single key "filter" to Establishment/FindByString.
     */
    public static void findByString(Context context, String filter, CallbackError callbackError){
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("filter", filter);
        postJson(context, Config.URL_PATH + "/api/v1/Establishment/FindByString", jsonObject, new FutureCallback<JsonObject>() {
            @Override
            public void onCompleted(Exception e, JsonObject result) {
                validacaoError(context, result, e, callbackError);
            }
        });
    }
}
