// Stand-in for the app's own REST backend (called by services/RequestService and RequestComponent),
// which is not in the project: an in-memory server on this machine, seeded from seed.json.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.Response.Status;

/**
 * The backend the app calls at Config.URL_PATH: port barpass.port (8089 when unset). Every answer
 * is HTTP 200 {erro:false, message, data} or a refusal {erro:true, message} (400, or 401 for an
 * unknown or expired access token). Billing answers unpaid: only setPaid makes a user paid.
 */
public class BackendServer {

    private static final long ACCESS_TTL = 60 * 60 * 1000L;
    private static final long REFRESH_TTL = 30 * 24 * 60 * 60 * 1000L;
    /** Calls that never answer 401. File/Upload is sent without the Authorization header. */
    private static final List<String> OPEN = Arrays.asList("Profile/Token", "Profile/Register",
            "Profile/CheckLogin", "Profile/ForgotPassword", "File/Upload");
    /** What an account holds besides its profile (GetInfo leaves these out). */
    private static final List<String> HELD = Arrays.asList("password", "codeIndicator", "favorites",
            "history", "cards", "deviceIds", "indications", "notifications", "promotionClicks");
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";
    private static final Object HERE = new Object();

    private static NanoHTTPD server;
    private static JsonObject seed;
    private static File uploads;
    private static final Map<String, JsonObject> accounts = new LinkedHashMap<>();
    private static final Map<String, Token> tokens = new HashMap<>();
    /** http://host:port/ of the request being answered. */
    private static String base;

    private static class Token {
        final String account;
        final boolean refresh;
        long expires;

        Token(String account, boolean refresh) {
            this.account = account;
            this.refresh = refresh;
            this.expires = System.currentTimeMillis() + (refresh ? REFRESH_TTL : ACCESS_TTL);
        }
    }

    private static class Refusal extends RuntimeException {
        final Status status;

        Refusal(Status status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("BarPass backend on http://localhost:" + server.getListeningPort() + "/");
        Thread.currentThread().join();
    }

    /** Starts the server once per JVM; later calls reuse it. */
    public static synchronized void start() {
        if (home("start") != HERE || server != null) {
            return;
        }
        try (InputStreamReader in = new InputStreamReader(new FileInputStream("stubs/backend/seed.json"),
                StandardCharsets.UTF_8)) {
            seed = new JsonParser().parse(in).getAsJsonObject();
            for (JsonElement a : seed.getAsJsonArray("accounts")) {
                add(a.getAsJsonObject().deepCopy());
            }
            uploads = Files.createTempDirectory("barpass-upload").toFile();
            NanoHTTPD s = new NanoHTTPD(Integer.parseInt(System.getProperty("barpass.port", "8089"))) {
                @Override
                public Response serve(IHTTPSession session) {
                    return answer(session);
                }
            };
            s.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
            server = s;
        } catch (Exception e) {
            throw new IllegalStateException("Backend did not start: " + e, e);
        }
    }

    /** Makes the user with this e-mail paid (typeSignature 0, premium) or not (2). */
    public static synchronized void setPaid(String email, boolean paid) {
        if (home("setPaid", email, paid) == HERE) {
            paid(account(email, true), paid);
        }
    }

    /** Marks the subscription of the user with this e-mail as expired, as GetInfo then reports. */
    public static synchronized void setExpired(String email) {
        if (home("setExpired", email) == HERE) {
            account(email, true).addProperty("expirationSignature", true);
        }
    }

    /**
     * Gives the establishment with this id the weekday promotions of the JSON array; returns the
     * ones it had, as JSON, to put back.
     */
    public static synchronized String setPromotions(String id, String promotions) {
        Object had = home("setPromotions", id, promotions);
        if (had == HERE) {
            JsonObject e = byId("establishments", id);
            had = e.get("promotion").toString();
            e.add("promotion", new JsonParser().parse(promotions));
        }
        return (String) had;
    }

    /** Expires the access tokens this user holds, so the next signed-in call gets 401. */
    public static synchronized void expireToken(String email) {
        if (home("expireToken", email) == HERE) {
            String id = str(account(email, true), "id");
            for (Token t : tokens.values()) {
                if (t.account.equals(id) && !t.refresh) {
                    t.expires = 0;
                }
            }
        }
    }

    /**
     * What the server holds for this e-mail (a copy): the profile, password, favorites
     * (establishment ids), history, cards, deviceIds, indications, notifications and
     * promotionClicks; null when there is no such account.
     */
    public static JsonObject account(String email) {
        Object text = home("accountText", email);
        if (text == HERE) {
            text = accountText(email);
        }
        return text == null ? null : new JsonParser().parse((String) text).getAsJsonObject();
    }

    private static synchronized String accountText(String email) {
        JsonObject a = account(email, false);
        return a == null ? null : a.toString();
    }

    /**
     * Robolectric loads a copy of this class in each sandbox: every copy hands its calls to the one
     * the system class loader holds, so one server and one state serve the whole JVM. Returns HERE
     * when this copy is that one.
     */
    private static Object home(String method, Object... args) {
        try {
            Class<?> c = Class.forName(BackendServer.class.getName(), true, ClassLoader.getSystemClassLoader());
            if (c == BackendServer.class) {
                return HERE;
            }
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method)) {
                    m.setAccessible(true);
                    return m.invoke(null, args);
                }
            }
            throw new IllegalStateException(method);
        } catch (ClassNotFoundException e) {
            return HERE;
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static NanoHTTPD.Response answer(NanoHTTPD.IHTTPSession s) {
        String path = s.getUri().replaceAll("/{2,}", "/");
        JsonObject out = new JsonObject();
        Status status = Status.OK;
        try {
            if (path.startsWith("/content/")) {
                return file(path);
            }
            Map<String, String> files = new HashMap<>();
            JsonObject body = body(s, files);
            synchronized (BackendServer.class) {
                String host = s.getHeaders().get("host");
                base = "http://" + (host != null ? host : "localhost:" + server.getListeningPort()) + "/";
                String[] p = path.replaceFirst("^/api/v1/", "").split("/", 3);
                String call = p.length > 1 ? p[0] + "/" + p[1] : path;
                JsonObject me = OPEN.contains(call) ? null : signedIn(s.getHeaders().get("authorization"));
                out = route(call, p.length > 2 ? p[2] : null, body, me, files);
            }
            out.addProperty("erro", false);
        } catch (Refusal r) {
            status = r.status;
            out = new JsonObject();
            out.addProperty("erro", true);
            out.addProperty("message", r.getMessage());
        } catch (Exception e) {
            System.err.println("Backend: " + path + ": " + e);
            status = Status.BAD_REQUEST;
            out = new JsonObject();
            out.addProperty("erro", true);
            out.addProperty("message", "Não foi possível atender o pedido: dados inválidos.");
        }
        return NanoHTTPD.newFixedLengthResponse(status, "application/json; charset=utf-8", out.toString());
    }

    /** The JSON body (also of a GET); a multipart body's files go into files. */
    private static JsonObject body(NanoHTTPD.IHTTPSession s, Map<String, String> files) throws Exception {
        String type = s.getHeaders().get("content-type");
        if (type != null && type.startsWith("multipart/")) {
            s.parseBody(files);
            return new JsonObject();
        }
        String length = s.getHeaders().get("content-length");
        byte[] b = new byte[length == null ? 0 : Integer.parseInt(length.trim())];
        new DataInputStream(s.getInputStream()).readFully(b);
        JsonElement e = b.length == 0 ? null : new JsonParser().parse(new String(b, StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** content/upload/name: an uploaded file; content/images/name: a placeholder from res/drawable. */
    private static NanoHTTPD.Response file(String path) throws Exception {
        String[] p = path.split("/");
        File dir = p.length != 4 ? null : p[2].equals("upload") ? uploads
                : p[2].equals("images") ? new File("src/main/res/drawable") : null;
        File f = dir == null || !p[3].matches("[\\w-]+\\.\\w+") ? null : new File(dir, p[3]);
        if (f == null || !f.isFile()) {
            return NanoHTTPD.newFixedLengthResponse(Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found");
        }
        return NanoHTTPD.newFixedLengthResponse(Status.OK, NanoHTTPD.getMimeTypeForFile(f.getName()),
                new FileInputStream(f), f.length());
    }

    private static JsonObject route(String call, String arg, JsonObject b, JsonObject me,
                                    Map<String, String> files) throws Exception {
        switch (call) {
            case "Profile/CheckLogin":
                String login = str(b, "login");
                boolean known = login != null && (find("email", login.toLowerCase()) != null
                        || find("facebookId", login) != null || find("googleId", login) != null);
                return ok(known ? "Usuário cadastrado." : "Usuário não cadastrado.", new JsonPrimitive(known));
            case "Profile/Register":
                return register(b);
            case "Profile/Token":
                return token(b);
            case "Profile/GetInfo":
                return ok("", profile(need(me)));
            case "Profile/ForgotPassword":
                JsonObject a = find("email", lower(str(b, "email")));
                if (a == null) {
                    throw refuse("Não encontramos uma conta com este e-mail.");
                }
                a.addProperty("password", String.format("%06d", (int) (Math.random() * 1000000)));
                return ok("Enviamos uma nova senha para " + str(a, "email") + ".", null);
            case "Profile/Update":
                return update(need(me), b);
            case "Profile/ChangePassword":
                String current = str(b, "password"), next = str(b, "newPassword");
                if (current == null || !current.equals(str(need(me), "password"))) {
                    throw refuse("A senha atual está incorreta.");
                }
                if (next == null || next.length() < 6) {
                    throw refuse("A nova senha deve ter no mínimo 6 caracteres.");
                }
                me.addProperty("password", next);
                return ok("Senha alterada com sucesso!", null);
            case "Profile/UpdatePhoto":
                if (blank(str(b, "photo"))) {
                    throw refuse("Escolha uma foto.");
                }
                need(me).addProperty("photo", str(b, "photo"));
                return ok("Foto atualizada!", null);
            case "File/Upload":
                if (files.get("file") == null) {
                    throw refuse("Escolha um arquivo para enviar.");
                }
                String name = UUID.randomUUID() + ".jpg";
                Files.copy(new File(files.get("file")).toPath(), new File(uploads, name).toPath());
                JsonObject uploaded = new JsonObject();
                uploaded.addProperty("fileName", name);
                return ok("Arquivo enviado.", uploaded);
            case "Profile/GetAddress":
                return address(num(b, "latitude"), num(b, "longitude"));
            case "Profile/RegisterUnRegisterDeviceId":
                if (blank(str(b, "deviceId"))) {
                    throw refuse("Dispositivo não informado.");
                }
                JsonPrimitive device = new JsonPrimitive(str(b, "deviceId"));
                boolean register = Boolean.TRUE.equals(bool(b, "isRegister"));
                need(me).getAsJsonArray("deviceIds").remove(device);
                if (register) {
                    me.getAsJsonArray("deviceIds").add(device);
                }
                return ok(register ? "Dispositivo registrado." : "Dispositivo removido.", null);
            case "Establishment/GetAll":
                return ok("", list(establishments(b, null), num(b, "latitude"), num(b, "longitude"), me, null));
            case "Establishment/GetEstablishmentFiltred":
            case "Establishment/GetNear":
                return ok("", list(establishments(b, null), num(b, "lat"), num(b, "lon"), me, b));
            case "Establishment/FindByNameOrNeighborhood":
                return ok("", list(establishments(b, norm(str(b, "name"))), num(b, "lat"), num(b, "lon"), me, null));
            case "Establishment/FindByString":
                return ok("", list(establishments(b, norm(str(b, "filter"))), null, null, me, null));
            case "Establishment/Detail":
                return ok("", establishment(byId("establishments", str(b, "id")),
                        num(b, "latitude"), num(b, "longitude"), me));
            case "Establishment/GetDiscountValue":
                return discount(b);
            case "SubCategory/GetAll":
                return ok("", seed.get("subCategories").deepCopy());
            case "EstablishmentFavorite/Register":
                JsonObject e = establishment(byId("establishments", str(b, "EstablishmentId")), null, null, need(me));
                if (e.get("favorite").getAsBoolean()) {
                    throw refuse("Este bar já está nos seus favoritos.");
                }
                me.getAsJsonArray("favorites").add(e.get("id"));
                return ok("Bar adicionado aos favoritos!", null);
            case "EstablishmentFavorite/Get":
                return favorites(need(me), num(b, "latitude"), num(b, "longitude"));
            case "EstablishmentFavorite/Delete":
                if (!need(me).getAsJsonArray("favorites").remove(new JsonPrimitive(arg != null ? arg : str(b, "EstablishmentId")))) {
                    throw refuse("Este bar não está nos seus favoritos.");
                }
                return ok("Bar removido dos favoritos.", null);
            case "UsageHistory/Register":
                return visit(need(me), b);
            case "UsageHistory/GetNoRating":
            case "UsageHistory/GetByProfile":
                JsonArray visits = new JsonArray();
                for (JsonElement v : need(me).getAsJsonArray("history")) {
                    if (call.endsWith("Profile") || v.getAsJsonObject().get("establishmentRating").getAsInt() == 0) {
                        visits.add(v.deepCopy());
                    }
                }
                return ok("", visits);
            case "UsageHistory/Rating":
                return rate(need(me), b);
            case "Faq/Get":
                return ok("", seed.get("faq").deepCopy());
            case "Notification/List":
                return notifications(need(me), arg);
            case "Indication/IndicateEstablishment":
                return indicate(need(me), b);
            case "Advantage/Get":
                JsonArray plans = new JsonArray();
                plans.add(seed.get("plan").deepCopy());
                return ok("", plans);
            case "Signature/Get":
                return signature(need(me));
            case "Signature/Update":
                if (card(need(me), str(b, "creditCardId")) == null) {
                    throw refuse("Cartão não encontrado.");
                }
                if (!blank(str(b, "discountCupon")) && coupon(str(b, "discountCupon")) == null) {
                    throw refuse("Cupom inválido ou expirado.");
                }
                throw refuse("Não foi possível processar o pagamento agora. Nenhuma cobrança foi feita e sua assinatura não mudou.");
            case "Signature/Cancel":
                if (need(me).get("typeSignature").getAsInt() != 0) {
                    throw refuse("Você não tem uma assinatura ativa para cancelar.");
                }
                paid(me, false);
                return ok("Sua assinatura foi cancelada.", null);
            case "CreditCard/Get":
                return ok("", need(me).get("cards").deepCopy());
            case "CreditCard/Register":
                return addCard(need(me), b);
            case "CreditCard/Delete":
                if (!need(me).getAsJsonArray("cards").remove(card(me, arg))) {
                    throw refuse("Cartão não encontrado.");
                }
                return ok("Cartão removido.", null);
            case "DiscountCupon/IsValid":
                JsonObject c = coupon(str(b, "name"));
                if (c == null) {
                    throw refuse("Cupom inválido ou expirado.");
                }
                return ok("Cupom válido!", c.deepCopy());
            case "DiscountCupon/Register":
                if (blank(str(b, "cuponName")) || coupon(str(b, "cuponName")) != null || num(b, "expirationDate") == null) {
                    throw refuse("Informe um cupom novo e sua validade.");
                }
                JsonObject added = new JsonObject();
                added.addProperty("name", str(b, "cuponName"));
                added.addProperty("typeCupon", str(b, "typeCupon"));
                added.add("expirationDate", b.get("expirationDate"));
                seed.getAsJsonArray("coupons").add(added);
                return ok("Cupom cadastrado.", null);
            case "PaidPromotion/GetAll":
                return promotions(num(b, "typePaidPromotion"));
            case "PaidPromotion/Register":
                return click(need(me), byId("paidPromotions", str(b, "paidPromotionId")));
            case "PaidPromotionHistory/Register":
                for (JsonElement promo : seed.getAsJsonArray("paidPromotions")) {
                    if (promo.getAsJsonObject().get("establishmentId").getAsString().equals(str(b, "EstablishmentId"))) {
                        return click(need(me), promo.getAsJsonObject());
                    }
                }
                return click(need(me), null);
            default:
                throw new Refusal(Status.NOT_FOUND, "Serviço não encontrado: " + call);
        }
    }

    // Accounts and tokens

    private static void add(JsonObject a) {
        if (!a.has("id")) {
            a.addProperty("id", UUID.randomUUID().toString());
        }
        a.addProperty("codId", String.format("BP%05d", accounts.size() + 1));
        a.addProperty("created", System.currentTimeMillis());
        a.addProperty("blocked", false);
        a.addProperty("linkedAccount", !blank(str(a, "facebookId")) || !blank(str(a, "googleId")));
        for (String k : new String[]{"notification", "sendEmail", "sendSMS"}) {
            a.addProperty(k, true);
        }
        for (String k : HELD.subList(2, HELD.size())) {
            a.add(k, new JsonArray());
        }
        paid(a, false);
        accounts.put(str(a, "id"), a);
    }

    private static void paid(JsonObject a, boolean paid) {
        a.addProperty("typeSignature", paid ? 0 : 2);
        a.addProperty("premium", paid);
        a.addProperty("expirationSignature", false);
    }

    private static JsonObject register(JsonObject b) {
        String email = lower(str(b, "email")), password = str(b, "password");
        String facebook = str(b, "facebookId"), google = str(b, "googleId");
        if (email == null || !email.matches(EMAIL)) {
            throw refuse("Informe um e-mail válido.");
        }
        if (find("email", email) != null || !blank(facebook) && find("facebookId", facebook) != null
                || !blank(google) && find("googleId", google) != null) {
            throw refuse("Esta conta já está cadastrada. Entre com seu e-mail e senha.");
        }
        if (blank(facebook) && blank(google) && (password == null || password.length() < 6)) {
            throw refuse("A senha deve ter no mínimo 6 caracteres.");
        }
        JsonObject a = new JsonObject();
        for (String k : new String[]{"fullName", "nickName", "cpf", "phone", "gender", "password",
                "facebookId", "googleId", "codeIndicator", "dateOfBirth"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                a.add(k, b.get(k));
            }
        }
        a.addProperty("email", email);
        add(a);
        notify(a, "Welcome", "Bem-vindo ao Barpass Club, " + str(a, "fullName") + "!", null);
        return ok("Cadastro realizado com sucesso!", tokens(a));
    }

    private static JsonObject token(JsonObject b) {
        JsonObject a;
        if (b.has("refreshToken")) {
            Token t = tokens.get(String.valueOf(str(b, "refreshToken")));
            if (t == null || !t.refresh || t.expires < System.currentTimeMillis()) {
                throw refuse("Sua sessão expirou. Entre novamente.");
            }
            a = accounts.get(t.account);
        } else if (!blank(str(b, "facebookId")) || !blank(str(b, "googleId"))) {
            String key = blank(str(b, "facebookId")) ? "googleId" : "facebookId";
            a = find(key, str(b, key));
            if (a == null) {
                throw refuse("Conta não cadastrada. Faça seu cadastro.");
            }
        } else {
            a = find("email", lower(str(b, "email")));
            if (a == null || str(b, "password") == null || !str(b, "password").equals(str(a, "password"))) {
                throw refuse("E-mail ou senha incorretos.");
            }
        }
        return ok("Login realizado com sucesso.", tokens(a));
    }

    private static JsonObject tokens(JsonObject a) {
        JsonObject d = new JsonObject();
        for (String k : new String[]{"access_token", "refresh_token"}) {
            String t = UUID.randomUUID().toString().replace("-", "");
            tokens.put(t, new Token(str(a, "id"), k.startsWith("refresh")));
            d.addProperty(k, t);
        }
        d.addProperty("token_type", "bearer");
        d.addProperty("expires_in", ACCESS_TTL / 1000);
        return d;
    }

    /** The account of the bearer token; null with no token; 401 for an unknown or expired one. */
    private static JsonObject signedIn(String authorization) {
        String t = authorization == null ? "" : authorization.replaceFirst("(?i)^bearer", "").trim();
        if (t.isEmpty() || t.equals("null")) {
            return null;
        }
        Token k = tokens.get(t);
        if (k == null || k.refresh || k.expires < System.currentTimeMillis()) {
            throw new Refusal(Status.UNAUTHORIZED, "Sua sessão expirou.");
        }
        return accounts.get(k.account);
    }

    private static JsonObject need(JsonObject me) {
        if (me == null) {
            throw refuse("Entre na sua conta para continuar.");
        }
        return me;
    }

    private static JsonObject account(String email, boolean needed) {
        JsonObject a = find("email", lower(email));
        if (a == null && needed) {
            throw new IllegalArgumentException("No account " + email);
        }
        return a;
    }

    private static JsonObject find(String key, String value) {
        for (JsonObject a : accounts.values()) {
            if (value != null && value.equals(str(a, key))) {
                return a;
            }
        }
        return null;
    }

    private static JsonObject profile(JsonObject a) {
        JsonObject p = a.deepCopy();
        for (String k : HELD) {
            p.remove(k);
        }
        return p;
    }

    private static JsonObject update(JsonObject me, JsonObject b) {
        String email = str(b, "email") != null ? lower(str(b, "email")) : str(me, "email");
        if (email == null || !email.matches(EMAIL)) {
            throw refuse("Informe um e-mail válido.");
        }
        if (!email.equals(str(me, "email")) && find("email", email) != null) {
            throw refuse("Este e-mail já está cadastrado.");
        }
        for (String k : new String[]{"nickName", "phone", "gender", "sendSMS", "sendEmail", "notification",
                "fullName", "email", "photo", "cpf", "dateOfBirth"}) {
            if (b.has(k) && !b.get(k).isJsonNull()) {
                me.add(k, k.equals("email") ? new JsonPrimitive(email) : b.get(k));
            }
        }
        return ok("Dados atualizados com sucesso!", profile(me));
    }

    private static void notify(JsonObject a, String type, String content, String reference) {
        JsonObject n = new JsonObject();
        n.addProperty("TypeNotification", type);
        n.addProperty("Content", content);
        n.addProperty("ProfileId ", str(a, "id"));
        n.addProperty("ReferenceId ", reference);
        n.addProperty("AdValue", (String) null);
        n.addProperty("created", System.currentTimeMillis());
        a.getAsJsonArray("notifications").add(n);
    }

    /** arg is "page=N&limit=M" (part of the path); newest first. */
    private static JsonObject notifications(JsonObject me, String arg) {
        int page = 1, limit = 30;
        for (String kv : String.valueOf(arg).split("&")) {
            String[] p = kv.split("=");
            if (p.length == 2 && p[0].equals("page")) {
                page = Math.max(1, Integer.parseInt(p[1]));
            } else if (p.length == 2 && p[0].equals("limit")) {
                limit = Integer.parseInt(p[1]);
            }
        }
        List<JsonElement> all = new ArrayList<>();
        for (JsonElement n : me.getAsJsonArray("notifications")) {
            all.add(0, n.deepCopy());
        }
        JsonArray data = new JsonArray();
        for (JsonElement n : all.subList(Math.min(all.size(), (page - 1) * limit), Math.min(all.size(), page * limit))) {
            data.add(n);
        }
        return ok("", data);
    }

    private static JsonObject indicate(JsonObject me, JsonObject b) {
        if (blank(str(b, "establishmentName"))) {
            throw refuse("Informe o nome do bar.");
        }
        JsonObject i = new JsonObject();
        i.addProperty("id", UUID.randomUUID().toString());
        for (String k : new String[]{"establishmentName", "contactName", "phone", "fullAddress"}) {
            i.addProperty(k, str(b, k));
        }
        i.addProperty("indicatorId", str(me, "id"));
        i.addProperty("indicatorName", str(me, "fullName"));
        i.addProperty("approved", false);
        me.getAsJsonArray("indications").add(i);
        notify(me, "Indication", "Recebemos sua indicação do bar " + str(b, "establishmentName") + ".", str(i, "id"));
        return ok("Obrigado pela indicação! Vamos entrar em contato com o bar.", i.deepCopy());
    }

    // Establishments

    /** The seed's establishments that pass the request's filters; text, when given, is searched too. */
    private static List<JsonObject> establishments(JsonObject b, String text) {
        String hood = norm(str(b, "neighborhood"));
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement x : seed.getAsJsonArray("establishments")) {
            JsonObject e = x.getAsJsonObject();
            boolean named = text == null && hood == null || text != null && (norm(str(e, "name")).contains(text)
                    || b.has("filter") && (norm(str(e, "neighborhood")).contains(text) || norm(str(e, "fullAddress")).contains(text)))
                    || hood != null && norm(str(e, "neighborhood")).contains(hood);
            if (named && (!flag(b, "recomended") || flag(e, "recomended"))
                    && (!flag(b, "others") || e.get("category").getAsInt() == 5)
                    && (!b.has("category") || b.get("category").getAsInt() == e.get("category").getAsInt())
                    && matches(b.get("subCategory"), e, "subCategory", false)
                    && matches(b.get("restrictions"), e, "restrictions", true)
                    && matches(b.get("subCategoryBar"), e, "subCategoryBar", false)
                    && matches(b.get("subCategoryRestaurant"), e, "subCategoryRestaurant", false)) {
                r.add(e);
            }
        }
        return r;
    }

    /** Whether e's list holds any (or all) of the wanted values; subcategories come as {id, name}. */
    private static boolean matches(JsonElement wanted, JsonObject e, String key, boolean all) {
        List<String> w = new ArrayList<>();
        for (JsonElement x : wanted == null || wanted.isJsonNull() ? new JsonArray()
                : wanted.isJsonArray() ? wanted.getAsJsonArray() : Collections.singletonList(wanted)) {
            String v = x.isJsonObject() ? str(x.getAsJsonObject(), "id") : x.getAsString();
            if (v != null && !v.equals("99")) {
                w.add(v);
            }
        }
        List<String> has = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray(key)) {
            has.add(x.getAsString());
        }
        for (String v : w) {
            if (has.contains(v) != all) {
                return !all;
            }
        }
        return all || w.isEmpty();
    }

    /** The answers for these establishments: ordered as the request's flags ask, nearest first by default. */
    private static JsonArray list(List<JsonObject> es, Double lat, Double lon, JsonObject me, JsonObject b) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : es) {
            JsonObject o = establishment(e, lat, lon, me);
            if (b == null || !b.has("distance") || o.has("distance") && o.get("distance").getAsDouble() <= b.get("distance").getAsDouble()) {
                out.add(o);
            }
        }
        final String key = b == null ? "distance" : flag(b, "bestRating") ? "establishmentRating"
                : flag(b, "biggestDiscount") ? "today" : flag(b, "mostPopular") ? "visits"
                : flag(b, "mostRecents") ? "created" : "distance";
        Collections.sort(out, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject x, JsonObject y) {
                double xRank = rank(x, key), yRank = rank(y, key);
                return key.equals("distance") ? Double.compare(xRank, yRank) : Double.compare(yRank, xRank);
            }
        });
        JsonArray r = new JsonArray();
        for (JsonObject o : out) {
            r.add(o);
        }
        return r;
    }

    private static double rank(JsonObject o, String key) {
        return key.equals("today") ? today(o) : o.has(key) ? o.get(key).getAsDouble() : 0;
    }

    /** One establishment as the app reads it, with photo URLs, distance, rating, visits and favorite. */
    private static JsonObject establishment(JsonObject e, Double lat, Double lon, JsonObject me) {
        if (e == null) {
            throw refuse("Estabelecimento não encontrado.");
        }
        JsonObject o = e.deepCopy();
        o.remove("qrCode");
        JsonArray photos = new JsonArray();
        for (JsonElement p : e.getAsJsonArray("photo")) {
            photos.add(url(p.getAsString()));
        }
        o.add("photo", photos);
        if (lat != null && lon != null) {
            o.addProperty("distance", round(km(lat, lon, e)));
        }
        double visits = e.get("visits").getAsDouble(), sum = e.get("establishmentRating").getAsDouble() * visits;
        int rated = (int) visits;
        for (JsonObject a : accounts.values()) {
            for (JsonElement h : a.getAsJsonArray("history")) {
                JsonObject v = h.getAsJsonObject();
                if (str(v, "establishmentId").equals(str(e, "id"))) {
                    visits++;
                    if (v.get("establishmentRating").getAsInt() > 0) {
                        rated++;
                        sum += v.get("establishmentRating").getAsInt();
                    }
                }
            }
        }
        o.addProperty("visits", (int) visits);
        o.addProperty("establishmentRating", rated == 0 ? 0 : round(sum / rated));
        o.addProperty("favorite", me != null && me.getAsJsonArray("favorites").contains(e.get("id")));
        return o;
    }

    private static JsonObject favorites(JsonObject me, Double lat, Double lon) {
        JsonArray r = new JsonArray();
        for (JsonElement id : me.getAsJsonArray("favorites")) {
            JsonObject o = establishment(byId("establishments", id.getAsString()), lat, lon, me);
            o.addProperty("profileId", str(me, "id"));
            o.addProperty("establishmentId", str(o, "id"));
            o.addProperty("establishmentName", str(o, "name"));
            o.addProperty("establishmentDescription", str(o, "description"));
            o.addProperty("addressEstablishment", str(o, "fullAddress"));
            o.add("establishmentPhoto", o.get("photo"));
            r.add(o);
        }
        return ok("", r);
    }

    /** The best percent of today's (java.util.Calendar weekday) open promotions; 0 when none. */
    private static int today(JsonObject e) {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK), best = 0;
        for (JsonElement x : e.getAsJsonArray("promotion")) {
            JsonObject p = x.getAsJsonObject();
            if (p.get("dayOfWeek").getAsInt() == day && flag(p, "open")) {
                best = Math.max(best, p.get("percent").getAsInt());
            }
        }
        return best;
    }

    private static JsonObject byQrCode(String code) {
        for (JsonElement e : seed.getAsJsonArray("establishments")) {
            if (str(e.getAsJsonObject(), "qrCode").equals(code == null ? null : code.trim())) {
                return e.getAsJsonObject();
            }
        }
        throw refuse("QR Code inválido. Confira o código do bar.");
    }

    private static JsonObject discount(JsonObject b) {
        JsonObject e = byQrCode(str(b, "qrCodeContent"));
        Double value = num(b, "accountValue");
        if (value == null || value <= 0) {
            throw refuse("Informe o valor da conta.");
        }
        int percent = today(e);
        if (percent == 0) {
            throw refuse(str(e, "name") + " não tem desconto hoje.");
        }
        double off = round(value * percent / 100);
        JsonObject d = new JsonObject();
        d.addProperty("accountValue", value);
        d.addProperty("accountDiscount", off);
        d.addProperty("discountedValue", round(value - off));
        d.addProperty("percent", percent);
        d.addProperty("establishmentId", str(e, "id"));
        d.addProperty("establishmentName", str(e, "name"));
        return ok("Desconto de " + percent + "% aplicado.", d);
    }

    /** A visit: by QR code (pending rating), or by the establishment's CNPJ or name. */
    private static JsonObject visit(JsonObject me, JsonObject b) {
        JsonObject e = null;
        if (b.has("qrCodeContent")) {
            e = byQrCode(str(b, "qrCodeContent"));
        } else {
            for (JsonElement x : seed.getAsJsonArray("establishments")) {
                JsonObject o = x.getAsJsonObject();
                if (str(o, "cnpj").equals(str(b, "establishmentCNPJ")) || str(o, "name").equals(str(b, "establishmentName"))) {
                    e = o;
                }
            }
        }
        Double amount = b.has("amount") ? num(b, "amount") : num(b, "amout");
        if (e == null || amount == null || amount <= 0) {
            throw refuse(e == null ? "Estabelecimento não encontrado." : "Informe o valor da conta.");
        }
        Double off = num(b, "discount"), paid = num(b, "discountedValue");
        off = off != null ? off : round(amount * today(e) / 100);
        JsonObject v = new JsonObject();
        v.addProperty("id", UUID.randomUUID().toString());
        v.addProperty("profileId", str(me, "id"));
        v.addProperty("establishmentId", str(e, "id"));
        v.addProperty("establishmentName", str(e, "name"));
        v.addProperty("establishmentAddress", str(e, "fullAddress"));
        v.addProperty("amount", amount);
        v.addProperty("discountedValue", paid != null ? paid : round(amount - off));
        v.addProperty("discount", off);
        for (String k : new String[]{"establishmentRating", "serviceRating", "foodRating"}) {
            v.addProperty(k, b.has(k) && !b.get(k).isJsonNull() ? b.get(k).getAsInt() : 0);
        }
        v.addProperty("created", System.currentTimeMillis());
        me.getAsJsonArray("history").add(v);
        notify(me, "Economy", String.format("Você economizou R$ %.2f em %s.", off, str(e, "name")), str(v, "id"));
        return ok("Visita registrada.", new JsonPrimitive(str(v, "id")));
    }

    private static JsonObject rate(JsonObject me, JsonObject b) {
        for (JsonElement h : me.getAsJsonArray("history")) {
            JsonObject v = h.getAsJsonObject();
            if (str(v, "id").equals(str(b, "idHistory"))) {
                String[] keys = {"establishmentRating", "serviceRating", "foodRating"};
                for (String k : keys) {
                    Double r = num(b, k);
                    if (r == null || r < 1 || r > 5) {
                        throw refuse("Dê de 1 a 5 estrelas em cada item.");
                    }
                }
                for (String k : keys) {
                    v.addProperty(k, num(b, k).intValue());
                }
                return ok("Avaliação registrada. Obrigado!", null);
            }
        }
        throw refuse("Visita não encontrada.");
    }

    private static JsonObject address(Double lat, Double lon) {
        if (lat == null || lon == null) {
            throw refuse("Localização não informada.");
        }
        JsonObject near = null;
        for (JsonElement n : seed.getAsJsonArray("neighborhoods")) {
            if (near == null || km(lat, lon, n.getAsJsonObject()) < km(lat, lon, near)) {
                near = n.getAsJsonObject();
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("neighborhood", str(near, "name"));
        for (String k : new String[]{"city", "state", "postalCode"}) {
            d.add(k, near.get(k));
        }
        d.addProperty("country", "Brasil");
        d.addProperty("formatedAddress", str(near, "name") + ", " + str(near, "city") + " - " + str(near, "state") + ", Brasil");
        d.addProperty("erro", false);
        JsonObject geometry = new JsonObject();
        geometry.addProperty("lat", lat);
        geometry.addProperty("lng", lon);
        d.add("geometry", geometry);
        return ok("", d);
    }

    private static JsonObject promotions(Double type) {
        JsonArray r = new JsonArray();
        for (JsonElement x : seed.getAsJsonArray("paidPromotions")) {
            JsonObject p = x.getAsJsonObject().deepCopy();
            if (type == null || p.get("typePaidPromotion").getAsInt() == type.intValue()) {
                p.addProperty("photo", url(str(p, "photo")));
                r.add(p);
            }
        }
        return ok("", r);
    }

    private static JsonObject click(JsonObject me, JsonObject promo) {
        if (promo == null) {
            throw refuse("Promoção não encontrada.");
        }
        JsonObject c = new JsonObject();
        c.add("paidPromotionId", promo.get("id"));
        c.add("establishmentId", promo.get("establishmentId"));
        c.addProperty("created", System.currentTimeMillis());
        me.getAsJsonArray("promotionClicks").add(c);
        return ok("Clique registrado.", null);
    }

    // Billing: answers unpaid; cards are kept masked

    private static JsonObject signature(JsonObject me) {
        boolean paid = me.get("typeSignature").getAsInt() == 0;
        JsonObject d = new JsonObject();
        d.add("typeSignature", me.get("typeSignature"));
        d.addProperty("nextPayment", 0);
        d.add("valuePayment", seed.getAsJsonObject("plan").get("valuePlan"));
        d.addProperty("hasErrorPayment", false);
        d.addProperty("reasonRejectPayment", (String) null);
        return ok(paid ? "Assinatura ativa." : "Você não tem uma assinatura ativa.", d);
    }

    private static JsonObject addCard(JsonObject me, JsonObject b) {
        String digits = String.valueOf(str(b, "number")).replaceAll("\\D", "");
        Double month = num(b, "expMonth"), year = num(b, "expYear");
        Calendar now = Calendar.getInstance();
        if (blank(str(b, "name"))) {
            throw refuse("Informe o nome impresso no cartão.");
        }
        if (digits.length() < 13 || digits.length() > 19) {
            throw refuse("Número do cartão inválido.");
        }
        if (month == null || year == null || month < 1 || month > 12) {
            throw refuse("Validade do cartão inválida.");
        }
        int y = year.intValue() < 100 ? 2000 + year.intValue() : year.intValue();
        if (y * 12 + month.intValue() < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1) {
            throw refuse("Este cartão está vencido.");
        }
        if (!String.valueOf(str(b, "cvv")).matches("\\d{3,4}")) {
            throw refuse("Código de segurança (CVV) inválido.");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", UUID.randomUUID().toString());
        c.addProperty("number", "**** " + digits.substring(digits.length() - 4));
        c.addProperty("brand", digits.startsWith("4") ? "Visa" : digits.matches("5[1-5].*|2[2-7].*") ? "Mastercard"
                : digits.matches("3[47].*") ? "American Express" : "Cartão");
        c.addProperty("name", str(b, "name"));
        c.addProperty("expMonth", month.intValue());
        c.addProperty("expYear", y);
        me.getAsJsonArray("cards").add(c);
        return ok("Cartão cadastrado com sucesso!", c.deepCopy());
    }

    private static JsonObject card(JsonObject me, String id) {
        for (JsonElement c : me.getAsJsonArray("cards")) {
            if (str(c.getAsJsonObject(), "id").equals(id)) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject coupon(String name) {
        for (JsonElement c : seed.getAsJsonArray("coupons")) {
            JsonObject o = c.getAsJsonObject();
            if (str(o, "name").equalsIgnoreCase(String.valueOf(name).trim())
                    && o.get("expirationDate").getAsLong() > System.currentTimeMillis()) {
                return o;
            }
        }
        return null;
    }

    // Helpers

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        o.add("data", data);
        return o;
    }

    private static Refusal refuse(String message) {
        return new Refusal(Status.BAD_REQUEST, message);
    }

    private static JsonObject byId(String list, String id) {
        for (JsonElement x : seed.getAsJsonArray(list)) {
            if (str(x.getAsJsonObject(), "id").equals(id)) {
                return x.getAsJsonObject();
            }
        }
        return null;
    }

    private static String url(String name) {
        return name.startsWith("http") ? name : base + "content/images/" + name;
    }

    private static double km(double lat, double lon, JsonObject to) {
        double la = Math.toRadians(to.get("latitude").getAsDouble() - lat) / 2;
        double lo = Math.toRadians(to.get("longitude").getAsDouble() - lon) / 2;
        double h = Math.sin(la) * Math.sin(la) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(to.get("latitude").getAsDouble())) * Math.sin(lo) * Math.sin(lo);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static double round(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Double num(JsonObject o, String key) {
        String s = str(o, key);
        return blank(s) ? null : Double.valueOf(s);
    }

    private static Boolean bool(JsonObject o, String key) {
        return str(o, key) == null ? null : o.get(key).getAsBoolean();
    }

    private static boolean flag(JsonObject o, String key) {
        return Boolean.TRUE.equals(bool(o, key));
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String lower(String s) {
        return s == null ? null : s.trim().toLowerCase();
    }

    /** Lower case without accents, for searching; null when blank. */
    private static String norm(String s) {
        return blank(s) ? null : Normalizer.normalize(s.trim().toLowerCase(), Normalizer.Form.NFD).replaceAll("\\p{M}", "");
    }
}
