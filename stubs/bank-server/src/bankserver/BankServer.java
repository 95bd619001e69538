/*
 * Stand-in for the bank's server (the real one can't be had): a small HTTP server on 127.0.0.1 that answers the
 * requests the app's request classes and Retrofit interfaces send, from state loaded from a plain data file.
 *
 * Start:  java stubs/bank-server/src/bankserver/BankServer.java <port> <data file>
 *         (port 0 takes a free port; the first line printed, "... listening on http://127.0.0.1:<port>/api/", names it)
 * Hash:   java stubs/bank-server/src/bankserver/BankServer.java hash <password> <salt>
 *         prints the salted password hash stored as "passwordHash" in the data file (and, for an access code, as
 *         "accessCodeHash").
 * Files the data file names (special offer pictures) lie in the "files" directory beside it.
 *
 * Point the app at it with the connection setting URL http://127.0.0.1:<port>/api/ (any path prefix works: the
 * last two path segments name the call, e.g. "Authorization/Login").
 */
package bankserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/** Stand-in for the bank's server: entry point, routing, the calls of the sign-in chain and of the signed-in user. */
public final class BankServer {

    /** Wrong passwords allowed before a user is blocked until the server restarts. */
    static final int MAX_FAILED_LOGINS = 5;

    /** Error codes sent as "internalErrorCode"; -9994 is the code the app reads as an expired session. */
    static final int ERROR_NO_SESSION = -9994;
    static final int ERROR_BAD_REQUEST = -10001;
    static final int ERROR_WRONG_CREDENTIALS = -10002;
    static final int ERROR_BLOCKED = -10003;
    static final int ERROR_UNKNOWN_CALL = -10004;
    static final int ERROR_NOT_FOUND = -10005;

    /** Token type of the user's access code in TokensApi/CheckToken. */
    static final int TOKEN_TYPE_ACCESS_CODE = 1;

    /** Product types of cards in the visibility settings (others are contracts: 1, 4, 7 deposits, 3 credits). */
    static final List<Integer> CARD_PRODUCT_TYPES = java.util.Arrays.asList(5, 6, 8);
    static final int DEFAULT_CARD_PRODUCT_TYPE = 5;
    static final int DEFAULT_CONTRACT_PRODUCT_TYPE = 1;

    /** Date format of the API ("2026-12-01T10:15:00"); dates in the data file are written in it too. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final Map<String, Object> data;
    /** Directory of the data file; files the data file names (offer pictures) lie in its "files" directory. */
    private final Path dataDir;
    private final Map<String, Map<String, Object>> usersByLogin = new HashMap<>();
    /** Sessions by token: each GET Authorization/MobileToken opens one; a login binds it to a user. */
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** A call of the signed-in user. */
    interface UserCall {
        Object answer(Map<String, Object> user) throws ApiError;
    }

    /** One app session, from its mobile token on. */
    static final class Session {
        final String token;
        final String sessionKey;
        String saltLogin;
        Map<String, Object> user;
        String accessToken;

        Session(String token, String sessionKey) {
            this.token = token;
            this.sessionKey = sessionKey;
        }
    }

    /** A failed call: HTTP status, error code and text for the envelope. */
    static final class ApiError extends Exception {
        final int status;
        final int code;

        ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    @SuppressWarnings("unchecked")
    BankServer(Map<String, Object> data, Path dataDir) {
        this.data = data;
        this.dataDir = dataDir;
        for (Object user : list(data.get("users"))) {
            Map<String, Object> u = (Map<String, Object>) user;
            usersByLogin.put(lower((String) u.get("login")), u);
        }
    }

    public static void main(String[] args) throws Exception {
        if (args.length == 3 && args[0].equals("hash")) {
            System.out.println(passwordHash(args[1], args[2]));
            return;
        }
        if (args.length != 2) {
            System.err.println("usage: BankServer <port> <data file> | BankServer hash <password> <salt>");
            System.exit(2);
        }
        int port = Integer.parseInt(args[0]);
        Path dataFile = Paths.get(args[1]);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
        BankServer bank = new BankServer(data, dataFile.toAbsolutePath().getParent());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", bank::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("bank server stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        System.out.flush();
    }

    // ---------------------------------------------------------------- routing

    private void handle(HttpExchange exchange) throws IOException {
        String call = callName(exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        int status = 200;
        Object answer;
        try {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            Map<String, Object> body = text.isEmpty() ? new LinkedHashMap<>() : object(Json.parse(text));
            String token = bearer(exchange.getRequestHeaders().getFirst("Authorization"));
            synchronized (this) {
                answer = route(method, call, body, token);
            }
        } catch (ApiError e) {
            status = e.status;
            answer = failure(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = failure(ERROR_BAD_REQUEST, "Bad request: " + e.getMessage());
        }
        byte[] out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        System.out.println(method + " " + call + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Object route(String method, String call, Map<String, Object> body, String token) throws ApiError {
        switch (method + " " + call) {
            case "POST MobileSettings/GetSettings":
                return getSettings();
            case "GET Authorization/MobileToken":
                return mobileToken();
            case "POST Authorization/GetSalt":
                return getSalt(session(token), body);
            case "POST Authorization/Login":
                return login(session(token), body);
            case "POST Products/GetProductList":
                return productList(userOf(session(token)));
            case "POST TokensApi/CheckToken":
                return checkToken(session(token), body);
            case "POST Transfers/GetTransferTargets":
                return signedIn(token, body, user -> success(list(data.get("transferTargets"))));
            case "POST Rates/GetRates":
                return signedIn(token, body, user -> rates());
            case "POST Rates/GetConversionRate":
                return signedIn(token, body, user -> conversionRate(body));
            case "POST CrmRequests/GetLoyaltyPrograms":
                return signedIn(token, body, user -> loyaltyPrograms(user));
            case "POST CrmRequests/GetFormsMenuItems":
                return signedIn(token, body, user -> formsMenu(user, body));
            case "POST CrmRequests/GetSpecialOfferList":
                return signedIn(token, body, user -> specialOffers(user, body));
            case "POST CrmRequests/GetSpecialOfferFile":
                return signedIn(token, body, user -> specialOfferFile(user, body));
            case "POST Statements/GetStatements":
                return signedIn(token, body, user -> statements(user, body));
            case "POST Payments/GetSavedPayments":
                return signedIn(token, body, user -> success(list(user.get("savedPayments"))));
            case "POST Payments/GetChecks":
                return signedIn(token, body, user -> checks(user, body));
            case "POST Products/GetVisibility":
                return signedIn(token, body, user -> visibility(user));
            case "POST Products/SaveVisibility":
                return signedIn(token, body, user -> saveVisibility(user, body));
            case "POST Products/Rename":
                return signedIn(token, body, user -> setProductField(user, body, "customName", "name"));
            case "POST Products/SetColor":
                return signedIn(token, body, user -> setProductField(user, body, "color", "color"));
            case "POST Cards/SetMainCard":
                return signedIn(token, body, user -> setMainCard(user, body));
            default:
                throw new ApiError(404, ERROR_UNKNOWN_CALL, "Unknown call: " + method + " " + call);
        }
    }

    // ---------------------------------------------------------------- calls

    /** MobileSettings/GetSettings: the settings of the data file. */
    private Object getSettings() {
        return success(data.get("settings"));
    }

    /** GET Authorization/MobileToken: opens a session and returns its token (no envelope). */
    private Object mobileToken() {
        Session session = new Session(randomHex(16), randomHex(16));
        sessions.put(session.token, session);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", session.token);
        answer.put("sessionKey", session.sessionKey);
        answer.put("timestamp", System.currentTimeMillis());
        return answer;
    }

    /** Authorization/GetSalt {"login"}: the user's salt, which the app needs to protect the password. */
    private Object getSalt(Session session, Map<String, Object> body) throws ApiError {
        String login = requiredString(body, "login");
        Map<String, Object> user = usersByLogin.get(lower(login));
        if (user == null) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Invalid login or password");
        }
        session.saltLogin = lower(login);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("salt", user.get("salt"));
        return success(result);
    }

    /**
     * Authorization/Login {"login", "password", "encryptedPassword"}: "password" must equal the user's stored
     * passwordHash (the password hashed with the salt from GetSalt). Binds the session to the user.
     */
    private Object login(Session session, Map<String, Object> body) throws ApiError {
        String login = lower(requiredString(body, "login"));
        String password = requiredString(body, "password");
        Map<String, Object> user = usersByLogin.get(login);
        if (user == null || !login.equals(session.saltLogin)) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Invalid login or password");
        }
        int failed = number(user.get("failedLogins"));
        if (failed >= MAX_FAILED_LOGINS) {
            throw new ApiError(200, ERROR_BLOCKED, "Access is blocked after too many wrong passwords");
        }
        if (!MessageDigest.isEqual(password.getBytes(StandardCharsets.UTF_8),
                String.valueOf(user.get("passwordHash")).getBytes(StandardCharsets.UTF_8))) {
            user.put("failedLogins", failed + 1);
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Invalid login or password");
        }
        Object encrypted = body.get("encryptedPassword");
        if (encrypted instanceof String && !((String) encrypted).isEmpty()) {
            // The encrypted copy must decrypt to the same password.
            String plain = decryptPassword((String) encrypted, String.valueOf(user.get("salt")));
            if (plain == null || !passwordHash(plain, String.valueOf(user.get("salt"))).equals(user.get("passwordHash"))) {
                user.put("failedLogins", failed + 1);
                throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Invalid login or password");
            }
        }
        user.put("failedLogins", 0);
        session.user = user;
        session.accessToken = randomHex(24);
        // The session is now reached by the access token the app sends from here on.
        sessions.put(session.accessToken, session);

        Map<String, Object> result = new LinkedHashMap<>();
        result.put("access_token", session.accessToken);
        result.put("userSession", session.sessionKey);
        for (String key : new String[]{"userId", "status", "clientErkId", "clientErRegNum", "erkGroupId", "clientName",
                "secondName", "surname", "statusName", "nickName", "regName"}) {
            if (user.containsKey(key)) {
                result.put(key, user.get(key));
            }
        }
        result.put("mobilePhone2", user.get("mobilePhone"));
        result.put("currentServerTime", now());
        return success(result);
    }

    /**
     * Products/GetProductList: the signed-in user's cards and contracts (the user's accounts), with their
     * current balances and the balances' equivalents in the other currencies at the data file's rates. Products the
     * user hid (Products/SaveVisibility) are left out; names and colours the user gave are sent along.
     */
    private Object productList(Map<String, Object> user) {
        Map<Long, Map<String, Object>> accounts = new LinkedHashMap<>();
        for (Object a : list(user.get("accounts"))) {
            Map<String, Object> account = object(a);
            accounts.put(((Number) account.get("id")).longValue(), account);
        }
        List<Object> cards = new ArrayList<>();
        int order = list(user.get("cards")).size();
        for (Object c : list(user.get("cards"))) {
            Map<String, Object> card = object(c);
            if (Boolean.TRUE.equals(card.get("hidden"))) {
                order--;
                continue;
            }
            Map<String, Object> account = accounts.get(((Number) card.get("accountId")).longValue());
            double balance = account == null ? 0d : ((Number) account.get("balance")).doubleValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("objectId", String.valueOf(card.get("id")));
            item.put("type", number(card.get("cardType")));
            item.put("cardType", card.containsKey("cardType") ? String.valueOf(card.get("cardType")) : null);
            item.put("amountAvailable", balance);
            item.put("num", card.get("numberMasked"));
            item.put("synonym", card.get("name"));
            item.put("customSynonym", card.get("customName"));
            item.put("color", card.get("color"));
            item.put("currency", card.get("currency"));
            item.put("equivalents", Json.write(equivalents(balance, (String) card.get("currency"))));
            item.put("iban", account == null ? null : account.get("number"));
            item.put("contractNum", account == null ? null : account.get("number"));
            item.put("mbContractId", card.get("accountId"));
            item.put("expireDate", expireDate((String) card.get("expiry")));
            item.put("isMain", Boolean.TRUE.equals(card.get("main")));
            item.put("statusCode", card.containsKey("statusCode") ? number(card.get("statusCode")) : 1);
            item.put("isOpen", true);
            item.put("orderValue", order--);
            cards.add(item);
        }
        List<Object> contracts = new ArrayList<>();
        for (Map<String, Object> account : accounts.values()) {
            if (Boolean.TRUE.equals(account.get("hidden"))) {
                continue;
            }
            double balance = ((Number) account.get("balance")).doubleValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("contractId", account.get("id"));
            item.put("type", account.containsKey("type") ? number(account.get("type")) : 1);
            item.put("number", String.valueOf(account.get("id")));
            item.put("accountNumber", account.get("number"));
            item.put("balance", balance);
            item.put("currency", account.get("currency"));
            item.put("title", account.get("name"));
            item.put("customSynonym", account.get("customName"));
            item.put("color", account.get("color"));
            item.put("equivalents", Json.write(equivalents(balance, (String) account.get("currency"))));
            item.put("productCode", number(account.get("productCode")));
            contracts.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cards", cards);
        result.put("contracts", contracts);
        return success(result);
    }

    /**
     * The amount in each other currency of the data file's rates and in BYN: converted to BYN at the bank's buy
     * rate, from BYN at its sell rate (rates are per "scale" units, 1 by default).
     */
    private List<Object> equivalents(double amount, String currency) {
        Map<String, Map<String, Object>> rates = new LinkedHashMap<>();
        for (Object r : list(data.get("rates"))) {
            Map<String, Object> rate = object(r);
            rates.put((String) rate.get("currency"), rate);
        }
        double byn = amount;
        if (!"BYN".equals(currency)) {
            Map<String, Object> rate = rates.get(currency);
            if (rate == null) {
                return new ArrayList<>();
            }
            byn = amount * ((Number) rate.get("buy")).doubleValue() / scale(rate);
        }
        List<Object> out = new ArrayList<>();
        if (!"BYN".equals(currency)) {
            out.add(equivalent(byn, 933, "BYN"));
        }
        for (Map<String, Object> rate : rates.values()) {
            String code = (String) rate.get("currency");
            if (!code.equals(currency)) {
                double value = byn / (((Number) rate.get("sell")).doubleValue() / scale(rate));
                out.add(equivalent(value, number(rate.get("iso")), code));
            }
        }
        return out;
    }

    private static Map<String, Object> equivalent(double amount, int isoCode, String currency) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("amount", Math.round(amount * 100) / 100d);
        item.put("currCode", isoCode);
        item.put("currency", currency);
        return item;
    }

    private static double scale(Map<String, Object> rate) {
        return rate.containsKey("scale") ? ((Number) rate.get("scale")).doubleValue() : 1d;
    }

    /** "2028-07" (year and month of expiry) gives the month's last day, in the API's date format. */
    private static String expireDate(String expiry) {
        if (expiry == null) {
            return null;
        }
        java.time.LocalDate last = java.time.YearMonth.parse(expiry).atEndOfMonth();
        return last + "T00:00:00";
    }

    /**
     * TokensApi/CheckToken {"login", "tokenType", "tokenExtId", "prePaymentCheckId", "tokenCode"}: whether the code is
     * right, as a boolean result. A code of type 1 is the user's access code, kept as its salted hash
     * "accessCodeHash"; this server sends no other codes, so a code of any other type is never right.
     */
    private Object checkToken(Session session, Map<String, Object> body) throws ApiError {
        Map<String, Object> user = userOf(session);
        String code = requiredString(body, "tokenCode");
        Object login = body.get("login");
        if (login instanceof String && !lower((String) login).equals(lower((String) user.get("login")))) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "The login is not the signed-in user's");
        }
        Object stored = user.get("accessCodeHash");
        boolean right = number(body.get("tokenType")) == TOKEN_TYPE_ACCESS_CODE && stored instanceof String
                && MessageDigest.isEqual(passwordHash(code, String.valueOf(user.get("salt"))).getBytes(StandardCharsets.UTF_8),
                        ((String) stored).getBytes(StandardCharsets.UTF_8));
        return success(right);
    }

    /**
     * Rates/GetRates: the rates of every channel in one list, in the app's rate fields. Channel 20 (online) is the
     * data file's "rates", the rates this server converts at; the other channels are the entries of "rateChannels".
     */
    private Object rates() {
        List<Object> out = new ArrayList<>();
        for (Object r : list(data.get("rates"))) {
            Map<String, Object> rate = object(r);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("channel", 20);
            item.put("iso", rate.get("currency"));
            item.put("code", rate.get("iso"));
            item.put("quantity", (int) scale(rate));
            item.put("buy", rate.get("buy"));
            item.put("sell", rate.get("sell"));
            item.put("deltaBuy", rate.containsKey("deltaBuy") ? rate.get("deltaBuy") : 0);
            item.put("deltaSell", rate.containsKey("deltaSell") ? rate.get("deltaSell") : 0);
            item.put("currencyDate", data.get("ratesDate"));
            out.add(item);
        }
        for (Object r : list(data.get("rateChannels"))) {
            Map<String, Object> item = new LinkedHashMap<>(object(r));
            item.putIfAbsent("currencyDate", data.get("ratesDate"));
            out.add(item);
        }
        return success(out);
    }

    /**
     * Rates/GetConversionRate {"currencyFrom", "currencyTo" (numeric codes), "amount", "paymentCurrency"}: the rate
     * from the source to the target currency (target units for one source unit) and the amount in the source
     * currency; with paymentCurrency the amount is given in the target currency and is divided by the rate.
     */
    private Object conversionRate(Map<String, Object> body) throws ApiError {
        String from = currencyName(number(body.get("currencyFrom")));
        String to = currencyName(number(body.get("currencyTo")));
        Object amount = body.get("amount");
        if (!(amount instanceof Number)) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: amount");
        }
        double value = ((Number) amount).doubleValue();
        boolean inTarget = Boolean.TRUE.equals(body.get("paymentCurrency"));
        Map<String, Object> result = new LinkedHashMap<>();
        double rate = convert(1d, from, to);
        result.put("formattedRate", String.format(java.util.Locale.ROOT, "%.4f", rate));
        result.put("processingDate", now());
        result.put("rateDescription", object(data.get("settings")).get("exchangeCoursesRule"));
        result.put("currencySource", from);
        result.put("currencyTarget", to);
        result.put("amountSource", Math.round((inTarget ? value / rate : value) * 100) / 100d);
        return success(result);
    }

    /** CrmRequests/GetLoyaltyPrograms: the user's loyalty programs ("items") and what can be done ("actions"). */
    private Object loyaltyPrograms(Map<String, Object> user) {
        Map<String, Object> programs = user.get("loyaltyPrograms") instanceof Map
                ? object(user.get("loyaltyPrograms")) : new LinkedHashMap<>();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("actions", list(programs.get("actions")));
        result.put("items", list(programs.get("items")));
        return success(result);
    }

    /** CrmRequests/GetFormsMenuItems {"clientRegNum"}: the menu of the bank's application forms. */
    private Object formsMenu(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        checkClient(user, body);
        return success(list(data.get("crmFormsMenu")));
    }

    /**
     * CrmRequests/GetSpecialOfferList {"clientRegNum", "page", "pageSize"}: one page (from 1) of the user's special
     * offers, in their sort order.
     */
    private Object specialOffers(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        checkClient(user, body);
        List<Object> offers = new ArrayList<>(list(user.get("specialOffers")));
        offers.sort(java.util.Comparator.comparingInt(o -> number(object(o).get("sortOrder"))));
        int page = Math.max(1, body.containsKey("page") ? number(body.get("page")) : 1);
        int size = body.containsKey("pageSize") ? number(body.get("pageSize")) : offers.size();
        long from = Math.min((long) (page - 1) * Math.max(size, 0), offers.size());
        long to = Math.min(from + Math.max(size, 0), offers.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("offers", new ArrayList<>(offers.subList((int) from, (int) to)));
        return success(result);
    }

    /**
     * CrmRequests/GetSpecialOfferFile {"clientRegNum", "fileId"}: a picture of one of the user's offers, Base64, read
     * from the data file's "files" directory.
     */
    private Object specialOfferFile(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        checkClient(user, body);
        String fileId = requiredString(body, "fileId");
        boolean known = false;
        for (Object o : list(user.get("specialOffers"))) {
            Object content = object(o).get("content");
            Object picture = content instanceof Map ? object(content).get("picture") : null;
            if (picture instanceof Map && fileId.equals(object(picture).get("id"))) {
                known = true;
            }
        }
        Path file = dataDir.resolve("files").resolve(fileId);
        if (!known || !Files.isRegularFile(file)) {
            throw new ApiError(200, ERROR_NOT_FOUND, "No such file");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("fileName", fileId);
        try {
            result.put("content", java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(file)));
        } catch (IOException e) {
            throw new ApiError(500, ERROR_NOT_FOUND, "File can't be read: " + e.getMessage());
        }
        return success(result);
    }

    /**
     * Statements/GetStatements {"cardIds", "contractIds", "dateFrom", "dateTo"}: the user's operations of the period on
     * the given cards ("cardStatements") and on the given contracts that have no card ("contractOperations"), each
     * card entry with its account's balance after it.
     */
    private Object statements(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        List<String> cardIds = ids(user, body.get("cardIds"), "cards");
        List<String> contractIds = ids(user, body.get("contractIds"), "accounts");
        Map<Object, Double> balances = balancesAfter(user);
        List<Object> cardStatements = new ArrayList<>();
        List<Object> contractOperations = new ArrayList<>();
        for (Object o : list(user.get("operations"))) {
            Map<String, Object> op = object(o);
            if (!inPeriod(op, body)) {
                continue;
            }
            Map<String, Object> account = accountOf(user, op);
            if (op.get("cardId") != null && cardIds.contains(String.valueOf(op.get("cardId")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("statementId", op.get("id"));
                item.put("statementNumber", String.valueOf(op.get("id")));
                item.put("mbCardId", op.get("cardId"));
                item.put("date", op.get("date"));
                item.put("valueDate", op.containsKey("valueDate") ? op.get("valueDate") : op.get("date"));
                item.put("amount", op.get("amount"));
                item.put("fee", op.containsKey("fee") ? op.get("fee") : 0);
                item.put("currency", account == null ? null : account.get("currency"));
                item.put("balance", balances.get(op.get("id")));
                item.put("status", op.containsKey("status") ? op.get("status") : 1);
                for (String key : new String[]{"name", "merchant", "category", "transactionType", "reference", "note", "comment"}) {
                    item.put(key, op.get(key));
                }
                cardStatements.add(item);
            } else if (op.get("cardId") == null && op.get("accountId") != null
                    && contractIds.contains(String.valueOf(op.get("accountId")))) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("contractId", String.valueOf(op.get("accountId")));
                item.put("date", op.get("date"));
                item.put("valueDate", op.containsKey("valueDate") ? op.get("valueDate") : op.get("date"));
                item.put("name", op.get("name"));
                item.put("description", op.get("description"));
                item.put("amount", op.get("amount"));
                item.put("currency", account == null ? null : account.get("currency"));
                item.put("confirmed", !op.containsKey("status") || number(op.get("status")) == 1);
                contractOperations.add(item);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cardStatements", cardStatements);
        result.put("contractOperations", contractOperations);
        return success(result);
    }

    /**
     * Payments/GetChecks {"login", "cardIds", "dateFrom", "dateTo", "nextPage"}: the checks of the user's payments
     * (operations with a "payment") of the period made with the given cards, newest first. All come in the first
     * page; a next page is empty.
     */
    private Object checks(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Object login = body.get("login");
        if (login instanceof String && !lower((String) login).equals(lower((String) user.get("login")))) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "The login is not the signed-in user's");
        }
        List<String> cardIds = ids(user, body.get("cardIds"), "cards");
        List<Object> out = new ArrayList<>();
        if (Boolean.TRUE.equals(body.get("nextPage"))) {
            return success(out);
        }
        List<Object> operations = new ArrayList<>(list(user.get("operations")));
        operations.sort((a, b) -> String.valueOf(object(b).get("date")).compareTo(String.valueOf(object(a).get("date"))));
        for (Object o : operations) {
            Map<String, Object> op = object(o);
            if (!(op.get("payment") instanceof Map) || op.get("cardId") == null
                    || !cardIds.contains(String.valueOf(op.get("cardId"))) || !inPeriod(op, body)) {
                continue;
            }
            Map<String, Object> card = product(user, "cards", String.valueOf(op.get("cardId")));
            Map<String, Object> account = accountOf(user, op);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", op.get("id"));
            item.put("objectId", String.valueOf(op.get("id")));
            item.put("cardId", String.valueOf(op.get("cardId")));
            item.put("mbCardId", op.get("cardId"));
            item.put("productNum", card.get("numberMasked"));
            item.put("productType", card.containsKey("productType") ? number(card.get("productType")) : DEFAULT_CARD_PRODUCT_TYPE);
            item.put("date", op.get("date"));
            item.put("amount", Math.abs(((Number) op.get("amount")).doubleValue()));
            item.put("currency", account == null ? null : account.get("currency"));
            item.putAll(object(op.get("payment")));
            out.add(item);
        }
        return success(out);
    }

    /**
     * Products/GetVisibility: each of the user's cards and of its contracts that have no card, with its names and
     * whether it is shown; the main card can't be hidden.
     */
    private Object visibility(Map<String, Object> user) {
        List<Object> items = new ArrayList<>();
        for (Object c : list(user.get("cards"))) {
            Map<String, Object> card = object(c);
            items.add(visibilityItem(card, card.containsKey("productType") ? number(card.get("productType")) : DEFAULT_CARD_PRODUCT_TYPE,
                    !Boolean.TRUE.equals(card.get("main"))));
        }
        for (Map<String, Object> account : contractsWithoutCard(user)) {
            items.add(visibilityItem(account, account.containsKey("productType") ? number(account.get("productType"))
                    : DEFAULT_CONTRACT_PRODUCT_TYPE, true));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        return success(result);
    }

    private static Map<String, Object> visibilityItem(Map<String, Object> product, int productType, boolean switchable) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", String.valueOf(product.get("id")));
        item.put("productType", productType);
        item.put("name", product.get("name"));
        item.put("customName", product.get("customName"));
        item.put("switchable", switchable);
        item.put("visible", !Boolean.TRUE.equals(product.get("hidden")));
        return item;
    }

    /**
     * Products/SaveVisibility {"items": [{"id", "productType", "visible"}...]}: shows or hides the user's products
     * (the main card can't be hidden). Nothing is changed unless every item is right.
     */
    private Object saveVisibility(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<Map<String, Object>, Boolean> changes = new LinkedHashMap<>();
        for (Object i : list(body.get("items"))) {
            Map<String, Object> item = object(i);
            String id = String.valueOf(item.get("id"));
            Map<String, Object> product = CARD_PRODUCT_TYPES.contains(number(item.get("productType")))
                    ? product(user, "cards", id) : product(user, "accounts", id);
            boolean visible = !Boolean.FALSE.equals(item.get("visible"));
            if (!visible && Boolean.TRUE.equals(product.get("main"))) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "The main card can't be hidden");
            }
            changes.put(product, visible);
        }
        for (Map.Entry<Map<String, Object>, Boolean> change : changes.entrySet()) {
            change.getKey().put("hidden", !change.getValue());
        }
        return success(true);
    }

    /**
     * Products/Rename {"productId", "name"} and Products/SetColor {"productId", "color"}: keeps the user's name or
     * colour of a card or contract under the given key; an empty value drops it.
     */
    private Object setProductField(Map<String, Object> user, Map<String, Object> body, String key, String field) throws ApiError {
        Map<String, Object> product = product(user, null, String.valueOf(body.get("productId")));
        Object value = body.get(field);
        if (value instanceof String && !((String) value).trim().isEmpty()) {
            product.put(key, ((String) value).trim());
        } else {
            product.remove(key);
        }
        return success(true);
    }

    /** Cards/SetMainCard {"productId"} or {"cardId"}: makes the user's card the main one (and so shown). */
    private Object setMainCard(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Object id = body.get("cardId") != null ? body.get("cardId") : body.get("productId");
        Map<String, Object> main = product(user, "cards", String.valueOf(id));
        for (Object c : list(user.get("cards"))) {
            object(c).put("main", false);
        }
        main.put("main", true);
        main.put("hidden", false);
        return success(true);
    }

    /** The numeric currency code's letter code: BYN or one of the data file's rates; an error for others. */
    private String currencyName(int isoCode) throws ApiError {
        if (isoCode == 933) {
            return "BYN";
        }
        for (Object r : list(data.get("rates"))) {
            if (number(object(r).get("iso")) == isoCode) {
                return (String) object(r).get("currency");
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "No rate for the currency " + isoCode);
    }

    /** The amount converted as {@link #equivalents} does: to BYN at the buy rate, from BYN at the sell rate. */
    private double convert(double amount, String from, String to) throws ApiError {
        if (from.equals(to)) {
            return amount;
        }
        double byn = from.equals("BYN") ? amount : amount * ((Number) rate(from).get("buy")).doubleValue() / scale(rate(from));
        return to.equals("BYN") ? byn : byn / (((Number) rate(to).get("sell")).doubleValue() / scale(rate(to)));
    }

    private Map<String, Object> rate(String currency) throws ApiError {
        for (Object r : list(data.get("rates"))) {
            if (currency.equals(object(r).get("currency"))) {
                return object(r);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "No rate for the currency " + currency);
    }

    /** A request's "clientRegNum", when sent, must be the user's. */
    private static void checkClient(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Object regNum = body.get("clientRegNum");
        if (regNum != null && !String.valueOf(regNum).equals(String.valueOf(user.get("clientErRegNum")))) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown client");
        }
    }

    /** The ids of a request's list, each of which must name one of the user's products of that kind ("cards"/"accounts"). */
    private static List<String> ids(Map<String, Object> user, Object values, String kind) throws ApiError {
        List<String> ids = new ArrayList<>();
        for (Object value : list(values)) {
            ids.add(String.valueOf(product(user, kind, String.valueOf(value)).get("id")));
        }
        return ids;
    }

    /** The user's card or account (kind "cards" or "accounts"; null: cards, then accounts) with this id. */
    private static Map<String, Object> product(Map<String, Object> user, String kind, String id) throws ApiError {
        for (String k : kind == null ? new String[]{"cards", "accounts"} : new String[]{kind}) {
            for (Object p : list(user.get(k))) {
                if (String.valueOf(object(p).get("id")).equals(id)) {
                    return object(p);
                }
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown product " + id);
    }

    /** The user's accounts that are no card's account: the contracts that are products of their own. */
    private static List<Map<String, Object>> contractsWithoutCard(Map<String, Object> user) {
        List<String> cardAccounts = new ArrayList<>();
        for (Object c : list(user.get("cards"))) {
            cardAccounts.add(String.valueOf(object(c).get("accountId")));
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object a : list(user.get("accounts"))) {
            if (!cardAccounts.contains(String.valueOf(object(a).get("id")))) {
                out.add(object(a));
            }
        }
        return out;
    }

    /** The account an operation moved money on: its card's account, or its "accountId". */
    private static Map<String, Object> accountOf(Map<String, Object> user, Map<String, Object> op) {
        Object accountId = op.get("accountId");
        if (op.get("cardId") != null) {
            for (Object c : list(user.get("cards"))) {
                if (String.valueOf(object(c).get("id")).equals(String.valueOf(op.get("cardId")))) {
                    accountId = object(c).get("accountId");
                }
            }
        }
        for (Object a : list(user.get("accounts"))) {
            if (String.valueOf(object(a).get("id")).equals(String.valueOf(accountId))) {
                return object(a);
            }
        }
        return null;
    }

    /**
     * The balance of its account after each operation (by operation id): the account's current balance less the
     * operations made after it.
     */
    private static Map<Object, Double> balancesAfter(Map<String, Object> user) {
        List<Object> operations = new ArrayList<>(list(user.get("operations")));
        operations.sort((a, b) -> String.valueOf(object(b).get("date")).compareTo(String.valueOf(object(a).get("date"))));
        Map<Object, Double> running = new HashMap<>();
        Map<Object, Double> after = new HashMap<>();
        for (Object o : operations) {
            Map<String, Object> op = object(o);
            Map<String, Object> account = accountOf(user, op);
            if (account == null) {
                continue;
            }
            double balance = running.containsKey(account.get("id"))
                    ? running.get(account.get("id")) : ((Number) account.get("balance")).doubleValue();
            after.put(op.get("id"), Math.round(balance * 100) / 100d);
            running.put(account.get("id"), balance - ((Number) op.get("amount")).doubleValue());
        }
        return after;
    }

    /** Whether an operation's date is within the request's "dateFrom" and "dateTo" (either may be missing). */
    private static boolean inPeriod(Map<String, Object> op, Map<String, Object> body) {
        String date = String.valueOf(op.get("date"));
        Object from = body.get("dateFrom");
        Object to = body.get("dateTo");
        return (!(from instanceof String) || date.compareTo((String) from) >= 0)
                && (!(to instanceof String) || date.compareTo((String) to) <= 0);
    }

    private static String now() {
        return new SimpleDateFormat(DATE_FORMAT).format(new Date());
    }

    // ---------------------------------------------------------------- helpers

    /** The user a session signed in as; an error while the session has not signed in. */
    private Map<String, Object> userOf(Session session) throws ApiError {
        if (session.user == null) {
            throw new ApiError(401, ERROR_NO_SESSION, "Not signed in");
        }
        return session.user;
    }

    /**
     * Runs a call of the session's signed-in user. A "sessionId" the body carries must be the one the login gave
     * ("userSession").
     */
    private Object signedIn(String token, Map<String, Object> body, UserCall call) throws ApiError {
        Session session = session(token);
        Map<String, Object> user = userOf(session);
        Object sessionId = body.get("sessionId");
        if (sessionId != null && !session.sessionKey.equals(String.valueOf(sessionId))) {
            throw new ApiError(401, ERROR_NO_SESSION, "Unknown session id");
        }
        return call.answer(user);
    }

    private Session session(String token) throws ApiError {
        Session session = token == null ? null : sessions.get(token);
        if (session == null) {
            throw new ApiError(401, ERROR_NO_SESSION, "No session: request a mobile token first");
        }
        return session;
    }

    static Map<String, Object> success(Object result) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", true);
        envelope.put("errorMessage", null);
        envelope.put("internalErrorCode", 0);
        envelope.put("token", false);
        envelope.put("result", result);
        return envelope;
    }

    static Map<String, Object> failure(int code, String message) {
        Map<String, Object> envelope = new LinkedHashMap<>();
        envelope.put("success", false);
        envelope.put("errorMessage", message);
        envelope.put("internalErrorCode", code);
        envelope.put("token", false);
        envelope.put("result", null);
        return envelope;
    }

    /** The salted password hash: lowercase hex SHA-256 of the UTF-8 bytes of password followed by salt. */
    static String passwordHash(String password, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest((password + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reverses the app's password encryption: AES/CBC/PKCS5Padding with the first 16 bytes of SHA-256(salt) as key and
     * the last 16 as IV, Base64 text. Null when the text does not decrypt.
     */
    static String decryptPassword(String base64, String salt) {
        try {
            byte[] keyMaterial = MessageDigest.getInstance("SHA-256").digest(salt.getBytes(StandardCharsets.UTF_8));
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.DECRYPT_MODE,
                    new javax.crypto.spec.SecretKeySpec(java.util.Arrays.copyOfRange(keyMaterial, 0, 16), "AES"),
                    new javax.crypto.spec.IvParameterSpec(java.util.Arrays.copyOfRange(keyMaterial, 16, 32)));
            byte[] plain = cipher.doFinal(java.util.Base64.getMimeDecoder().decode(base64));
            return new String(plain, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) {
            hex.append(String.format("%02x", x));
        }
        return hex.toString();
    }

    /** "Bearer abc" (or any type) gives "abc"; null without a header. */
    static String bearer(String header) {
        if (header == null) {
            return null;
        }
        int space = header.indexOf(' ');
        return space < 0 ? header.trim() : header.substring(space + 1).trim();
    }

    /** The last two path segments: "/api/Authorization/Login" gives "Authorization/Login". */
    static String callName(String path) {
        String[] parts = path.replaceAll("/+$", "").split("/");
        if (parts.length < 2) {
            return path;
        }
        return parts[parts.length - 2] + "/" + parts[parts.length - 1];
    }

    static String requiredString(Map<String, Object> body, String key) throws ApiError {
        Object value = body.get(key);
        if (!(value instanceof String) || ((String) value).isEmpty()) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: " + key);
        }
        return (String) value;
    }

    static String lower(String s) {
        return s == null ? null : s.toLowerCase(java.util.Locale.ROOT);
    }

    static int number(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> object(Object value) {
        if (!(value instanceof Map)) {
            throw new IllegalArgumentException("body is not a JSON object");
        }
        return (Map<String, Object>) value;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Object value) {
        return value instanceof List ? (List<Object>) value : new ArrayList<>();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- JSON

    /** Minimal JSON reader and writer: objects as LinkedHashMap, arrays as ArrayList, numbers as Long or Double. */
    static final class Json {
        private final String s;
        private int i;

        private Json(String s) {
            this.s = s;
        }

        static Object parse(String text) {
            Json json = new Json(text);
            Object value = json.value();
            json.space();
            if (json.i != text.length()) {
                throw json.error("trailing text");
            }
            return value;
        }

        private Object value() {
            space();
            if (i >= s.length()) {
                throw error("unexpected end");
            }
            char c = s.charAt(i);
            switch (c) {
                case '{':
                    return obj();
                case '[':
                    return arr();
                case '"':
                    return str();
                case 't':
                    return literal("true", Boolean.TRUE);
                case 'f':
                    return literal("false", Boolean.FALSE);
                case 'n':
                    return literal("null", null);
                default:
                    return num();
            }
        }

        private Map<String, Object> obj() {
            Map<String, Object> map = new LinkedHashMap<>();
            i++;
            space();
            if (peek('}')) {
                i++;
                return map;
            }
            while (true) {
                space();
                if (!peek('"')) {
                    throw error("expected a key");
                }
                String key = str();
                space();
                expect(':');
                map.put(key, value());
                space();
                if (peek(',')) {
                    i++;
                } else {
                    expect('}');
                    return map;
                }
            }
        }

        private List<Object> arr() {
            List<Object> list = new ArrayList<>();
            i++;
            space();
            if (peek(']')) {
                i++;
                return list;
            }
            while (true) {
                list.add(value());
                space();
                if (peek(',')) {
                    i++;
                } else {
                    expect(']');
                    return list;
                }
            }
        }

        private String str() {
            StringBuilder sb = new StringBuilder();
            i++;
            while (i < s.length()) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n': sb.append('\n'); break;
                        case 't': sb.append('\t'); break;
                        case 'r': sb.append('\r'); break;
                        case 'b': sb.append('\b'); break;
                        case 'f': sb.append('\f'); break;
                        case 'u': sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; break;
                        default: sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
            throw error("unterminated string");
        }

        private Object num() {
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) {
                i++;
            }
            String n = s.substring(start, i);
            if (n.isEmpty()) {
                throw error("unexpected character");
            }
            if (n.contains(".") || n.contains("e") || n.contains("E")) {
                return Double.parseDouble(n);
            }
            return Long.parseLong(n);
        }

        private Object literal(String word, Object value) {
            if (!s.startsWith(word, i)) {
                throw error("unexpected word");
            }
            i += word.length();
            return value;
        }

        private void space() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }

        private boolean peek(char c) {
            return i < s.length() && s.charAt(i) == c;
        }

        private void expect(char c) {
            if (!peek(c)) {
                throw error("expected '" + c + "'");
            }
            i++;
        }

        private IllegalArgumentException error(String what) {
            return new IllegalArgumentException("JSON: " + what + " at " + i);
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(sb, value);
            return sb.toString();
        }

        private static void write(StringBuilder sb, Object value) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof String) {
                quote(sb, (String) value);
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    if (!first) sb.append(',');
                    first = false;
                    quote(sb, String.valueOf(e.getKey()));
                    sb.append(':');
                    write(sb, e.getValue());
                }
                sb.append('}');
            } else if (value instanceof List) {
                sb.append('[');
                boolean first = true;
                for (Object o : (List<?>) value) {
                    if (!first) sb.append(',');
                    first = false;
                    write(sb, o);
                }
                sb.append(']');
            } else {
                quote(sb, value.toString());
            }
        }

        private static void quote(StringBuilder sb, String s) {
            sb.append('"');
            for (int k = 0; k < s.length(); k++) {
                char c = s.charAt(k);
                switch (c) {
                    case '"': sb.append("\\\""); break;
                    case '\\': sb.append("\\\\"); break;
                    case '\n': sb.append("\\n"); break;
                    case '\r': sb.append("\\r"); break;
                    case '\t': sb.append("\\t"); break;
                    default:
                        if (c < 0x20) {
                            sb.append(String.format("\\u%04x", (int) c));
                        } else {
                            sb.append(c);
                        }
                }
            }
            sb.append('"');
        }
    }
}
