/*
 * Stand-in for the bank's server (the real one can't be had): a small HTTP server on 127.0.0.1 that answers the
 * requests the app's request classes and Retrofit interfaces send, from state loaded from a plain data file.
 *
 * Start:  java stubs/bank-server/src/bankserver/BankServer.java <port> <data file>
 *         (port 0 takes a free port; the first line printed, "... listening on http://127.0.0.1:<port>/api/", names it)
 * Hash:   java stubs/bank-server/src/bankserver/BankServer.java hash <password> <salt>
 *         prints the salted password hash stored as "passwordHash" in the data file.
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

/** Stand-in for the bank's server: entry point, routing and the calls of the sign-in chain. */
public final class BankServer {

    /** Wrong passwords allowed before a user is blocked until the server restarts. */
    static final int MAX_FAILED_LOGINS = 5;

    /** Error codes sent as "internalErrorCode"; -9994 is the code the app reads as an expired session. */
    static final int ERROR_NO_SESSION = -9994;
    static final int ERROR_BAD_REQUEST = -10001;
    static final int ERROR_WRONG_CREDENTIALS = -10002;
    static final int ERROR_BLOCKED = -10003;
    static final int ERROR_UNKNOWN_CALL = -10004;

    private final Map<String, Object> data;
    private final Map<String, Map<String, Object>> usersByLogin = new HashMap<>();
    /** Sessions by token: each GET Authorization/MobileToken opens one; a login binds it to a user. */
    private final Map<String, Session> sessions = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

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
    BankServer(Map<String, Object> data) {
        this.data = data;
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
        BankServer bank = new BankServer(data);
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
        result.put("currentServerTime", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        return success(result);
    }

    /**
     * Products/GetProductList: the signed-in user's cards and contracts (the user's accounts), with their
     * current balances and the balances' equivalents in the other currencies at the data file's rates.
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
            Map<String, Object> account = accounts.get(((Number) card.get("accountId")).longValue());
            double balance = account == null ? 0d : ((Number) account.get("balance")).doubleValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("objectId", String.valueOf(card.get("id")));
            item.put("type", number(card.get("cardType")));
            item.put("cardType", card.containsKey("cardType") ? String.valueOf(card.get("cardType")) : null);
            item.put("amountAvailable", balance);
            item.put("num", card.get("numberMasked"));
            item.put("synonym", card.get("name"));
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
            double balance = ((Number) account.get("balance")).doubleValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("contractId", account.get("id"));
            item.put("type", account.containsKey("type") ? number(account.get("type")) : 1);
            item.put("number", String.valueOf(account.get("id")));
            item.put("accountNumber", account.get("number"));
            item.put("balance", balance);
            item.put("currency", account.get("currency"));
            item.put("title", account.get("name"));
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

    // ---------------------------------------------------------------- helpers

    /** The user a session signed in as; an error while the session has not signed in. */
    private Map<String, Object> userOf(Session session) throws ApiError {
        if (session.user == null) {
            throw new ApiError(401, ERROR_NO_SESSION, "Not signed in");
        }
        return session.user;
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
