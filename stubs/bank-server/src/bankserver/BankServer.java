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
 * Its path /acs stands in for the card issuers' 3-D Secure page (ACS), which can't be had either (see acs below).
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
import java.util.Calendar;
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
    static final int ERROR_INSUFFICIENT_FUNDS = -10006;
    /** A wrong SMS code of an operation's confirmation (TokensApi/CheckToken, token type 2). */
    static final int ERROR_WRONG_SMS_CODE = -20511;

    /** Kinds of transfer ("transType") the server tells apart. */
    static final int TRANSFER_BANK_CARD = 0;
    static final int TRANSFER_FOREIGN = 2;
    static final int TRANSFER_RB = 3;
    static final int TRANSFER_TO_REQUEST = 11;
    static final int TRANSFER_TO_CREDIT_EARLY = 8;
    /** Saved transfers name the service TRANSFER_SERVICE_ID_BASE + their "transType". */
    static final int TRANSFER_SERVICE_ID_BASE = 9000;
    /** Commission of a transfer that leaves the user's own products, in percent of the amount. */
    static final double OTHER_TRANSFER_COMMISSION_PERCENT = 1;
    static final double MIN_TRANSFER_AMOUNT = 0.01;
    /** What the target of a transfer of these kinds must have: deposits (4, 7), credits (5, 8, 10), credit cards (6). */
    static final Map<Integer, String> TRANSFER_TARGET_KINDS = new HashMap<>();
    static {
        for (int type : new int[]{4, 7}) {
            TRANSFER_TARGET_KINDS.put(type, "deposit");
        }
        for (int type : new int[]{5, 6, 8, 10}) {
            TRANSFER_TARGET_KINDS.put(type, "credit");
        }
    }

    /** Card statuses of Cards/ChangeCardStatus. */
    static final int CARD_ACTIVE = 1;
    static final int CARD_LOST = 3;
    static final int CARD_STOLEN = 4;
    /** A card's payment system and product, as the bank names it, by the card's type. */
    static final Map<Integer, String> PAYMENT_SYSTEMS = Map.ofEntries(Map.entry(1, "VISA ELECTRON"),
            Map.entry(2, "VISA CLASSIC"), Map.entry(3, "VISA GOLD"), Map.entry(4, "MASTERCARD"), Map.entry(5, "MAESTRO"),
            Map.entry(6, "BELCARD-MIR"), Map.entry(7, "BELKART"), Map.entry(8, "VISA PLATINUM"), Map.entry(10, "VISA BUSINESS"),
            Map.entry(11, "VISA INFINITE"), Map.entry(12, "MASTERCARD WORLD BLACK EDITION"), Map.entry(13, "MASTERCARD GOLD"),
            Map.entry(14, "VISA VIRTUAL"));
    static final int DEFAULT_MAX_PIN_ATTEMPTS = 3;

    /** Autopayment statuses (AutoPayments/ChangeStatus) and their texts; a page of AutoPayments/GetAutoPayments. */
    static final int AUTO_PAYMENT_ACTIVE = 1;
    static final int AUTO_PAYMENT_CANCELLED = 3;
    /** The status the app sends to delete an autopayment. */
    static final int AUTO_PAYMENT_DELETED = 4;
    static final Map<Integer, String> AUTO_PAYMENT_STATUSES = new HashMap<>();
    static {
        AUTO_PAYMENT_STATUSES.put(AUTO_PAYMENT_ACTIVE, "Активен");
        AUTO_PAYMENT_STATUSES.put(2, "Приостановлен");
        AUTO_PAYMENT_STATUSES.put(AUTO_PAYMENT_CANCELLED, "Отменён");
    }
    static final int AUTO_PAYMENTS_PAGE_SIZE = 20;

    /** Token type of the user's access code in TokensApi/CheckToken. */
    static final int TOKEN_TYPE_ACCESS_CODE = 1;
    /** Token type of the SMS code that confirms an operation. */
    static final int TOKEN_TYPE_SMS_CODE = 2;

    /** Product types of cards in the visibility settings (others are contracts: 1, 4, 7 deposits, 3 credits). */
    static final List<Integer> CARD_PRODUCT_TYPES = java.util.Arrays.asList(5, 6, 8);
    static final int DEFAULT_CARD_PRODUCT_TYPE = 5;
    /** Product type of the funding cards of other banks. */
    static final int FUNDING_CARD_TYPE = 8;
    static final int DEFAULT_CONTRACT_PRODUCT_TYPE = 1;

    /** Date format of the API ("2026-12-01T10:15:00"); dates in the data file are written in it too. */
    static final String DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";

    private final Map<String, Object> data;
    /** Directory of the data file; files the data file names (offer pictures) lie in its "files" directory. */
    private final Path dataDir;
    private final Map<String, Map<String, Object>> usersByLogin = new HashMap<>();
    /** Sessions by token: each GET Authorization/MobileToken opens one; a login binds it to a user. */
    private final Map<String, Session> sessions = new HashMap<>();
    /** Registrations and access restores waiting for their SMS code and new credentials, by the login being set. */
    private final Map<String, Map<String, Object>> accessRequests = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    /** Started transfers by transfer id, until confirmed or cancelled; the made ones, for Transfers/CheckTransfer. */
    private final Map<Integer, Map<String, Object>> pendingTransfers = new HashMap<>();
    /** SMS codes sent to confirm an operation, by their token id: "login", "code", "confirmed". */
    private final Map<String, Map<String, Object>> smsTokens = new HashMap<>();
    /** The Token-Ext-ID header of the call being handled: the SMS token a resent call was confirmed with. */
    private String requestTokenExtId;
    private final List<Map<String, Object>> madeTransfers = new ArrayList<>();
    /** Cards of other banks waiting for their 3-D Secure check, by MD. */
    private final Map<String, Map<String, Object>> pendingForeignCards = new HashMap<>();
    private final Map<String, Map<String, Object>> pendingForeignCardOwners = new HashMap<>();
    /** The 3-D Secure page's answers (PaRes) by MD, until Cards/ForeignCardApprove3ds; the page's address on this server. */
    private final Map<String, String> acsAnswers = new HashMap<>();
    private String acsUrl;
    private int nextTransferId = 1;
    /** Payments described by Payments/GetServiceInfo, by service info id, until paid. */
    private final Map<String, Map<String, Object>> pendingServiceInfos = new HashMap<>();
    private int nextServiceInfoId = 1;
    /** CRM forms being filled in, by form id; the CRM token of each user (by user id) that got a form. */
    private final Map<String, Map<String, Object>> openForms = new HashMap<>();
    private final Map<String, String> crmTokens = new HashMap<>();
    /** Key of the CRM signatures, new on each start. */
    private final String serverSecret = randomHex(16);
    private long nextProposalId;
    /** The bank's forms menu items that list the user's drafts and sent applications; a draft's status. */
    static final int DRAFTS_MENU = 16904;
    static final int PROPOSALS_MENU = 16900;
    static final String DRAFT = "Черновик";
    private long nextOperationId;
    private long nextCardId;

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
        nextOperationId = maxOfUsers("operations", "id") + 1;
        nextCardId = Math.max(maxOfUsers("cards", "id"), maxOfUsers("accounts", "id")) + 1;
        nextProposalId = maxOfUsers("crmProposals", "proposalId") + 1;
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
        moveOperationsToToday(data);
        BankServer bank = new BankServer(data, dataFile.toAbsolutePath().getParent());
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", bank::handle);
        server.createContext("/acs", bank::acs);
        server.createContext("/sns/", bank::sns);
        server.createContext("/resources/msdk/i18n", bank::snsTexts);
        bank.acsUrl = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/acs";
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        System.out.println("bank server stand-in listening on http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
        System.out.flush();
    }

    /** The day the users' operations in the data file were written for. */
    static final String DATA_DAY = "2026-12-13";

    /**
     * Moves the users' operations by as many days as have passed since {@link #DATA_DAY}, so that they stay as
     * recent as when they were written (the app shows the latest week's operations).
     */
    static void moveOperationsToToday(Map<String, Object> data) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.parse(DATA_DAY), java.time.LocalDate.now());
        for (Object user : list(data.get("users"))) {
            for (Object op : list(object(user).get("operations"))) {
                for (String key : new String[]{"date", "valueDate"}) {
                    Object date = object(op).get(key);
                    if (date instanceof String && ((String) date).length() >= 10) {
                        object(op).put(key, java.time.LocalDate.parse(((String) date).substring(0, 10)).plusDays(days)
                                + ((String) date).substring(10));
                    }
                }
            }
        }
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
                requestTokenExtId = exchange.getRequestHeaders().getFirst("Token-Ext-ID");
                answer = route(method, call, body, token);
            }
        } catch (ApiError e) {
            status = e.status;
            answer = failure(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer = failure(ERROR_BAD_REQUEST, "Bad request: " + e.getMessage());
        }
        sendJson(exchange, method + " " + call, status, answer);
    }

    /** Answers the request with the JSON of the answer, logging what was asked and the status. */
    private static void sendJson(HttpExchange exchange, String label, int status, Object answer) throws IOException {
        byte[] out = Json.write(answer).getBytes(StandardCharsets.UTF_8);
        System.out.println(label + " -> " + status);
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
            case "POST Geo/GetNearbyObjects":
                return nearbyGeoObjects(body);
            case "POST Geo/GetObjectTypes":
                return success(list(data.get("geoObjectTypes")));
            case "POST Geo/GetUsedCurrencies":
                return usedGeoCurrencies();
            case "GET Authorization/MobileToken":
                return mobileToken();
            case "POST Authorization/GetSalt":
                return getSalt(session(token), body);
            case "POST Authorization/Login":
                return login(session(token), body);
            case "POST RequestsUsers/GetAdditionalSecure":
                return additionalSecureEnabled(body);
            case "POST RequestsUsers/SubscribeMCShort":
                return requestRegistration(body);
            case "POST RequestsUsers/RestoreAccessShort":
                return requestRestoreAccess(body);
            case "POST RequestsUsers/GenMCodeBeforeAuth":
                return generateAccessCode(body);
            case "POST Authorization/TestMobileCodeBeforeAuth":
                return success(String.valueOf(accessRequest(body).get("code")));
            case "POST Authorization/IsMCodeValidNoAuth":
                return checkAccessCode(body);
            case "POST RequestsUsers/GenNewSalt":
                return success(randomHex(8));
            case "POST RequestsUsers/SetLoginPwdACode":
                return setLoginPasswordAccessCode(body);
            case "POST RequestsUsers/RequestSubscribeMCShort":
                return acceptAccessApplication(body, "registration", false);
            case "POST RequestsUsers/RequestRestoreAccessShort":
                return acceptAccessApplication(body, "restoreAccess", true);
            case "POST RequestsUsers/FindClientByClientIdentifier2":
                return msiUserType(body);
            case "POST Authorization/Logout":
                return signedIn(token, body, user -> logout(session(token)));
            case "POST Products/GetProductList":
                return productList(userOf(session(token)));
            case "POST TokensApi/CheckToken":
                return checkToken(session(token), body);
            case "POST Transfers/GetTransferTargets":
                return signedIn(token, body, user -> success(list(data.get("transferTargets"))));
            case "POST Rates/GetRates":
                return rates(); // no session needed: the rates tab shows them before sign-in too
            case "POST Rates/GetConversionRate":
                return signedIn(token, body, user -> conversionRate(body));
            case "POST News/GetNews":
                return success(list(data.get("news")));
            case "POST CrmRequests/GetCurrentMessages":
                return signedIn(token, body, user -> crmMessages(user, false));
            case "POST CrmRequests/GetArchivedMessages":
                return signedIn(token, body, user -> crmMessages(user, true));
            case "POST CrmRequests/GetMessage":
                return signedIn(token, body, user -> crmMessage(user, body));
            case "POST CrmRequests/GetLoyaltyPrograms":
                return signedIn(token, body, user -> loyaltyPrograms(user));
            case "POST CrmRequests/GetFormsMenuItems":
                return signedIn(token, body, user -> formsMenu(user, body));
            case "POST CrmRequests/GetAnalyticMenuItems":
                return signedIn(token, body, user -> success(list(data.get("analyticMenu"))));
            case "POST CrmRequests/GetAnalyticalMaterials":
                return signedIn(token, body, user -> analyticalMaterials(body));
            case "POST CrmRequests/GetAnalyticalMaterialFile":
                return signedIn(token, body, user -> materialFile(list(data.get("analyticalMaterials")), body));
            case "POST CrmRequests/GetDigitalDocs":
                return signedIn(token, body, user -> digitalDocs(user, body));
            case "POST CrmRequests/GetDigitalDocFile":
                return signedIn(token, body, user -> materialFile(list(user.get("digitalDocs")), body));
            case "POST CrmRequests/GetSpecialOfferList":
                return signedIn(token, body, user -> specialOffers(user, body));
            case "POST CrmRequests/GetSpecialOfferFile":
                return signedIn(token, body, user -> specialOfferFile(user, body));
            case "POST CrmRequests/GetPersonalManagerInfo":
                return signedIn(token, body, user -> personalManager(user));
            case "POST CrmRequests/GetPersonalManagerPhoto":
                return signedIn(token, body, user -> personalManagerPhoto(user, body));
            case "POST Statements/GetStatements":
                return signedIn(token, body, user -> statements(user, body));
            case "POST Payments/GetSavedPayments":
                return signedIn(token, body, user -> {
                    List<Object> saved = new ArrayList<>();
                    for (Object s : list(user.get("savedPayments"))) { // a saved transfer's card shows masked
                        Map<String, Object> payment = new LinkedHashMap<>(object(s));
                        if (payment.containsKey("transType") && String.valueOf(payment.get("paymentAccount")).matches("\\d{16}")) {
                            payment.put("paymentAccount", maskNumber((String) payment.get("paymentAccount")));
                        }
                        saved.add(payment);
                    }
                    return success(saved);
                });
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
            case "POST Transfers/StartTransfer":
                return signedIn(token, body, user -> startTransfer(user, body));
            case "POST Transfers/ConfirmTransfer":
                return signedIn(token, body, user -> confirmTransfer(user, body));
            case "POST Transfers/CheckTransfer":
                return signedIn(token, body, user -> checkTransfer(user, body));
            case "POST Transfers/CancelTransfer":
                return signedIn(token, body, user -> cancelTransfer(user, body));
            case "POST Transfers/GetTransferCards":
                return signedIn(token, body, user -> transferCards(user, body));
            case "POST Transfers/GetTransferRequestRecipient":
                return signedIn(token, body, user -> transferRequestRecipient(body));
            case "POST Transfers/GetTransferRequestTarget":
                return signedIn(token, body, user -> transferRequestTarget(user, body));
            case "POST Transfers/AddComment":
                return signedIn(token, body, user -> addComment(user, body));
            case "POST Transfers/GetTransferInfo":
                return signedIn(token, body, user -> transferInfo(body));
            case "POST Cards/GetLimits":
                return signedIn(token, body, user -> getLimits(user, body));
            case "POST Cards/EnableLimits":
                return signedIn(token, body, user -> enableLimits(user, body));
            case "POST Cards/UpdateLimits":
                return signedIn(token, body, user -> updateLimits(user, body));
            case "POST Cards/ChangeCardStatus":
                return signedIn(token, body, user -> changeCardStatus(user, body));
            case "POST Cards/GetAdditionalCards":
                return signedIn(token, body, user -> additionalCards(user, body));
            case "POST Cards/GetCardNumber":
                return signedIn(token, body, user -> cardNumber(user, body));
            case "POST Cards/SendCvv":
                return signedIn(token, body, user -> sendCvv(user, body));
            case "POST Cards/UnlockPin":
                return signedIn(token, body, user -> unlockPin(user, body));
            case "POST Cards/SaveCardOrder":
                return signedIn(token, body, user -> saveCardOrder(user, body));
            case "POST Cards/SetEPin":
                return signedIn(token, body, user -> setEPin(user, body));
            case "POST Cards/GetCardCredit":
                return signedIn(token, body, user -> cardCredit(user, body));
            case "POST Cards/GetCardInfo":
                return signedIn(token, body, user -> success(new LinkedHashMap<>()));
            case "POST Cards/ForeignCardAdd":
                return signedIn(token, body, user -> foreignCardAdd(user, body));
            case "POST Cards/ForeignCardApprove3ds":
                return signedIn(token, body, user -> foreignCardApprove(user, body));
            case "POST Cards/RemoveCard":
                return signedIn(token, body, user -> removeCard(user, body));
            case "POST Cards/GetAlienCardInfo":
                return signedIn(token, body, user -> alienCardInfo(body));
            case "POST Deposits/GetContractInfo":
                return signedIn(token, body, user -> depositContract(user, body));
            case "POST Deposits/GetCloseInfo":
                return signedIn(token, body, user -> depositCloseInfo(user, body));
            case "POST Deposits/CloseDeposit":
                return signedIn(token, body, user -> closeDeposit(user, body));
            case "POST Deposits/TakeMoney":
                return signedIn(token, body, user -> takeMoney(user, body));
            case "POST Deposits/IsStCashActive":
                return signedIn(token, body, user -> stCashActive(user));
            case "POST Deposits/CanOpenDeposit":
                return signedIn(token, body, user -> canOpenDeposit(user));
            case "POST Deposits/GetDepositTypes":
                return signedIn(token, body, user -> depositTypes());
            case "POST Deposits/CheckCreateDeposit":
                return signedIn(token, body, user -> checkCreateDeposit(body));
            case "POST Deposits/CreateDeposit":
                return signedIn(token, body, user -> createDeposit(user, body));
            case "POST Deposits/GetDepositOffer":
                return signedIn(token, body, user -> depositOffer(body));
            case "POST Credits/GetContractInfo":
                return signedIn(token, body, user -> creditContract(user, body));
            case "POST Credits/GetInstalments":
                return signedIn(token, body, user -> instalments(user, body));
            case "POST Credits/GetRefillAmount":
                return signedIn(token, body, user -> creditAmount(user, body, false));
            case "POST Credits/GetEarlyRepaymentAmount":
                return signedIn(token, body, user -> creditAmount(user, body, true));
            case "POST Credits/GetPrepaymentServices":
                return signedIn(token, body, user -> prepaymentServices());
            case "POST Payments/GetServiceList":
                return signedIn(token, body, user -> serviceList());
            case "POST Payments/SearchServices":
                return signedIn(token, body, user -> searchServices(user, body));
            case "POST Payments/GetServiceInfo":
                return signedIn(token, body, user -> serviceInfo(user, body));
            case "POST Payments/PayService":
                return signedIn(token, body, user -> payService(user, body));
            case "POST Payments/Pay":
                return signedIn(token, body, user -> payWithInfo(user, body));
            case "POST Payments/GetRepeatPaymentInfo":
                return signedIn(token, body, user -> repeatPaymentInfo(user, body));
            case "POST Payments/RepeatPayment":
                return signedIn(token, body, user -> repeatPayment(user, body));
            case "POST Payments/GetReceipt":
                return signedIn(token, body, user -> receipt(user, body));
            case "POST Payments/GetReceiptFile":
                return signedIn(token, body, user -> receiptFile(user, body));
            case "POST Payments/GetFullPan":
                return signedIn(token, body, user -> fullPan(user, body));
            case "POST Payments/DeleteSavedPayment":
                return signedIn(token, body, user -> deleteSavedPayments(user, java.util.Collections.singletonList(requiredString(body, "id"))));
            case "POST Payments/DeleteSavedPayments":
                return signedIn(token, body, user -> deleteSavedPayments(user, list(body.get("ids"))));
            case "POST Payments/RenameSavedPayment":
                return signedIn(token, body, user -> renameSavedPayment(user, body));
            case "POST CrmRequests/GetFormItems":
                return signedIn(token, body, user -> formItems(user, body));
            case "POST CrmRequests/GetForm":
                return signedIn(token, body, user -> getForm(user, body));
            case "POST CrmRequests/GetActionForm":
                return signedIn(token, body, user -> actionForm(user, body));
            case "POST CrmRequests/GetPrefilledForm":
                return signedIn(token, body, user -> prefilledForm(user, body));
            case "POST CrmRequests/GetFormPage":
                return signedIn(token, body, user -> formPage(user, body));
            case "POST CrmRequests/GetFormGrid":
                return signedIn(token, body, user -> formGrid(user, body));
            case "POST CrmRequests/GetDocument":
                return signedIn(token, body, user -> crmDocument(user, body));
            case "POST CrmRequests/RefreshSession":
                return refreshSession(session(token), body);
            case "POST AutoPayments/GetAutoPayments":
                return signedIn(token, body, user -> autoPayments(user, body));
            case "POST AutoPayments/GetAutoPaymentsByPeriod":
                return signedIn(token, body, user -> autoPaymentsByPeriod(user, body));
            case "POST AutoPayments/ChangeStatus":
                return signedIn(token, body, user -> changeAutoPaymentStatus(user, body));
            case "POST AutoPayments/GetAutoPaymentInfo":
                return signedIn(token, body, user -> autoPaymentInfo(user, body));
            case "POST AutoPayments/CreateAutoPayment":
                return signedIn(token, body, user -> createAutoPayment(user, body));
            case "POST AutoPayments/GetAutoSavePayments":
                return signedIn(token, body, user -> autoSavePayments(user, body));
            case "POST FreePayments/GetFreePayments":
                return signedIn(token, body, user -> success(list(user.get("freePayments"))));
            case "POST FreePayments/GetFreePayment":
                return signedIn(token, body, user -> success(freePayment(user, body.get("id"))));
            case "POST FreePayments/RenameFreePayment":
                return signedIn(token, body, user -> renameFreePayment(user, body));
            case "POST FreePayments/DeleteFreePayment":
                return signedIn(token, body, user -> deleteFreePayment(user, body));
            case "POST FreePayments/GetBankCodes":
                return signedIn(token, body, user -> success(list(data.get("bankCodes"))));
            case "POST Permissions/IsPermissionCheckEnabled":
                return signedIn(token, body, user -> success(Boolean.TRUE.equals(data.get("permissionCheckEnabled"))));
            case "POST Permissions/GetPermissions":
                return signedIn(token, body, user -> success(list(data.get("permissions"))));
            case "POST Permissions/GetPaymentPermissionCode":
                return signedIn(token, body, user -> paymentPermissionCode(body));
            case "POST AdminLocal/UserChangeLogin":
                return signedIn(token, body, user -> changeLogin(user, body));
            case "POST /UserChangePwd":
                return signedIn(token, body, user -> changePassword(user, body));
            case "POST /UserChangeACode":
                return signedIn(token, body, user -> changeAccessCode(user, body));
            case "POST AdminLocal/SetAdditionalSecure":
                return signedIn(token, body, user -> setAdditionalSecure(user, body));
            case "POST CrmRequests/GetContactingSettings":
                return signedIn(token, body, user -> contactingSettings(user, body));
            case "POST CrmRequests/SaveContactingSettings":
                return signedIn(token, body, user -> saveContactingSettings(user, body));
            case "POST Payments/GetQrPayment":
                return signedIn(token, body, user -> qrPayment(user, body));
            case "POST Payments/GetPaymentStatus":
                return signedIn(token, body, user -> paymentStatus(user, body));
            case "POST Payments/GetOperationDetails":
                return signedIn(token, body, user -> operationDetails(user, body));
            default:
                throw new ApiError(404, ERROR_UNKNOWN_CALL, "Unknown call: " + method + " " + call);
        }
    }

    // ---------------------------------------------------------------- calls

    // ---------------------------------------------------------------- registration and access restore

    /** The user (a client with a login) or, when {@code registered} is false, the client without one, by document number. */
    private Map<String, Object> clientByIdentifier(String identifier, boolean registered) throws ApiError {
        for (Object o : list(data.get(registered ? "users" : "clients"))) {
            Map<String, Object> client = object(o);
            if (identifier.equalsIgnoreCase(String.valueOf(client.get("identityNumber")))) {
                return client;
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, registered
                ? "Клиент с таким идентификационным номером не зарегистрирован"
                : "Клиент с таким идентификационным номером не найден или уже зарегистрирован");
    }

    /**
     * RequestsUsers/FindClientByClientIdentifier2 {"clientIdentifier"}: how the person registers (an MsiUserType). A user
     * (with a login) signs in: AUTHORIZATION; a client without a login subscribes to the bank's remote banking:
     * SDBO_SUBSCRIBE, or CONTINUE_LATER while their application waits for the branch; a client or user not active:
     * BAD_CLIENT; a person the bank does not know registers through the interbank ID system: MSI_SUBSCRIBE.
     */
    private Object msiUserType(Map<String, Object> body) throws ApiError {
        String identifier = requiredString(body, "clientIdentifier");
        for (String kind : new String[]{"users", "clients"}) {
            for (Object o : list(data.get(kind))) {
                Map<String, Object> client = object(o);
                if (!identifier.equalsIgnoreCase(String.valueOf(client.get("identityNumber")))) {
                    continue;
                }
                if (number(client.get("status")) != 1) {
                    return success("BAD_CLIENT");
                }
                if (kind.equals("users")) {
                    return success("AUTHORIZATION");
                }
                return success(client.containsKey("registrationApplication") ? "CONTINUE_LATER" : "SDBO_SUBSCRIBE");
            }
        }
        return success("MSI_SUBSCRIBE");
    }

    /** The phone must be the client's one, given as 9 digits after the country code or in full. */
    private static void checkPhone(Map<String, Object> client, Map<String, Object> body) throws ApiError {
        String phone = requiredString(body, "phoneNumber").replaceAll("[^0-9]", "");
        String own = String.valueOf(client.get("mobilePhone"));
        if (phone.isEmpty() || !(own.equals(phone) || own.equals("375" + phone))) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Номер телефона не совпадает с указанным в банке");
        }
    }

    /** The product check: the last four numbers of one of the client's cards (type 2) or contracts (type 1). */
    private static void checkProduct(Map<String, Object> user, int productType, String lastFour) throws ApiError {
        for (Object o : list(user.get(productType == 1 ? "accounts" : "cards"))) {
            String number = String.valueOf(object(o).get("number"));
            if (lastFour.length() == 4 && number.endsWith(lastFour)) {
                return;
            }
        }
        throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Данные продукта банка не совпадают");
    }

    /** RequestsUsers/GetAdditionalSecure {"clientIdentifier"}: whether access restore of this user asks for the product check. */
    private Object additionalSecureEnabled(Map<String, Object> body) throws ApiError {
        return success(Boolean.TRUE.equals(clientByIdentifier(requiredString(body, "clientIdentifier"), true).get("additionalSecure")));
    }

    /** RequestsUsers/SubscribeMCShort {"clientIdentifier", "login", "phoneNumber"}: a client without login, with their phone. */
    private Object requestRegistration(Map<String, Object> body) throws ApiError {
        Map<String, Object> client = clientByIdentifier(requiredString(body, "clientIdentifier"), false);
        checkPhone(client, body);
        String login = requiredString(body, "login");
        if (usersByLogin.containsKey(lower(login))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Этот логин уже занят");
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("client", client);
        request.put("registration", true);
        accessRequests.put(lower(login), request);
        return success(true);
    }

    /**
     * RequestsUsers/RestoreAccessShort {"clientIdentifier", "login", "phoneNumber", "productType", "lastFourNumbers"}: a user
     * with their phone and, when their additional security is on, a product's last four numbers.
     */
    private Object requestRestoreAccess(Map<String, Object> body) throws ApiError {
        Map<String, Object> user = clientByIdentifier(requiredString(body, "clientIdentifier"), true);
        checkPhone(user, body);
        if (Boolean.TRUE.equals(user.get("additionalSecure"))) {
            checkProduct(user, number(body.get("productType")), String.valueOf(body.get("lastFourNumbers")));
        }
        String login = requiredString(body, "login");
        Map<String, Object> other = usersByLogin.get(lower(login));
        if (other != null && other != user) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Этот логин уже занят");
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("client", user);
        request.put("registration", false);
        accessRequests.put(lower(login), request);
        return success(true);
    }

    private Map<String, Object> accessRequest(Map<String, Object> body) throws ApiError {
        Map<String, Object> request = accessRequests.get(lower(requiredString(body, "login")));
        if (request == null) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Нет заявки на регистрацию или восстановление доступа");
        }
        return request;
    }

    /**
     * RequestsUsers/GenMCodeBeforeAuth {"login"}: a new 6-digit SMS code for the waiting request; the "SMS" is this
     * server's log line "SMS to PHONE: code CODE". Answers the masked phone.
     */
    private Object generateAccessCode(Map<String, Object> body) throws ApiError {
        Map<String, Object> request = accessRequest(body);
        String code = String.format("%06d", random.nextInt(1_000_000));
        request.put("code", code);
        request.put("verified", false);
        request.put("wrongCodes", 0);
        String phone = String.valueOf(object(request.get("client")).get("mobilePhone"));
        System.out.println("SMS to " + phone + ": code " + code);
        return success("+" + phone.substring(0, Math.min(5, phone.length())) + "*****" + phone.substring(Math.max(0, phone.length() - 2)));
    }

    /** Authorization/IsMCodeValidNoAuth {"login", "mCode"}: the SMS code; three wrong ones drop the request. */
    private Object checkAccessCode(Map<String, Object> body) throws ApiError {
        Map<String, Object> request = accessRequest(body);
        Object code = request.get("code");
        if (code == null || !code.equals(requiredString(body, "mCode"))) {
            int wrong = number(request.get("wrongCodes")) + 1;
            request.put("wrongCodes", wrong);
            if (wrong >= 3) {
                accessRequests.remove(lower(requiredString(body, "login")));
            }
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный код из SMS");
        }
        request.put("verified", true);
        return success(true);
    }

    /**
     * RequestsUsers/SetLoginPwdACode {"login", "password", "aCode", "mCode", "salt"}: with the checked SMS code, sets the
     * login, the password and the access code (their hashes with the salt). Registration makes the client a user.
     */
    private Object setLoginPasswordAccessCode(Map<String, Object> body) throws ApiError {
        String login = requiredString(body, "login");
        Map<String, Object> request = accessRequest(body);
        if (!Boolean.TRUE.equals(request.get("verified")) || !String.valueOf(request.get("code")).equals(requiredString(body, "mCode"))) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный код из SMS");
        }
        Map<String, Object> user = object(request.get("client"));
        if (Boolean.TRUE.equals(request.get("registration"))) {
            list(data.get("clients")).remove(user);
            user = new LinkedHashMap<>(user);
            for (String key : new String[]{"cards", "accounts", "operations", "savedPayments"}) {
                user.putIfAbsent(key, new ArrayList<>());
            }
            list(data.get("users")).add(user);
        } else {
            usersByLogin.remove(lower(String.valueOf(user.get("login"))));
        }
        user.put("login", login);
        user.put("salt", requiredString(body, "salt"));
        user.put("passwordHash", requiredString(body, "password"));
        user.put("accessCodeHash", requiredString(body, "aCode"));
        user.put("failedLogins", 0);
        usersByLogin.put(lower(login), user);
        accessRequests.remove(lower(login));
        return success(true);
    }

    /**
     * RequestsUsers/RequestSubscribeMCShort and RequestRestoreAccessShort: without a Belarusian phone there is no SMS code,
     * so the request is kept on the client for the bank's branch to finish (the restore one after the product check).
     */
    private Object acceptAccessApplication(Map<String, Object> body, String kind, boolean registered) throws ApiError {
        Map<String, Object> client = clientByIdentifier(requiredString(body, "clientIdentifier"), registered);
        if (registered) {
            checkProduct(client, number(body.get("productType")), String.valueOf(body.get("lastFourNumbers")));
        }
        Map<String, Object> application = new LinkedHashMap<>();
        application.put("login", requiredString(body, "login"));
        application.put("salt", requiredString(body, "salt"));
        application.put("passwordHash", requiredString(body, "password"));
        application.put("accessCodeHash", requiredString(body, "aCode"));
        client.put(kind + "Application", application);
        return success(true);
    }

    /** MobileSettings/GetSettings: the settings of the data file. */
    private Object getSettings() {
        return success(data.get("settings"));
    }

    /** Authorization/Logout {"sessionId"}: ends the session; neither its mobile token nor its access token is known any more. */
    private Object logout(Session session) {
        sessions.remove(session.token);
        if (session.accessToken != null) {
            sessions.remove(session.accessToken);
        }
        return success(true);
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
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный логин или пароль");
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
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный логин или пароль");
        }
        int failed = number(user.get("failedLogins"));
        if (failed >= MAX_FAILED_LOGINS) {
            throw new ApiError(200, ERROR_BLOCKED, "Доступ заблокирован: слишком много неверных попыток ввода пароля");
        }
        if (!MessageDigest.isEqual(password.getBytes(StandardCharsets.UTF_8),
                String.valueOf(user.get("passwordHash")).getBytes(StandardCharsets.UTF_8))) {
            user.put("failedLogins", failed + 1);
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный логин или пароль");
        }
        Object encrypted = body.get("encryptedPassword");
        if (encrypted instanceof String && !((String) encrypted).isEmpty()) {
            // The encrypted copy must decrypt to the same password.
            String plain = decryptPassword((String) encrypted, String.valueOf(user.get("salt")));
            if (plain == null || !passwordHash(plain, String.valueOf(user.get("salt"))).equals(user.get("passwordHash"))) {
                user.put("failedLogins", failed + 1);
                throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный логин или пароль");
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
                "secondName", "surname", "statusName", "nickName", "regName", "clientType"}) {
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
            // a funding card of another bank (type 8) has no account here
            Map<String, Object> account = card.get("accountId") == null ? null : accounts.get(((Number) card.get("accountId")).longValue());
            double balance = account == null ? 0d : ((Number) account.get("balance")).doubleValue();
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", card.get("id"));
            item.put("objectId", String.valueOf(card.get("id")));
            item.put("type", number(card.get("cardType")));
            item.put("cardType", card.containsKey("cardType") ? String.valueOf(card.get("cardType")) : null);
            item.put("cardPaymentSystemType", PAYMENT_SYSTEMS.get(number(card.get("cardType"))));
            item.put("amountAvailable", balance);
            item.put("num", lastFour(card.get("numberMasked")));
            item.put("rawCardNumber", card.get("numberMasked") == null ? null : ((String) card.get("numberMasked")).replace(" ", ""));
            item.put("synonym", card.get("name"));
            item.put("customSynonym", card.get("customName"));
            item.put("color", card.get("color"));
            item.put("currency", card.get("currency"));
            item.put("equivalents", Json.write(equivalents(balance, (String) card.get("currency"))));
            item.put("iban", account == null ? null : account.get("number"));
            item.put("contractNum", account == null ? null : account.get("number"));
            item.put("contractNumberReplenishment", account == null ? null : account.get("number"));
            item.put("mbContractId", card.get("accountId"));
            item.put("rbs", rbs(card, account));
            item.put("expireDate", expireDate((String) card.get("expiry")));
            item.put("isMain", Boolean.TRUE.equals(card.get("main")));
            item.put("statusCode", card.containsKey("statusCode") ? number(card.get("statusCode")) : 1);
            item.put("isOpen", true);
            item.put("orderValue", card.containsKey("orderValue") ? number(card.get("orderValue")) : order);
            order--;
            item.put("isVirtual", Boolean.TRUE.equals(card.get("virtual")));
            item.put("isEpin", card.containsKey("ePinHash") ? 1 : 2);
            item.put("currentPinAttempts", number(card.get("pinAttempts")));
            item.put("maxPinAttempts", maxPinAttempts(card));
            item.put("haveDopCards", !list(card.get("additionalCards")).isEmpty());
            item.put("externalId", String.valueOf(card.get("id")));
            item.put("reissueFormId", card.get("reissueFormId"));
            cards.add(item);
        }
        List<Object> contracts = new ArrayList<>();
        for (Map<String, Object> account : accounts.values()) {
            if (Boolean.TRUE.equals(account.get("hidden")) || Boolean.TRUE.equals(account.get("closed"))) {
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
            // the contract's names: "title" the user's (CustomSynonym), "alias" the bank's (Synonym)
            item.put("title", account.get("customName"));
            item.put("alias", account.get("name"));
            item.put("color", account.get("color"));
            item.put("equivalents", Json.write(equivalents(balance, (String) account.get("currency"))));
            item.put("productCode", number(account.get("productCode")));
            // a deposit the app manages itself (an electronic one: withdrawals, closing), by the id the bank knows it under
            item.put("favorite", Boolean.TRUE.equals(account.get("elDeposit")));
            item.put("comment", String.valueOf(account.get("id")));
            item.put("openDate", account.get("deposit") instanceof Map ? object(account.get("deposit")).get("openDate") : null);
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

    /**
     * A card's reference in the bank's card system: the card's id (6 digits), its account's id (3 digits), then
     * the account number without dashes from its 8th character; the app finds a contract's cards by that part of
     * the account number, and the cards on one account by characters 7 to 15. Null without an account.
     */
    private static String rbs(Map<String, Object> card, Map<String, Object> account) {
        if (account == null) {
            return null;
        }
        String number = ((String) account.get("number")).replace("-", "");
        return String.format("%06d%03d", number(card.get("id")), number(card.get("accountId")) % 1000)
                + (number.length() > 7 ? number.substring(7) : "");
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
     * "accessCodeHash" (a right one confirms the user's operations waiting for it); a code of type 2 is an SMS code this
     * server sent (see smsConfirmation) for that "tokenExtId", and a wrong one is refused with ERROR_WRONG_SMS_CODE; a
     * code of any other type is never right.
     */
    private Object checkToken(Session session, Map<String, Object> body) throws ApiError {
        Map<String, Object> user = userOf(session);
        String code = requiredString(body, "tokenCode");
        Object login = body.get("login");
        if (login instanceof String && !lower((String) login).equals(lower((String) user.get("login")))) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Логин не принадлежит вошедшему пользователю");
        }
        if (number(body.get("tokenType")) == TOKEN_TYPE_SMS_CODE) {
            Map<String, Object> sms = smsTokens.get(String.valueOf(body.get("tokenExtId")));
            if (sms == null || !user.get("login").equals(sms.get("login")) || !code.equals(sms.get("code"))) {
                throw new ApiError(200, ERROR_WRONG_SMS_CODE, "Неверный SMS-код");
            }
            sms.put("confirmed", true);
            return success(true);
        }
        Object stored = user.get("accessCodeHash");
        boolean right = number(body.get("tokenType")) == TOKEN_TYPE_ACCESS_CODE && stored instanceof String
                && MessageDigest.isEqual(passwordHash(code, String.valueOf(user.get("salt"))).getBytes(StandardCharsets.UTF_8),
                        ((String) stored).getBytes(StandardCharsets.UTF_8));
        for (Map<String, Object> token : smsTokens.values()) {
            if (right && user.get("login").equals(token.get("login")) && !token.containsKey("code")) {
                token.put("confirmed", true);
            }
        }
        return success(right);
    }

    /**
     * An operation whose amount (in the source's currency) is above the user's "smsConfirmAbove" needs an SMS code, and
     * above "acodeConfirmAbove" the access code (tokenType 1), unless the call carries the Token-Ext-ID of a token
     * confirmed for it (used up then). Otherwise a new 6-digit code is "sent" as this server's log line
     * "SMS to PHONE: code CODE" (for the SMS code) and the answer is the envelope that asks for the token.
     *
     * @return that envelope, or null when the operation may go on
     */
    private Map<String, Object> smsConfirmation(Map<String, Object> user, double amount) {
        Map<String, Object> asked = smsConfirmation(user, amount, "smsConfirmAbove", TOKEN_TYPE_SMS_CODE);
        return asked != null ? asked : smsConfirmation(user, amount, "acodeConfirmAbove", TOKEN_TYPE_ACCESS_CODE);
    }

    private Map<String, Object> smsConfirmation(Map<String, Object> user, double amount, String limitKey, int tokenType) {
        Object limit = user.get(limitKey);
        if (!(limit instanceof Number) || amount <= ((Number) limit).doubleValue()) {
            return null;
        }
        Map<String, Object> confirmed = requestTokenExtId == null ? null : smsTokens.get(requestTokenExtId);
        if (confirmed != null && user.get("login").equals(confirmed.get("login")) && Boolean.TRUE.equals(confirmed.get("confirmed"))) {
            smsTokens.remove(requestTokenExtId);
            return null;
        }
        String id = randomHex(8);
        String code = String.format("%06d", random.nextInt(1_000_000));
        Map<String, Object> sms = new HashMap<>();
        sms.put("login", user.get("login"));
        smsTokens.put(id, sms);
        if (tokenType == TOKEN_TYPE_SMS_CODE) {
            sms.put("code", code);
            System.out.println("SMS to " + user.get("mobilePhone") + ": code " + code);
        }
        Map<String, Object> fields = new LinkedHashMap<>();
        fields.put("tokenExtId", id);
        fields.put("tokenType", tokenType);
        fields.put("tokenText", tokenType == TOKEN_TYPE_SMS_CODE ? "SMS-код отправлен на номер " + user.get("mobilePhone") : "Код доступа");
        fields.put("prePaymentCheckId", 0);
        Map<String, Object> envelope = success(null);
        envelope.put("token", true);
        envelope.put("tokenFields", fields);
        return envelope;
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
     * from the source to the target currency (target units for one source unit) and what the amount, given in the
     * target currency (a payment's, a transfer's), costs in the source currency.
     */
    private Object conversionRate(Map<String, Object> body) throws ApiError {
        String from = currencyName(number(body.get("currencyFrom")));
        String to = currencyName(number(body.get("currencyTo")));
        Object amount = body.get("amount");
        if (!(amount instanceof Number)) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: amount");
        }
        double value = ((Number) amount).doubleValue();
        Map<String, Object> result = new LinkedHashMap<>();
        double rate = convert(1d, from, to);
        result.put("formattedRate", String.format(java.util.Locale.ROOT, "%.4f", rate));
        result.put("processingDate", new SimpleDateFormat("dd.MM.yyyy HH:mm").format(new Date()));
        result.put("rateDescription", object(data.get("settings")).get("exchangeCoursesRule"));
        result.put("currencySource", from);
        result.put("currencyTarget", to);
        result.put("amountSource", cost(value, to, from));
        return success(result);
    }

    /**
     * Geo/GetNearbyObjects {"lat", "lon"}: the bank's service points ("geoObjects") within "geoSearchRadius" metres
     * of the position, nearest first. No session is needed: the points are shown before sign-in too.
     */
    private Object nearbyGeoObjects(Map<String, Object> body) throws ApiError {
        if (!(body.get("lat") instanceof Number) || !(body.get("lon") instanceof Number)) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: lat or lon");
        }
        double lat = ((Number) body.get("lat")).doubleValue();
        double lon = ((Number) body.get("lon")).doubleValue();
        double radius = ((Number) data.get("geoSearchRadius")).doubleValue();
        List<Map<String, Object>> near = new ArrayList<>();
        Map<Map<String, Object>, Double> distances = new HashMap<>();
        for (Object o : list(data.get("geoObjects"))) {
            Map<String, Object> point = object(o);
            double d = distanceMeters(lat, lon, ((Number) point.get("lat")).doubleValue(), ((Number) point.get("lon")).doubleValue());
            if (d <= radius) {
                near.add(point);
                distances.put(point, d);
            }
        }
        near.sort((a, b) -> Double.compare(distances.get(a), distances.get(b)));
        return success(near);
    }

    /** Geo/GetUsedCurrencies: the currencies the service points serve, each once ({"text": name, "value": code}). */
    private Object usedGeoCurrencies() throws ApiError {
        Map<String, Map<String, Object>> used = new LinkedHashMap<>();
        for (Object o : list(data.get("geoObjects"))) {
            for (Object c : list(object(o).get("currencies"))) {
                String name = (String) c;
                if (!used.containsKey(name)) {
                    Map<String, Object> item = new LinkedHashMap<>();
                    item.put("text", name);
                    item.put("value", currencyCode(name));
                    used.put(name, item);
                }
            }
        }
        return success(new ArrayList<>(used.values()));
    }

    /** Great-circle distance in metres. */
    static double distanceMeters(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000d * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** CrmRequests/GetCurrentMessages and GetArchivedMessages: the list entries of the user's CRM messages, open or archived. */
    private Object crmMessages(Map<String, Object> user, boolean archived) {
        List<Object> messages = new ArrayList<>();
        for (Object m : list(user.get("crmMessages"))) {
            Map<String, Object> message = object(m);
            if (Boolean.TRUE.equals(message.get("archived")) == archived) {
                Map<String, Object> entry = new LinkedHashMap<>(message);
                entry.remove("archived");
                messages.add(entry);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("messages", messages);
        return success(result);
    }

    /** CrmRequests/GetMessage {"messageId"}: one of the user's CRM messages in full. */
    private Object crmMessage(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        for (Object m : list(user.get("crmMessages"))) {
            Map<String, Object> message = object(m);
            if (String.valueOf(message.get("id")).equals(String.valueOf(body.get("messageId")))) {
                Map<String, Object> detail = new LinkedHashMap<>();
                detail.put("text", message.get("text"));
                detail.put("date", message.get("date"));
                detail.put("status", message.get("status"));
                return success(detail);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Сообщение не найдено");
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
     * CrmRequests/GetAnalyticalMaterials {"nodeId", "page", "count"}: one page (from 1) of the analytical materials of a
     * node of "analyticMenu", newest first, with their total count.
     */
    private Object analyticalMaterials(Map<String, Object> body) {
        List<Object> matching = new ArrayList<>();
        for (Object m : list(data.get("analyticalMaterials"))) {
            if (String.valueOf(object(m).get("nodeId")).equals(String.valueOf(body.get("nodeId")))) {
                matching.add(m);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", attachmentPage(matching, body, "date"));
        result.put("totalCount", matching.size());
        return success(result);
    }

    /**
     * CrmRequests/GetDigitalDocs {"from", "to", "page", "count"}: one page (from 1) of the user's digital documents dated
     * within from..to (the app's server time format), newest first, with the count of all within the period.
     */
    private Object digitalDocs(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String from = localDate(body.get("from"));
        String to = localDate(body.get("to"));
        List<Object> matching = new ArrayList<>();
        for (Object d : list(user.get("digitalDocs"))) {
            String date = String.valueOf(object(d).get("binaryDate"));
            if (date.compareTo(from) >= 0 && date.compareTo(to) <= 0) {
                matching.add(d);
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("docAttachmentList", attachmentPage(matching, body, "binaryDate"));
        result.put("totalCount", matching.size());
        return success(result);
    }

    /** The page ("page" from 1, "count" to a page) of the attachments, newest first, their date key as dd.MM.yyyy. */
    private static List<Object> attachmentPage(List<Object> attachments, Map<String, Object> body, String dateKey) {
        List<Object> sorted = new ArrayList<>(attachments);
        sorted.sort((a, b) -> String.valueOf(object(b).get(dateKey)).compareTo(String.valueOf(object(a).get(dateKey))));
        int count = Math.max(1, number(body.get("count")));
        int from = Math.min((Math.max(1, number(body.get("page"))) - 1) * count, sorted.size());
        List<Object> page = new ArrayList<>();
        for (Object a : sorted.subList(from, Math.min(from + count, sorted.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("binaryId", object(a).get("binaryId"));
            item.put("binaryName", object(a).get("binaryName"));
            String date = String.valueOf(object(a).get(dateKey));
            item.put(dateKey, date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4));
            page.add(item);
        }
        return page;
    }

    /** CrmRequests/GetAnalyticalMaterialFile, GetDigitalDocFile {"binaryId"}: the attachment's text as a PDF, Base64. */
    private static Object materialFile(List<Object> attachments, Map<String, Object> body) throws ApiError {
        String id = requiredString(body, "binaryId");
        for (Object a : attachments) {
            Map<String, Object> attachment = object(a);
            if (id.equals(attachment.get("binaryId"))) {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("fileName", attachment.get("binaryName") + ".pdf");
                result.put("content", java.util.Base64.getEncoder().encodeToString(Documents.pdf(String.valueOf(attachment.get("text")))));
                return success(result);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Документ не найден");
    }

    /** A date the app sends as yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ, in this server's time as the data file writes dates. */
    private static String localDate(Object value) throws ApiError {
        try {
            return new SimpleDateFormat(DATE_FORMAT).format(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ").parse(String.valueOf(value)));
        } catch (java.text.ParseException e) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Bad date: " + value);
        }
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
            throw new ApiError(200, ERROR_NOT_FOUND, "Файл не найден");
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

    /** CrmRequests/GetPersonalManagerInfo: the user's personal manager, as stored with the user. */
    private Object personalManager(Map<String, Object> user) throws ApiError {
        if (!(user.get("personalManager") instanceof Map)) {
            throw new ApiError(200, ERROR_NOT_FOUND, "У клиента нет персонального менеджера");
        }
        return success(object(user.get("personalManager")));
    }

    /**
     * CrmRequests/GetPersonalManagerPhoto {"photoId"}: the photo of the user's personal manager, Base64, read from the
     * data file's "files" directory.
     */
    private Object personalManagerPhoto(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        personalManager(user);
        Map<String, Object> manager = object(user.get("personalManager"));
        String photoId = requiredString(body, "photoId");
        Path file = dataDir.resolve("files").resolve("manager-" + photoId + ".png");
        if (!photoId.equals(String.valueOf(manager.get("photoId"))) || !Files.isRegularFile(file)) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Фото не найдено");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        try {
            result.put("photo", java.util.Base64.getEncoder().encodeToString(Files.readAllBytes(file)));
        } catch (IOException e) {
            throw new ApiError(500, ERROR_NOT_FOUND, "File can't be read: " + e.getMessage());
        }
        return success(result);
    }

    /**
     * Statements/GetStatements {"cardIds", "contractIds", "dateFrom", "dateTo"}: the user's operations of the period on
     * the given cards ("cardStatements") and on the given contracts that have no card ("contractOperations"), each
     * card entry with its account's balance after it, its amount in the account's currency ("fee") and that currency
     * ("transactionType"), as the app's statement row names them.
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
                item.put("fee", op.get("amount"));
                item.put("currency", account == null ? op.get("currency") : account.get("currency"));
                item.put("transactionType", item.get("currency"));
                item.put("balance", balances.get(op.get("id")));
                item.put("status", op.containsKey("status") ? op.get("status") : 1);
                for (String key : new String[]{"name", "merchant", "category", "reference", "note", "comment"}) {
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
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Логин не принадлежит вошедшему пользователю");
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
            item.put("currency", account == null ? op.get("currency") : account.get("currency"));
            item.putAll(object(op.get("payment")));
            // how the app repeats the payment: by the operation's id, as a payment of its service's kind
            item.put("orderId", String.valueOf(op.get("id")));
            Map<String, Object> paid = paidService(op);
            if (paid != null) {
                item.put("paymentKind", number(paid.get("kind")));
                item.put("bsPaymentKindId", String.valueOf(paid.get("id")));
            }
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
            if (Boolean.TRUE.equals(card.get("foreign"))) {
                continue;
            }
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
                throw new ApiError(200, ERROR_BAD_REQUEST, "Основную карту нельзя скрыть");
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

    // ---------------------------------------------------------------- transfers

    /**
     * Transfers/StartTransfer {"amount", "currency" (numeric code), "sourceObjectId", "targetObjectId", "transType",
     * "receiverName", "cvv"}: checks a transfer from one of the user's cards or accounts and keeps it under a new
     * transfer id until it is confirmed or cancelled. The target is one of the user's products (own transfers,
     * deposits, credits), a card number (a card of this bank, or of another bank for types 2 and 3) or, for type 11,
     * the target of a transfer request. A source card marked "cvvRequired" needs its "cvv" (without one the error
     * carries the settings' "cvvRequiredMessage"). The answer describes it in lines of numeric types (0 from, 2 to,
     * 8 amount, 9 commission, 10 total), all in the transfer's currency (the app adds the commission to the amount and
     * has the total converted into the source's currency).
     */
    private Object startTransfer(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        double amount = positiveAmount(body, "amount");
        String currency = currencyOf(body.get("currency"));
        int type = number(body.get("transType"));
        Map<String, Object> source = product(user, null, requiredString(body, "sourceObjectId"));
        Map<String, Object> sourceAccount = sourceAccount(user, source);
        if (isBlocked(source)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Карта заблокирована");
        }
        if (Boolean.TRUE.equals(source.get("cvvRequired"))) {
            Object cvv = body.get("cvv");
            if (!(cvv instanceof String) || ((String) cvv).isEmpty()) {
                // the app asks the user for the CVV when the message is this very text
                throw new ApiError(200, ERROR_BAD_REQUEST, String.valueOf(object(data.get("settings")).get("cvvRequiredMessage")));
            }
            if (!cvv.equals(source.get("cvv"))) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Неверный CVV");
            }
        }
        Map<String, Object> transfer = new LinkedHashMap<>();
        transfer.put("owner", user);
        transfer.put("transType", type);
        transfer.put("source", source);
        transfer.put("amount", amount);
        transfer.put("currency", currency);
        String target = requiredString(body, "targetObjectId");
        transfer.put("targetObjectId", target);
        resolveTarget(user, type, target, transfer);
        if (transfer.get("targetAccount") == sourceAccount) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Счёт списания и счёт зачисления совпадают");
        }
        String sourceCurrency = (String) sourceAccount.get("currency");
        double debit = cost(amount, currency, sourceCurrency);
        // the commission is reckoned in the transfer's currency; the source pays what the amount with it costs
        double shownCommission = transfer.get("targetAccount") == null || transfer.get("targetUser") != user
                ? round(Math.max(amount * OTHER_TRANSFER_COMMISSION_PERCENT / 100, 0)) : 0d;
        double commission = round(cost(amount + shownCommission, currency, sourceCurrency) - debit);
        if (((Number) sourceAccount.get("balance")).doubleValue() < debit + commission) {
            throw new ApiError(200, ERROR_INSUFFICIENT_FUNDS, "Недостаточно средств для списания");
        }
        if (type == TRANSFER_FOREIGN && transfer.get("receiverName") == null) {
            Object name = body.get("receiverName");
            if (!(name instanceof String) || !((String) name).trim().matches(
                    String.valueOf(object(data.get("settings")).get("recipientRegex")))) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Неверное имя получателя");
            }
            transfer.put("receiverName", ((String) name).trim());
        }
        transfer.put("debit", debit);
        transfer.put("commission", commission);
        int id = nextTransferId++;
        transfer.put("transferId", id);
        pendingTransfers.put(id, transfer);

        List<Object> lines = new ArrayList<>();
        lines.add(descriptionLine(0, productNumber(source)));
        lines.add(descriptionLine(2, (String) transfer.get("targetNumber")));
        lines.add(descriptionLine(8, money(amount, currency)));
        lines.add(descriptionLine(9, money(shownCommission, currency)));
        lines.add(descriptionLine(10, money(amount + shownCommission, currency)));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("descriptionLines", lines);
        result.put("transferId", id);
        result.put("PrePaymentId", id);
        return success(result);
    }

    /**
     * The target of a transfer into the transfer's "targetAccount", "targetCardId", "targetUser" and "targetNumber"
     * (as shown). A card number no user of the data file has is another bank's card (types 2 and 3 only): the money
     * leaves the bank and "targetAccount" stays null.
     */
    private void resolveTarget(Map<String, Object> user, int type, String target, Map<String, Object> transfer) throws ApiError {
        if (type == TRANSFER_TO_REQUEST) {
            Map<String, Object> request = transferRequest(target);
            Map<String, Object> owner = userById(request.get("userId"));
            Map<String, Object> card = product(owner, "cards", String.valueOf(request.get("cardId")));
            setTarget(transfer, owner, card);
            return;
        }
        String digits = target.replaceAll("[ -]", "");
        if (digits.matches("\\d{13,19}") && (type == TRANSFER_BANK_CARD || type == TRANSFER_FOREIGN || type == TRANSFER_RB)) {
            for (Map<String, Object> owner : usersByLogin.values()) {
                for (Object c : list(owner.get("cards"))) {
                    if (digits.equals(object(c).get("number")) && !Boolean.TRUE.equals(object(c).get("foreign"))) {
                        setTarget(transfer, owner, object(c));
                        return;
                    }
                }
            }
            if (type == TRANSFER_BANK_CARD || !luhn(digits)) {
                throw new ApiError(200, ERROR_NOT_FOUND, "Карта с таким номером не найдена");
            }
            transfer.put("targetNumber", maskNumber(digits));
            return;
        }
        Map<String, Object> product = product(user, null, target);
        if (Boolean.TRUE.equals(product.get("foreign"))) {
            // a funding card of another bank: the money leaves the bank, to the user
            transfer.put("targetNumber", product.get("numberMasked"));
            transfer.put("receiverName", user.get("clientName") + " " + user.get("surname"));
            return;
        }
        String kind = TRANSFER_TARGET_KINDS.get(type);
        if (kind != null && !(product.get(kind) instanceof Map)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "The target is not a " + kind + " of the user");
        }
        if ("deposit".equals(kind) && Boolean.TRUE.equals(product.get("closed"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Депозит закрыт");
        }
        // a credit account is repaid up to its debt (its balance below zero)
        if ("credit".equals(kind) && product.get("balance") instanceof Number
                && convert(((Number) transfer.get("amount")).doubleValue(), (String) transfer.get("currency"), (String) product.get("currency"))
                > Math.max(0, -((Number) product.get("balance")).doubleValue()) + 0.005) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Сумма больше задолженности");
        }
        setTarget(transfer, user, product);
    }

    private void setTarget(Map<String, Object> transfer, Map<String, Object> owner, Map<String, Object> product) throws ApiError {
        if (isBlocked(product)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Карта получателя заблокирована");
        }
        transfer.put("targetUser", owner);
        transfer.put("targetAccount", accountOfProduct(owner, product));
        if (product.containsKey("accountId")) {
            transfer.put("targetCardId", product.get("id"));
        }
        transfer.put("targetNumber", productNumber(product));
    }

    /**
     * Transfers/ConfirmTransfer {"transferId", "transType", "sourceObjectId", "savePayment", "paymentName", ...}: makes a
     * started transfer: the source's account gives the amount and commission, the target's account (when it is in the
     * bank) gets the amount in its currency; both show up as operations. With "savePayment" the transfer is kept among
     * the user's saved payments. The result's request id is the id of the source's operation, with the receipt's text.
     */
    private Object confirmTransfer(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> transfer = pendingTransfer(user, body);
        Map<String, Object> asked = smsConfirmation(user, ((Number) transfer.get("debit")).doubleValue());
        if (asked != null) {
            return asked;
        }
        Map<String, Object> source = object(transfer.get("source"));
        if (body.get("sourceObjectId") != null && !String.valueOf(source.get("id")).equals(String.valueOf(body.get("sourceObjectId")))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "The source is not the started transfer's");
        }
        Map<String, Object> sourceAccount = sourceAccount(user, source);
        double debit = ((Number) transfer.get("debit")).doubleValue() + ((Number) transfer.get("commission")).doubleValue();
        if (((Number) sourceAccount.get("balance")).doubleValue() < debit) {
            throw new ApiError(200, ERROR_INSUFFICIENT_FUNDS, "Недостаточно средств для списания");
        }
        pendingTransfers.remove(number(transfer.get("transferId")));
        String name = "Перевод на " + transfer.get("targetNumber");
        Map<String, Object> out = addOperation(user, source, -debit, name);
        out.put("transactionType", "Transfer");
        if (Boolean.TRUE.equals(source.get("foreign"))) {
            // a funding card has no account to name the currency; its transfers are its checks
            out.put("currency", source.get("currency"));
            out.put("payment", new LinkedHashMap<>(Map.of("name", name, "account", transfer.get("targetNumber"), "details", name,
                    "serviceTypeName", "Transfers")));
        }
        Map<String, Object> targetAccount = transfer.get("targetAccount") == null ? null : object(transfer.get("targetAccount"));
        if (targetAccount != null) {
            Map<String, Object> owner = object(transfer.get("targetUser"));
            double credit = round(convert(((Number) transfer.get("amount")).doubleValue(), (String) transfer.get("currency"),
                    (String) targetAccount.get("currency")));
            Map<String, Object> target = transfer.get("targetCardId") != null
                    ? product(owner, "cards", String.valueOf(transfer.get("targetCardId"))) : targetAccount;
            repayInstalments(targetAccount, credit, number(transfer.get("transType")) == TRANSFER_TO_CREDIT_EARLY);
            Map<String, Object> in = addOperation(owner, target, credit, "Перевод с " + productNumber(source));
            in.put("transactionType", "Transfer");
        }
        transfer.put("requestId", out.get("id"));
        transfer.put("date", out.get("date"));
        madeTransfers.add(transfer);
        if (Boolean.TRUE.equals(body.get("savePayment"))) {
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("id", nextId(list(user.get("savedPayments")), "id"));
            saved.put("order", nextId(list(user.get("savedPayments")), "order"));
            Object paymentName = body.get("paymentName");
            saved.put("paymentName", paymentName instanceof String && !((String) paymentName).trim().isEmpty()
                    ? ((String) paymentName).trim() : name);
            // a saved transfer names the server's transfer service of its kind, as every saved payment names a service
            saved.put("serviceId", String.valueOf(TRANSFER_SERVICE_ID_BASE + number(transfer.get("transType"))));
            saved.put("serviceName", name);
            saved.put("paymentAccount", transfer.get("targetObjectId"));
            saved.put("currIso", transfer.get("currency"));
            saved.put("currCode", currencyCode((String) transfer.get("currency")));
            // the kinds the app gives saved transfers: 13 abroad, 6 the others
            saved.put("kind", number(transfer.get("transType")) == TRANSFER_FOREIGN ? 13 : 6);
            saved.put("transType", transfer.get("transType"));
            saved.put("receiverName", transfer.get("receiverName"));
            saved.put("sourceObjectId", String.valueOf(source.get("id")));
            saved.put("autoPayment", false);
            savedPayments(user).add(saved);
            transfer.put("reportId", String.valueOf(saved.get("id")));
        }
        String sourceCurrency = (String) sourceAccount.get("currency");
        String receipt = "RECEIPT No " + out.get("id") + "\nDate: " + String.valueOf(out.get("date")).replace('T', ' ')
                + "\nFrom: " + productNumber(source) + "\nTo: " + transfer.get("targetNumber")
                + "\nAmount: " + money(((Number) transfer.get("amount")).doubleValue(), (String) transfer.get("currency"))
                + "\nCommission: " + money(((Number) transfer.get("commission")).doubleValue(), sourceCurrency)
                + "\nDebited: " + money(debit, sourceCurrency) + "\nStatus: done";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("requestId", out.get("id"));
        // line breaks as the app's receipts mark them
        result.put("receipt", java.util.Collections.singletonMap("text", receipt.replace("\n", "&n&")));
        result.put("verification", null);
        return success(result);
    }

    /**
     * Transfers/CheckTransfer {"transferId"}: whether a started transfer repeats an earlier one: "reportId" and
     * "paymentName" of a saved payment to the same target, "transferId" and "processed" of a transfer made today from
     * the same source to the same target with the same amount; "ownAccount" when the money stays with the user.
     */
    private Object checkTransfer(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> transfer = pendingTransfer(user, body);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("reportId", null);
        result.put("nameFixed", false);
        result.put("transferId", null);
        result.put("processed", false);
        result.put("paymentName", null);
        result.put("ownAccount", transfer.get("targetUser") == user);
        for (Object s : list(user.get("savedPayments"))) {
            Map<String, Object> saved = object(s);
            if (String.valueOf(transfer.get("targetObjectId")).equals(String.valueOf(saved.get("paymentAccount")))
                    && number(saved.get("transType")) == number(transfer.get("transType")) && saved.containsKey("transType")) {
                result.put("reportId", String.valueOf(saved.get("id")));
                result.put("nameFixed", true);
                result.put("paymentName", saved.get("paymentName"));
            }
        }
        String today = now().substring(0, 10);
        for (Map<String, Object> made : madeTransfers) {
            if (made.get("owner") == user && made.get("source") == transfer.get("source")
                    && made.get("targetObjectId").equals(transfer.get("targetObjectId"))
                    && made.get("amount").equals(transfer.get("amount")) && String.valueOf(made.get("date")).startsWith(today)) {
                result.put("transferId", String.valueOf(made.get("requestId")));
                result.put("processed", true);
            }
        }
        return success(result);
    }

    /** Transfers/CancelTransfer {"transferId", "reason"}: drops a started transfer. */
    private Object cancelTransfer(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> transfer = pendingTransfer(user, body);
        pendingTransfers.remove(number(transfer.get("transferId")));
        return success(true);
    }

    /**
     * Transfers/GetTransferCards {"sourceObjectId", "transType"}: the cards a transfer from the source can go to: for
     * type 2 the user's funding cards of other banks (no client objects of the bank: the app sends type 2 to them), else
     * the user's other cards of the bank that are not blocked (for a type that goes to a credit, such as 10 to an
     * instalment card, only the cards with a credit), for type 0 with the funding cards after them.
     */
    private Object transferCards(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> source = product(user, null, requiredString(body, "sourceObjectId"));
        boolean foreign = number(body.get("transType")) == TRANSFER_FOREIGN;
        String kind = TRANSFER_TARGET_KINDS.get(number(body.get("transType")));
        List<Object> out = new ArrayList<>();
        for (Object c : list(user.get("cards"))) {
            Map<String, Object> card = object(c);
            boolean funding = Boolean.TRUE.equals(card.get("foreign"));
            if (card == source || isBlocked(card) || foreign != funding && !(funding && number(body.get("transType")) == TRANSFER_BANK_CARD)
                    || kind != null && !(card.get(kind) instanceof Map)) {
                continue;
            }
            Map<String, Object> account = funding ? null : accountOfProduct(user, card);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("objectId", String.valueOf(card.get("id")));
            item.put("num", lastFour(card.get("numberMasked")));
            item.put("type", number(card.get("cardType")));
            item.put("synonym", card.get("name"));
            item.put("customSynonym", card.get("customName"));
            item.put("currency", card.get("currency"));
            item.put("amountAvailable", account == null ? 0d : account.get("balance"));
            item.put("isMain", Boolean.TRUE.equals(card.get("main")));
            item.put("statusCode", statusCode(card));
            item.put("transObjectId", String.valueOf(card.get("id")));
            item.put("clientObjectId", String.valueOf(card.get("id")));
            item.put("isClientObject", !funding);
            item.put("minAmount", MIN_TRANSFER_AMOUNT);
            out.add(item);
        }
        return success(out);
    }

    /**
     * Transfers/GetTransferRequestTarget {"targetObjectId"}: a new transfer request to one of the user's cards of the
     * bank, kept among the data's "transferRequests"; the answer is its target, the value of the link's "target".
     */
    private Object transferRequestTarget(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "targetObjectId"));
        if (Boolean.TRUE.equals(card.get("foreign")) || isBlocked(card)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "На эту карту нельзя запросить деньги");
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("target", "tr-" + randomHex(4));
        request.put("userId", user.get("userId"));
        request.put("cardId", card.get("id"));
        list(data.get("transferRequests")).add(request);
        return success(request.get("target"));
    }

    /** Transfers/GetTransferRequestRecipient {"target"}: the masked card number and name of who asked for money. */
    private Object transferRequestRecipient(Map<String, Object> body) throws ApiError {
        Map<String, Object> request = transferRequest(requiredString(body, "target"));
        Map<String, Object> owner = userById(request.get("userId"));
        Map<String, Object> card = product(owner, "cards", String.valueOf(request.get("cardId")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cardNumber", card.get("numberMasked"));
        result.put("name", owner.get("clientName") + " " + String.valueOf(owner.get("surname")).charAt(0) + ".");
        return success(result);
    }

    /**
     * Transfers/GetTransferInfo {"kind"}: the text the user accepts before a transfer of the kind (as saved payments
     * number it) starts, from the data file's "transferInfo" setting; empty for a kind without one.
     */
    private Object transferInfo(Map<String, Object> body) throws ApiError {
        Object text = object(object(data.get("settings")).get("transferInfo")).get(requiredString(body, "kind"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("text", text == null ? "" : text);
        return success(result);
    }

    /** Transfers/AddComment {"paymentId", "showName", "comment"}: keeps a comment on a made transfer's operation. */
    private Object addComment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> op = operation(user, body.get("paymentId"));
        String comment = requiredString(body, "comment").trim();
        if (comment.isEmpty() || comment.length() > 140) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Недопустимый комментарий");
        }
        op.put("comment", comment);
        op.put("showName", Boolean.TRUE.equals(body.get("showName")));
        return success(true);
    }

    private Map<String, Object> pendingTransfer(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> transfer = pendingTransfers.get(number(body.get("transferId")));
        if (transfer == null || transfer.get("owner") != user) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown transfer " + body.get("transferId"));
        }
        return transfer;
    }

    private Map<String, Object> transferRequest(String target) throws ApiError {
        for (Object r : list(data.get("transferRequests"))) {
            if (target.equals(object(r).get("target"))) {
                return object(r);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Запрос на перевод не найден");
    }

    private static Map<String, Object> descriptionLine(int type, String value) {
        Map<String, Object> line = new LinkedHashMap<>();
        line.put("type", type);
        line.put("value", value);
        return line;
    }

    // ---------------------------------------------------------------- cards

    /**
     * Cards/GetLimits {"cardId", "additionalCardId"}: the card's limits (each of the data file's "standardLimits"
     * types; a limit not switched on has sum and count -1), the fee of changing them and whether they can be changed.
     */
    private Object getLimits(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = limitCard(user, body);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("limits", limits(card));
        result.put("commission", 0d);
        result.put("commissionCurrency", card.containsKey("currency") ? card.get("currency") : "BYN");
        result.put("editable", !isBlocked(card));
        result.put("hideEditable", false);
        return success(result);
    }

    /** Cards/EnableLimits {"cardId", "additionalCardId", "limitTypes"}: switches the limits on at the standard values. */
    private Object enableLimits(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = limitCard(user, body);
        List<Object> limits = limits(card);
        List<Object> types = list(body.get("limitTypes"));
        if (types.isEmpty()) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: limitTypes");
        }
        for (Object type : types) {
            limit(limits, String.valueOf(type));
        }
        for (Object type : types) {
            Map<String, Object> standard = limit(list(data.get("standardLimits")), String.valueOf(type));
            Map<String, Object> limit = limit(limits, String.valueOf(type));
            limit.put("sum", standard.get("sum"));
            limit.put("count", standard.get("count"));
        }
        card.put("limits", limits);
        return success(true);
    }

    /**
     * Cards/UpdateLimits {"cardId", "additionalCardId", "limits": [{"type", "sum", "count", "currency"}]}: sets sums and
     * counts (-1 switches a limit off). Nothing is changed unless every limit is right.
     */
    private Object updateLimits(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = limitCard(user, body);
        List<Object> limits = limits(card);
        List<Object> changes = list(body.get("limits"));
        for (Object c : changes) {
            Map<String, Object> change = object(c);
            limit(limits, String.valueOf(change.get("type")));
            if (!(change.get("sum") instanceof Number) || !(change.get("count") instanceof Number)
                    || ((Number) change.get("sum")).doubleValue() < -1 || number(change.get("count")) < -1) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Wrong limit " + change.get("type"));
            }
        }
        for (Object c : changes) {
            Map<String, Object> change = object(c);
            Map<String, Object> limit = limit(limits, String.valueOf(change.get("type")));
            boolean off = ((Number) change.get("sum")).doubleValue() < 0 || number(change.get("count")) < 0;
            limit.put("sum", off ? -1 : ((Number) change.get("sum")).doubleValue());
            limit.put("count", off ? -1 : number(change.get("count")));
        }
        card.put("limits", limits);
        return success(true);
    }

    /** The card (or its additional card, by "additionalCardId") whose limits a request is about. */
    private static Map<String, Object> limitCard(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        Object additional = body.get("additionalCardId");
        return additional == null ? card : additionalCard(card, String.valueOf(additional));
    }

    /** The card's limits: its stored ones, completed with the standard types not switched on. */
    private List<Object> limits(Map<String, Object> card) {
        List<Object> out = new ArrayList<>();
        for (Object s : list(data.get("standardLimits"))) {
            Map<String, Object> standard = object(s);
            Map<String, Object> limit = new LinkedHashMap<>();
            limit.put("type", standard.get("type"));
            limit.put("sum", -1);
            limit.put("count", -1);
            limit.put("currency", card.containsKey("currency") ? card.get("currency") : standard.get("currency"));
            for (Object k : list(card.get("limits"))) {
                if (String.valueOf(standard.get("type")).equals(String.valueOf(object(k).get("type")))) {
                    limit.put("sum", object(k).get("sum"));
                    limit.put("count", object(k).get("count"));
                }
            }
            out.add(limit);
        }
        return out;
    }

    private static Map<String, Object> limit(List<Object> limits, String type) throws ApiError {
        for (Object l : limits) {
            if (type.equals(String.valueOf(object(l).get("type")))) {
                return object(l);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown limit type " + type);
    }

    /**
     * Cards/ChangeCardStatus {"cardId", "action", "statusCode"}: gives the card the status "action" (1 active, 2
     * temporarily locked, 3 lost, 4 stolen); "statusCode" must be its present one. A lost card can only be reported stolen; a stolen one stays so.
     */
    private Object changeCardStatus(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        int action = number(body.get("action"));
        int present = statusCode(card);
        if (action < CARD_ACTIVE || action > CARD_STOLEN) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Unknown action " + action);
        }
        if (body.get("statusCode") != null && number(body.get("statusCode")) != present) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Статус карты уже изменён");
        }
        if (present == CARD_STOLEN || (present == CARD_LOST && action != CARD_STOLEN)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "A lost card can only be reported stolen, a stolen one not changed");
        }
        card.put("statusCode", action);
        return success(true);
    }

    /** Cards/GetAdditionalCards {"cardId"}: the card's additional cards, with its account's number and currency. */
    private Object additionalCards(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        Map<String, Object> account = accountOfProduct(user, card);
        List<Object> out = new ArrayList<>();
        for (Object a : list(card.get("additionalCards"))) {
            Map<String, Object> item = new LinkedHashMap<>(object(a));
            item.remove("limits");
            item.put("accountNumber", account.get("number"));
            item.put("currency", account.get("currency"));
            out.add(item);
        }
        return success(out);
    }

    /** Cards/GetCardNumber {"cardId"}: the full number of one of the user's virtual cards. */
    private Object cardNumber(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        return success(virtualCard(user, body).get("number"));
    }

    /** Cards/SendCvv {"cardId"}: notes that the CVV of a virtual card is sent to the user's phone. */
    private Object sendCvv(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = virtualCard(user, body);
        card.put("cvvSent", now());
        System.out.println("CVV of card " + card.get("id") + " sent to " + user.get("mobilePhone"));
        return success(true);
    }

    private static Map<String, Object> virtualCard(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        if (!Boolean.TRUE.equals(card.get("virtual")) || card.get("number") == null) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Карта не виртуальная");
        }
        return card;
    }

    /** Cards/UnlockPin {"cardId"}: clears the wrong PIN entries of a card; false when the PIN was not blocked. */
    private Object unlockPin(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        boolean blocked = number(card.get("pinAttempts")) >= maxPinAttempts(card);
        card.put("pinAttempts", 0);
        return success(blocked);
    }

    /** Cards/SaveCardOrder {"cards": [{"cardId", "orderValue"}]}: keeps each card's order value (highest first). */
    private Object saveCardOrder(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<Map<String, Object>, Integer> order = new LinkedHashMap<>();
        for (Object i : list(body.get("cards"))) {
            Map<String, Object> item = object(i);
            order.put(product(user, "cards", String.valueOf(item.get("cardId"))), number(item.get("orderValue")));
        }
        for (Map.Entry<Map<String, Object>, Integer> e : order.entrySet()) {
            e.getKey().put("orderValue", e.getValue());
        }
        return success(true);
    }

    /** Cards/SetEPin {"cardId", "pin"}: sets the card's e-PIN (4 digits), kept as its salted hash. */
    private Object setEPin(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        String pin = requiredString(body, "pin");
        if (!pin.matches("\\d{4}") || isBlocked(card)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Не удалось установить e-PIN");
        }
        card.put("ePinHash", passwordHash(pin, String.valueOf(user.get("salt"))));
        return success(true);
    }

    /**
     * Cards/GetCardCredit {"productId"}: the credit line of the card (its "credit" in the data file), with the debt
     * (what the account is below zero) and what is due this month.
     */
    private Object cardCredit(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "productId"));
        if (!(card.get("credit") instanceof Map)) {
            throw new ApiError(200, ERROR_NOT_FOUND, "У карты нет кредитной линии");
        }
        Map<String, Object> credit = object(card.get("credit"));
        double balance = ((Number) accountOfProduct(user, card).get("balance")).doubleValue();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("name", card.containsKey("customName") ? card.get("customName") : card.get("name"));
        result.put("currency", card.get("currency"));
        for (String key : new String[]{"percents", "overdraft", "monthFee", "insurance", "unblockFee", "penalty"}) {
            result.put(key, credit.containsKey(key) ? ((Number) credit.get(key)).doubleValue() : 0d);
        }
        double debt = round(Math.max(0, -balance));
        double due = round(debt * number(credit.get("minPaymentPercent")) / 100);
        result.put("debt", debt);
        result.put("dueMonth", due);
        result.put("totalMonth", round(due + (Double) result.get("monthFee") + (Double) result.get("insurance")
                + (Double) result.get("penalty")));
        return success(result);
    }

    /**
     * Cards/ForeignCardAdd {"cardNumber", "cvc", "expireMonth", "expireYear"}: checks another bank's card and starts
     * its 3-D Secure check: the answer names the card id it will get, the MD and PaReq to post to "acsUrl", the
     * issuer's page (this server's /acs).
     */
    private Object foreignCardAdd(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String number = requiredString(body, "cardNumber").replaceAll("[ -]", "");
        String cvc = requiredString(body, "cvc");
        int month;
        int year;
        try {
            month = Integer.parseInt(requiredString(body, "expireMonth"));
            year = Integer.parseInt(requiredString(body, "expireYear"));
        } catch (NumberFormatException e) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверный срок действия");
        }
        year = year < 100 ? 2000 + year : year;
        if (!number.matches("\\d{13,19}") || !luhn(number)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверный номер карты");
        }
        if (!cvc.matches("\\d{3}")) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверный CVC");
        }
        if (month < 1 || month > 12 || java.time.YearMonth.of(year, month).isBefore(java.time.YearMonth.now())) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверный срок действия");
        }
        for (Object c : list(user.get("cards"))) {
            if (number.equals(object(c).get("number"))) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Эта карта уже добавлена");
            }
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("id", nextCardId++);
        card.put("numberMasked", maskNumber(number));
        card.put("number", number);
        card.put("name", "Карта другого банка");
        card.put("cardType", FUNDING_CARD_TYPE);
        card.put("color", "#7F8C8D");
        card.put("expiry", String.format("%04d-%02d", year, month));
        card.put("foreign", true);
        // the bank knows no balance of it (shown as 0) and moves money to and from it in roubles
        card.put("currency", "BYN");
        String md = randomHex(12);
        pendingForeignCards.put(md, card);
        pendingForeignCardOwners.put(md, user);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cardId", card.get("id"));
        result.put("md", md);
        result.put("paReq", paReq(card, md));
        result.put("acsUrl", acsUrl);
        return success(result);
    }

    /**
     * Cards/ForeignCardApprove3ds {"md", "paRes"}: the answer of the 3-D Secure page; a PaRes for the MD adds the card
     * to the user's cards (as a funding card, not a product of the bank).
     */
    private Object foreignCardApprove(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String md = requiredString(body, "md");
        String paRes = requiredString(body, "paRes");
        Map<String, Object> card = pendingForeignCards.get(md);
        if (card == null || pendingForeignCardOwners.get(md) != user) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Проверка карты не найдена");
        }
        if (!paRes.equals(acsAnswers.remove(md))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Проверка 3-D Secure не пройдена");
        }
        pendingForeignCards.remove(md);
        pendingForeignCardOwners.remove(md);
        list(user.get("cards")).add(card);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("cardId", card.get("id"));
        result.put("md", md);
        result.put("paRes", paRes);
        return success(result);
    }

    /**
     * Cards/GetAlienCardInfo {"cardNumber"}: whether the number's BIN (its first six digits) is that of a card of the
     * bank, and then the currencies a transfer to it may be made in: BYN and those of the rates table.
     */
    private Object alienCardInfo(Map<String, Object> body) throws ApiError {
        String number = requiredString(body, "cardNumber").replaceAll("[ -]", "");
        boolean ours = false;
        for (Map<String, Object> owner : usersByLogin.values()) {
            for (Object c : list(owner.get("cards"))) {
                Object cardNumber = object(c).get("number");
                ours |= number.length() >= 6 && !Boolean.TRUE.equals(object(c).get("foreign"))
                        && cardNumber instanceof String && ((String) cardNumber).startsWith(number.substring(0, 6));
            }
        }
        List<Object> currencies = new ArrayList<>();
        if (ours) {
            currencies.add(java.util.Collections.singletonMap("name", "BYN"));
            for (Object r : list(data.get("rates"))) {
                currencies.add(java.util.Collections.singletonMap("name", object(r).get("currency")));
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("currencies", currencies);
        result.put("isOurBin", ours);
        return success(result);
    }

    /** Cards/RemoveCard {"cardId"}: removes one of the user's funding cards of other banks. */
    private Object removeCard(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        if (!Boolean.TRUE.equals(card.get("foreign"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Удалить можно только карты других банков");
        }
        list(user.get("cards")).remove(card);
        return success(true);
    }

    // ---------------------------------------------------------------- payments

    /**
     * Payments/SearchServices {"query", "page", "offset", "count"}: the services whose name or group holds the query
     * (in any case), from the offset on, at most count of them, each with its group as its path; the answer's offset
     * is where the next page starts. A page asked for with no query goes on with the user's last query.
     */
    private Object searchServices(Map<String, Object> user, Map<String, Object> body) {
        Object asked = body.get("query");
        if (asked != null && !String.valueOf(asked).trim().isEmpty()) {
            user.put("lastServiceQuery", String.valueOf(asked).trim().toLowerCase(java.util.Locale.ROOT));
        }
        String query = user.get("lastServiceQuery") == null ? "" : (String) user.get("lastServiceQuery");
        int offset = Math.max(0, number(body.get("offset")));
        int count = body.get("count") == null ? 20 : Math.max(1, number(body.get("count")));
        List<Object> found = new ArrayList<>();
        int matched = 0;
        for (Object s : list(data.get("services"))) {
            Map<String, Object> service = object(s);
            String name = String.valueOf(service.get("name")).toLowerCase(java.util.Locale.ROOT);
            String group = String.valueOf(service.get("groupName")).toLowerCase(java.util.Locale.ROOT);
            if (query.isEmpty() || !(name.contains(query) || group.contains(query)) || service.containsKey("steps")) {
                continue;
            }
            if (matched++ < offset || found.size() >= count) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", service.get("id"));
            item.put("name", service.get("name"));
            item.put("isTree", false);
            item.put("kind", number(service.get("kind")));
            item.put("paymentCurrency", service.get("currency"));
            item.put("jsonNodes", java.util.Collections.singletonMap("1", service.get("groupName")));
            found.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("services", found);
        result.put("offset", offset + found.size());
        return success(result);
    }

    /**
     * Credits/GetPrepaymentServices: the services of the data file whose payment repays a credit early, by their
     * "prepayment" ("partial" or "full").
     */
    private Object prepaymentServices() {
        List<Object> partial = new ArrayList<>();
        List<Object> full = new ArrayList<>();
        for (Object s : list(data.get("services"))) {
            Object kind = object(s).get("prepayment");
            if ("partial".equals(kind)) partial.add(java.util.Collections.singletonMap("id", object(s).get("id")));
            if ("full".equals(kind)) full.add(java.util.Collections.singletonMap("id", object(s).get("id")));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("partialPrepayments", partial);
        result.put("fullPrepayments", full);
        return success(result);
    }

    /**
     * Payments/GetServiceList {"culture", "linkedAccount"}: the services of the data file that can be paid (not those
     * filled in steps: they have screens of their own).
     */
    private Object serviceList() {
        List<Object> out = new ArrayList<>();
        for (Object s : list(data.get("services"))) {
            Map<String, Object> service = object(s);
            if (service.containsKey("steps")) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", service.get("id"));
            item.put("name", service.get("name"));
            item.put("isTree", false);
            item.put("kind", number(service.get("kind")));
            item.put("paymentCurrency", service.get("currency"));
            out.add(item);
        }
        return success(out);
    }

    /**
     * Payments/GetServiceInfo {"cardId", "serviceId", "paymentAccount", "selfItemId"}: checks the account to pay
     * (against the service's "accountRegex") and describes the payment under a new service info id: the
     * parameters to fill in, the amount's limits and whether the user already keeps such a payment. With no account
     * (a new payment) the account is the one parameter to fill in, id 100 (the amount is id 0), and the next
     * GetServiceInfo with that info's "serviceInfoId" and "params" checks it and describes the payment to that account.
     */
    private Object serviceInfo(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = payingCard(user, body);
        Map<String, Object> savedTransfer = savedTransfer(user, body);
        if (savedTransfer != null) {
            return savedTransferInfo(savedTransfer);
        }
        Map<String, Object> service = service(requiredString(body, "serviceId"));
        if (service.containsKey("steps")) {
            return stepServiceInfo(user, card, service, body);
        }
        String account = body.get("paymentAccount") == null ? "" : String.valueOf(body.get("paymentAccount")).trim();
        Map<String, Object> asked = body.get("serviceInfoId") == null ? null : pendingServiceInfos.get(String.valueOf(body.get("serviceInfoId")));
        for (Object v : asked == null || asked.get("owner") != user ? List.of() : list(body.get("params"))) {
            account = "100".equals(String.valueOf(object(v).get("id"))) && object(v).get("value") != null
                    ? String.valueOf(object(v).get("value")).trim() : account;
        }
        if (!account.isEmpty()) {
            checkPaymentAccount(service, account);
        }
        Object selfItemId = body.get("selfItemId");
        if (selfItemId != null && !String.valueOf(selfItemId).isEmpty()) {
            savedPayment(user, String.valueOf(selfItemId));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        String id = String.valueOf(nextServiceInfoId++);
        info.put("owner", user);
        info.put("serviceId", service.get("id"));
        info.put("paymentAccount", account);
        info.put("cardId", card.get("id"));
        pendingServiceInfos.put(id, info);

        List<Object> params = new ArrayList<>();
        if (account.isEmpty()) {
            Map<String, Object> accountParam = new LinkedHashMap<>();
            accountParam.put("id", 100);
            accountParam.put("name", service.get("accountName"));
            accountParam.put("hint", service.get("accountName"));
            accountParam.put("dataType", "0");
            accountParam.put("minLength", "1");
            accountParam.put("value", null);
            accountParam.put("editable", true);
            params.add(accountParam);
        }
        for (Object p : account.isEmpty() ? List.of() : list(service.get("params"))) {
            Map<String, Object> param = new LinkedHashMap<>(object(p));
            param.put("value", null);
            param.put("editable", true);
            params.add(param);
        }
        boolean equivalent = false;
        for (Object s : list(user.get("savedPayments"))) {
            equivalent |= String.valueOf(service.get("id")).equals(String.valueOf(object(s).get("serviceId")))
                    && account.equals(object(s).get("paymentAccount"));
        }
        Map<String, Object> amount = amountField(service);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("serviceInfoId", id);
        result.put("paymentAccount", account);
        result.put("isSimple", list(service.get("params")).isEmpty());
        result.put("hasEquivalentService", equivalent);
        result.put("params", params);
        result.put("amount", account.isEmpty() ? null : amount);
        result.put("nextRequestType", account.isEmpty() ? "ServiceInfo" : "Pay");
        result.put("extraInfoText", service.get("supplier"));
        return success(result);
    }

    /** The amount field of a service's payment: in its currency, between its limits, to be entered. */
    private Map<String, Object> amountField(Map<String, Object> service) throws ApiError {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("id", 0);
        amount.put("currency", String.valueOf(currencyCode((String) service.get("currency"))));
        amount.put("currencyStr", service.get("currency"));
        amount.put("editable", true);
        amount.put("visible", true);
        amount.put("minAmount", String.valueOf(service.get("minAmount")));
        amount.put("maxAmount", String.valueOf(service.get("maxAmount")));
        amount.put("amountPrecision", "2");
        amount.put("value", null);
        return amount;
    }

    /**
     * Payments/GetServiceInfo of a service filled in steps ("steps": each step's parameters; the payment by bank
     * details): with no "serviceInfoId" the first step; with a step's id and its "params" filled in ({"id", "value"}),
     * checks the values (length limits, "regex"; "check" "bic": a bank of "bankCodes"; "iban": the service's
     * "accountRegex", the IBAN checksum and the bank of the step's BIC; it is the account paid) and describes the next
     * step under a new id, keeping the values given so far (the payment's details); after the last step the amount
     * (Payments/Pay pays it). A parameter with a "userField" is the user's datum, filled in by the bank.
     */
    private Object stepServiceInfo(Map<String, Object> user, Map<String, Object> card, Map<String, Object> service,
                                   Map<String, Object> body) throws ApiError {
        List<Object> steps = list(service.get("steps"));
        int step = 0;
        String account = "";
        List<Object> details = new ArrayList<>();
        Object previousId = body.get("serviceInfoId");
        if (previousId != null && !String.valueOf(previousId).isEmpty()) {
            Map<String, Object> previous = pendingServiceInfos.get(String.valueOf(previousId));
            if (previous == null || previous.get("owner") != user || !service.get("id").equals(previous.get("serviceId"))
                    || !(previous.get("step") instanceof Integer) || (Integer) previous.get("step") >= steps.size()) {
                throw new ApiError(200, ERROR_NOT_FOUND, "Unknown service info " + previousId);
            }
            step = (Integer) previous.get("step");
            account = String.valueOf(previous.get("paymentAccount"));
            details.addAll(list(previous.get("details")));
            Map<String, String> sent = new HashMap<>();
            for (Object v : list(body.get("params"))) {
                sent.put(String.valueOf(object(v).get("id")), object(v).get("value") == null ? "" : String.valueOf(object(v).get("value")).trim());
            }
            String bic = null;
            String iban = null;
            for (Object p : list(steps.get(step))) {
                Map<String, Object> param = object(p);
                String value = param.containsKey("userField") ? userField(user, param)
                        : sent.getOrDefault(String.valueOf(param.get("id")), "");
                Object regex = param.get("regex");
                if (value.length() < Integer.parseInt(String.valueOf(param.getOrDefault("minLength", "0")))
                        || value.length() > Integer.parseInt(String.valueOf(param.getOrDefault("maxLength", "999999")))
                        || (regex instanceof String && !value.isEmpty() && !value.matches((String) regex))) {
                    throw new ApiError(200, ERROR_BAD_REQUEST, "Неверное значение: " + param.get("name"));
                }
                bic = "bic".equals(param.get("check")) ? value : bic;
                iban = "iban".equals(param.get("check")) ? value : iban;
                if (!value.isEmpty()) {
                    details.add(param.get("name") + ": " + value);
                }
            }
            boolean knownBank = false;
            for (Object b : list(data.get("bankCodes"))) {
                knownBank |= bic != null && bic.equals(object(b).get("bicSwift"));
            }
            if (bic != null && !knownBank) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Неизвестный код банка " + bic);
            }
            if (iban != null) {
                checkPaymentAccount(service, iban);
                if (bic == null || !iban.substring(4, 8).equals(bic.substring(0, 4))
                        || new java.math.BigInteger((iban.substring(4) + iban.substring(0, 4)).chars()
                        .mapToObj(c -> String.valueOf(Character.digit(c, 36))).collect(java.util.stream.Collectors.joining()))
                        .mod(java.math.BigInteger.valueOf(97)).intValue() != 1) {
                    throw new ApiError(200, ERROR_BAD_REQUEST, "Неверно указано: " + service.get("accountName"));
                }
                account = iban;
            }
            step++;
        }
        Map<String, Object> info = new LinkedHashMap<>();
        String id = String.valueOf(nextServiceInfoId++);
        info.put("owner", user);
        info.put("serviceId", service.get("id"));
        info.put("paymentAccount", account);
        info.put("cardId", card.get("id"));
        info.put("step", step);
        info.put("details", details);
        pendingServiceInfos.put(id, info);
        List<Object> params = new ArrayList<>();
        Map<String, Object> amount = null;
        if (step < steps.size()) {
            for (Object p : list(steps.get(step))) {
                Map<String, Object> param = new LinkedHashMap<>(object(p));
                param.put("value", param.containsKey("userField") ? userField(user, param) : null);
                param.put("editable", !param.containsKey("userField"));
                params.add(param);
            }
        } else {
            amount = amountField(service);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("serviceInfoId", id);
        result.put("paymentAccount", account);
        result.put("isSimple", false);
        result.put("hasEquivalentService", false);
        result.put("params", params);
        result.put("amount", amount);
        result.put("nextRequestType", step < steps.size() ? "ServiceInfo" : "Pay");
        result.put("extraInfoText", service.get("supplier"));
        return success(result);
    }

    /** The user's datum a step's parameter names by its "userField", "" when the user has none. */
    private static String userField(Map<String, Object> user, Map<String, Object> param) {
        Object value = user.get(String.valueOf(param.get("userField")));
        return value == null ? "" : String.valueOf(value);
    }

    /**
     * Payments/PayService {"cardId", "serviceId", "selfItemId", "paymentAccount", "amount", "currency"}: pays a service
     * that needs no parameters from the card.
     */
    private Object payService(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> savedTransfer = savedTransfer(user, body);
        if (savedTransfer != null) {
            return paySavedTransfer(user, body, savedTransfer);
        }
        Map<String, Object> service = service(requiredString(body, "serviceId"));
        if (!list(service.get("params")).isEmpty()) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Не заполнены параметры услуги");
        }
        String account = requiredString(body, "paymentAccount").trim();
        checkPaymentAccount(service, account);
        return pay(user, payingCard(user, body), service, account, body, new ArrayList<>());
    }

    /** The saved payment "selfItemId" names when it is a saved transfer (one with a "transType"), else null. */
    private static Map<String, Object> savedTransfer(Map<String, Object> user, Map<String, Object> body) {
        Object id = body.get("selfItemId");
        for (Object s : list(user.get("savedPayments"))) {
            if (id != null && String.valueOf(object(s).get("id")).equals(String.valueOf(id)) && object(s).containsKey("transType")) {
                return object(s);
            }
        }
        return null;
    }

    /** Payments/GetServiceInfo of a saved transfer: no parameters, only the amount, in the transfer's currency. */
    private Object savedTransferInfo(Map<String, Object> saved) {
        Map<String, Object> amount = new LinkedHashMap<>();
        amount.put("id", 0);
        amount.put("currency", String.valueOf(saved.get("currCode")));
        amount.put("currencyStr", saved.get("currIso"));
        amount.put("editable", true);
        amount.put("visible", true);
        amount.put("minAmount", String.valueOf(MIN_TRANSFER_AMOUNT));
        amount.put("amountPrecision", "2");
        amount.put("value", null);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("serviceInfoId", String.valueOf(saved.get("id")));
        result.put("accountNumber", saved.get("paymentAccount"));
        result.put("isSimple", true);
        result.put("hasEquivalentService", true);
        result.put("params", new ArrayList<>());
        result.put("amount", amount);
        result.put("nextRequestType", "Pay");
        result.put("extraInfoText", saved.get("serviceName"));
        return success(result);
    }

    /**
     * Payments/PayService of a saved transfer: the transfer of the amount to its target from the card, started and made
     * at once (Transfers/StartTransfer and ConfirmTransfer); the answer is a payment's, its id the source's operation.
     */
    private Object paySavedTransfer(Map<String, Object> user, Map<String, Object> body, Map<String, Object> saved) throws ApiError {
        Map<String, Object> start = new LinkedHashMap<>();
        start.put("amount", body.get("amount"));
        start.put("currency", saved.get("currIso"));
        start.put("transType", saved.get("transType"));
        start.put("sourceObjectId", String.valueOf(payingCard(user, body).get("id")));
        start.put("targetObjectId", saved.get("paymentAccount"));
        start.put("receiverName", saved.get("receiverName"));
        start.put("cvv", body.get("cvv"));
        Map<String, Object> confirm = new LinkedHashMap<>();
        confirm.put("transferId", object(object(startTransfer(user, start)).get("result")).get("transferId"));
        Map<String, Object> made = object(object(confirmTransfer(user, confirm)).get("result"));
        String date = String.valueOf(operation(user, made.get("requestId")).get("date"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("paymentId", String.valueOf(made.get("requestId")));
        result.put("date", date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4));
        result.put("time", date.substring(11));
        result.put("check", String.valueOf(object(made.get("receipt")).get("text")).replace("&n&", "\n"));
        result.put("description", saved.get("serviceName"));
        return success(result);
    }

    /**
     * Payments/Pay {"cardId", "serviceId", "paymentAccount", "amount", "currency", "serviceInfoId", "params": [{"id",
     * "value"}], "saveToSelfPayments", "paymentName"}: pays a service described by Payments/GetServiceInfo, with every
     * parameter of the service filled in (numbers for numeric ones); when asked, keeps it in the user's saved payments
     * under the name.
     */
    private Object payWithInfo(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String infoId = requiredString(body, "serviceInfoId");
        Map<String, Object> info = pendingServiceInfos.get(infoId);
        if (info == null || info.get("owner") != user) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown service info " + infoId);
        }
        Map<String, Object> service = service(String.valueOf(info.get("serviceId")));
        if (body.get("serviceId") != null && !String.valueOf(body.get("serviceId")).equals(String.valueOf(service.get("id")))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "The service is not the described one");
        }
        if (info.get("step") instanceof Integer && (Integer) info.get("step") < list(service.get("steps")).size()) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Заполнены не все реквизиты платежа");
        }
        Map<String, String> values = new HashMap<>();
        for (Object v : list(body.get("params"))) {
            values.put(String.valueOf(object(v).get("id")), object(v).get("value") == null ? "" : String.valueOf(object(v).get("value")).trim());
        }
        List<String> details = new ArrayList<>();
        for (Object d : list(info.get("details"))) {
            details.add(String.valueOf(d));
        }
        for (Object p : list(service.get("params"))) {
            Map<String, Object> param = object(p);
            String value = values.get(String.valueOf(param.get("id")));
            String type = param.get("dataType") == null ? "0" : String.valueOf(param.get("dataType"));
            if (value == null || value.isEmpty() || (type.equals("1") && !value.matches("\\d+"))
                    || (type.equals("2") && !value.matches("\\d+([.,]\\d+)?"))) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Неверное значение: " + param.get("name"));
            }
            details.add(param.get("name") + ": " + value);
        }
        String account = String.valueOf(info.get("paymentAccount"));
        if (account.isEmpty()) {
            account = values.get("100") == null ? "" : values.get("100");
            checkPaymentAccount(service, account);
        }
        Map<String, Object> card = payingCard(user, body);
        Object result = pay(user, card, service, account, body, details);
        pendingServiceInfos.remove(infoId);
        if (Boolean.TRUE.equals(body.get("saveToSelfPayments"))) {
            Map<String, Object> saved = new LinkedHashMap<>();
            saved.put("id", nextId(list(user.get("savedPayments")), "id"));
            saved.put("order", nextId(list(user.get("savedPayments")), "order"));
            Object paymentName = body.get("paymentName");
            saved.put("paymentName", paymentName instanceof String && !((String) paymentName).trim().isEmpty()
                    ? ((String) paymentName).trim() : service.get("name"));
            saved.put("serviceId", service.get("id"));
            saved.put("serviceName", service.get("name"));
            saved.put("groupId", service.get("groupId"));
            saved.put("groupName", service.get("groupName"));
            saved.put("bsOperCode", service.get("bsOperCode"));
            saved.put("paymentAccount", account);
            saved.put("currIso", service.get("currency"));
            saved.put("currCode", currencyCode((String) service.get("currency")));
            saved.put("kind", service.get("kind"));
            saved.put("autoPayment", false);
            savedPayments(user).add(saved);
        }
        return result;
    }

    /**
     * Pays the service from the card: the amount (in the service's currency, within its limits) leaves the card's
     * account as an operation with the payment's details (shown by Payments/GetChecks and the receipts).
     */
    private Object pay(Map<String, Object> user, Map<String, Object> card, Map<String, Object> service, String account,
                       Map<String, Object> body, List<String> details) throws ApiError {
        double amount = positiveAmount(body, "amount");
        String currency = (String) service.get("currency");
        if (body.get("currency") != null && !String.valueOf(body.get("currency")).isEmpty()
                && !currencyOf(body.get("currency")).equals(currency)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Услуга оплачивается в " + currency);
        }
        if (amount < ((Number) service.get("minAmount")).doubleValue() || amount > ((Number) service.get("maxAmount")).doubleValue()) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Сумма вне допустимых пределов услуги");
        }
        Map<String, Object> cardAccount = accountOfProduct(user, card);
        double debit = cost(amount, currency, (String) cardAccount.get("currency"));
        if (((Number) cardAccount.get("balance")).doubleValue() < debit) {
            throw new ApiError(200, ERROR_INSUFFICIENT_FUNDS, "Недостаточно средств на карте");
        }
        Map<String, Object> op = addOperation(user, card, -debit, (String) service.get("name"));
        op.put("category", "Payments");
        op.put("transactionType", "Payment");
        Map<String, Object> payment = new LinkedHashMap<>();
        payment.put("name", service.get("name"));
        payment.put("serviceSupplier", service.get("supplier"));
        payment.put("account", account);
        payment.put("details", details.isEmpty() ? service.get("accountName") + " " + account : String.join("; ", details));
        payment.put("bsOperCode", service.get("bsOperCode"));
        payment.put("serviceTypeName", service.get("groupName"));
        op.put("paidAmount", amount);
        op.put("paidCurrency", currency);
        op.put("payment", payment);
        Map<String, Object> result = new LinkedHashMap<>();
        String date = String.valueOf(op.get("date"));
        result.put("paymentId", String.valueOf(op.get("id")));
        result.put("date", date.substring(8, 10) + "." + date.substring(5, 7) + "." + date.substring(0, 4));
        result.put("time", date.substring(11));
        result.put("check", receiptText(user, op));
        result.put("description", service.get("name"));
        return success(result);
    }

    /** The service of the data file a payment operation paid (by its bsOperCode), or null. */
    private Map<String, Object> paidService(Map<String, Object> op) {
        Object code = object(op.get("payment")).get("bsOperCode");
        for (Object s : list(data.get("services"))) {
            if (code != null && String.valueOf(code).equals(String.valueOf(object(s).get("bsOperCode")))) {
                return object(s);
            }
        }
        return null;
    }

    /**
     * Payments/GetRepeatPaymentInfo {"cardId", "paymentId", "amount", "cvv"}: opens a transaction to pay again one of
     * the user's payments (an operation id) from the card: the amount (the one asked for, else the paid one), the
     * payment's service and account; Payments/RepeatPayment pays it.
     */
    private Object repeatPaymentInfo(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> op = paymentOperation(user, body.get("paymentId"));
        Map<String, Object> service = paidService(op);
        if (service == null) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Этот платёж нельзя повторить");
        }
        Map<String, Object> card = payingCard(user, body);
        double asked = body.get("amount") instanceof Number ? ((Number) body.get("amount")).doubleValue() : 0;
        double amount = asked > 0 ? asked : op.get("paidAmount") instanceof Number ? ((Number) op.get("paidAmount")).doubleValue()
                : Math.abs(((Number) op.get("amount")).doubleValue());
        Map<String, Object> payment = object(op.get("payment"));
        Map<String, Object> transaction = new LinkedHashMap<>();
        String id = String.valueOf(nextServiceInfoId++);
        transaction.put("owner", user);
        transaction.put("serviceId", service.get("id"));
        transaction.put("paymentAccount", payment.get("account"));
        transaction.put("cardId", card.get("id"));
        transaction.put("operationId", op.get("id"));
        pendingServiceInfos.put(id, transaction);
        List<Object> details = new ArrayList<>();
        details.add(detail("Услуга", service.get("name")));
        details.add(detail(String.valueOf(service.get("accountName")), payment.get("account")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("transactionId", id);
        result.put("amount", amount);
        result.put("isAmountFixed", false);
        result.put("targetCode", null);
        result.put("details", details);
        result.put("params", new ArrayList<>());
        return success(result);
    }

    private static Map<String, Object> detail(String name, Object value) {
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("name", name);
        detail.put("value", value == null ? null : String.valueOf(value));
        return detail;
    }

    /**
     * Payments/RepeatPayment {"cardId", "paymentId", "amount", "transactionId", "code", "secureCode"}: pays the
     * transaction Payments/GetRepeatPaymentInfo opened for that payment and card, with the amount.
     */
    private Object repeatPayment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String transactionId = requiredString(body, "transactionId");
        Map<String, Object> transaction = pendingServiceInfos.get(transactionId);
        if (transaction == null || transaction.get("owner") != user || transaction.get("operationId") == null
                || !String.valueOf(transaction.get("operationId")).equals(String.valueOf(body.get("paymentId")))
                || !String.valueOf(transaction.get("cardId")).equals(String.valueOf(body.get("cardId")))) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown transaction " + transactionId);
        }
        Map<String, Object> service = service(String.valueOf(transaction.get("serviceId")));
        Object paid = pay(user, payingCard(user, body), service, String.valueOf(transaction.get("paymentAccount")), body,
                new ArrayList<>());
        pendingServiceInfos.remove(transactionId);
        Map<String, Object> made = object(object(paid).get("result"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("date", made.get("date"));
        result.put("payment", made);
        result.put("threeDs", null);
        return success(result);
    }

    /** The text of the receipt of a payment operation. */
    private static String receiptText(Map<String, Object> user, Map<String, Object> op) throws ApiError {
        Map<String, Object> payment = object(op.get("payment"));
        Map<String, Object> card = op.get("cardId") == null ? null : product(user, "cards", String.valueOf(op.get("cardId")));
        StringBuilder text = new StringBuilder();
        text.append("RECEIPT No ").append(op.get("id")).append('\n');
        text.append("Date: ").append(String.valueOf(op.get("date")).replace('T', ' ')).append('\n');
        if (card != null) {
            text.append("Card: ").append(card.get("numberMasked")).append('\n');
        }
        text.append("Service: ").append(payment.get("name")).append('\n');
        if (payment.get("serviceSupplier") != null) {
            text.append("Supplier: ").append(payment.get("serviceSupplier")).append('\n');
        }
        text.append("Account: ").append(payment.get("account")).append('\n');
        if (payment.get("details") != null) {
            text.append("Details: ").append(payment.get("details")).append('\n');
        }
        double amount = op.get("paidAmount") instanceof Number ? ((Number) op.get("paidAmount")).doubleValue()
                : Math.abs(((Number) op.get("amount")).doubleValue());
        String currency = op.get("paidCurrency") != null ? String.valueOf(op.get("paidCurrency"))
                : String.valueOf(card == null ? "" : card.get("currency"));
        text.append("Amount: ").append(money(amount, currency)).append('\n');
        text.append("Status: paid");
        return text.toString();
    }

    /**
     * Payments/GetQrPayment {"cardId", "qrCode"}: reads a payment QR code, "key=value" pairs separated by "|" with the
     * keys "serviceId", "account" and "sum", and describes the payment as Payments/GetServiceInfo does (under a new
     * service info id), with the QR code's details.
     */
    @SuppressWarnings("unchecked")
    private Object qrPayment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, String> fields = new HashMap<>();
        for (String pair : requiredString(body, "qrCode").split("\\|")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        if (fields.get("serviceId") == null || fields.get("account") == null) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Это не QR-код для оплаты");
        }
        Map<String, Object> service = service(fields.get("serviceId"));
        double sum = 0;
        if (fields.get("sum") != null) {
            try {
                sum = Double.parseDouble(fields.get("sum").replace(',', '.'));
            } catch (NumberFormatException e) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Неверная сумма в QR-коде");
            }
        }
        Map<String, Object> request = new LinkedHashMap<>();
        request.put("cardId", String.valueOf(body.get("cardId")));
        request.put("serviceId", service.get("id"));
        request.put("paymentAccount", fields.get("account"));
        Map<String, Object> info = (Map<String, Object>) serviceInfo(user, request);
        Map<String, Object> serviceInfo = object(info.get("result"));
        if (sum > 0) {
            object(serviceInfo.get("amount")).put("value", String.format(java.util.Locale.ROOT, "%.2f", sum));
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("serviceId", service.get("id"));
        details.put("name", service.get("name"));
        details.put("account", fields.get("account"));
        details.put("sum", sum);
        details.put("currency", currencyCode((String) service.get("currency")));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("paymentDetails", details);
        result.put("serviceInfo", serviceInfo);
        result.put("text", service.get("name") + ", " + service.get("accountName") + " " + fields.get("account")
                + (sum > 0 ? ", " + money(sum, (String) service.get("currency")) : ""));
        return success(result);
    }

    /**
     * Payments/GetOperationDetails {"paymentId", "culture"}: the details of one of the user's operations; the app reads
     * no field of them, so the answer is an empty object once the operation is found.
     */
    private Object operationDetails(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        operation(user, body.get("paymentId"));
        return success(new LinkedHashMap<>());
    }

    /**
     * Payments/GetPaymentStatus {"rnn", "paymentId", "paymentType", "amount" (in cents)}: the state of one of the user's
     * payments, whose amount must be the given one; the app reads no field of it, so the answer is an empty object.
     */
    private Object paymentStatus(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> op = paymentOperation(user, body.get("paymentId"));
        double amount = op.get("paidAmount") instanceof Number ? ((Number) op.get("paidAmount")).doubleValue()
                : Math.abs(((Number) op.get("amount")).doubleValue());
        if (body.get("amount") != null && Math.round(amount * 100) != number(body.get("amount"))) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Платёж на такую сумму не найден");
        }
        return success(new LinkedHashMap<>());
    }

    /** Payments/GetReceipt {"paymentId"}: the receipt of one of the user's payments, as text. */
    private Object receipt(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("receiptText", receiptText(user, paymentOperation(user, body.get("paymentId"))));
        return success(result);
    }

    /**
     * Payments/GetReceiptFile {"paymentId", "fileType"}: the receipt as a file, Base64: 2 PDF, 3 JPEG, 1 DOCX.
     */
    private Object receiptFile(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> op = paymentOperation(user, body.get("paymentId"));
        String text = receiptText(user, op);
        byte[] content;
        String extension;
        switch (number(body.get("fileType"))) {
            case 1:
                content = Documents.docx(text);
                extension = "docx";
                break;
            case 2:
                content = Documents.pdf(text);
                extension = "pdf";
                break;
            case 3:
                content = Documents.jpeg(text);
                extension = "jpg";
                break;
            default:
                throw new ApiError(400, ERROR_BAD_REQUEST, "Unknown file type " + body.get("fileType"));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("content", java.util.Base64.getEncoder().encodeToString(content));
        result.put("fileName", "receipt-" + op.get("id") + "." + extension);
        result.put("receiptText", text);
        return success(result);
    }

    /** Payments/GetFullPan {"paymentId"}: the full number of the card a payment of the user was made with. */
    private Object fullPan(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> op = paymentOperation(user, body.get("paymentId"));
        Map<String, Object> card = op.get("cardId") == null ? null : product(user, "cards", String.valueOf(op.get("cardId")));
        if (card == null || card.get("number") == null) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Платёж выполнен без карты");
        }
        return success(card.get("number"));
    }

    /** Payments/DeleteSavedPayment {"id"} and DeleteSavedPayments {"ids"}: removes saved payments of the user. */
    private Object deleteSavedPayments(Map<String, Object> user, List<Object> ids) throws ApiError {
        if (ids.isEmpty()) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: ids");
        }
        List<Map<String, Object>> found = new ArrayList<>();
        for (Object id : ids) {
            found.add(savedPayment(user, String.valueOf(id)));
        }
        savedPayments(user).removeAll(found);
        return success(true);
    }

    /** Payments/RenameSavedPayment {"id", "name"}: renames a saved payment of the user. */
    private Object renameSavedPayment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> saved = savedPayment(user, String.valueOf(body.get("id")));
        String name = requiredString(body, "name").trim();
        if (name.isEmpty() || name.length() > 50) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Недопустимое название");
        }
        saved.put("paymentName", name);
        return success(true);
    }

    private Map<String, Object> payingCard(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", String.valueOf(body.get("cardId")));
        if (isBlocked(card) || Boolean.TRUE.equals(card.get("foreign"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Этой картой нельзя оплатить");
        }
        return card;
    }

    private Map<String, Object> service(String id) throws ApiError {
        for (Object s : list(data.get("services"))) {
            if (id.equals(String.valueOf(object(s).get("id")))) {
                return object(s);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown service " + id);
    }

    private static void checkPaymentAccount(Map<String, Object> service, String account) throws ApiError {
        Object regex = service.get("accountRegex");
        if (account.isEmpty() || (regex instanceof String && !account.matches((String) regex))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверно указано: " + service.get("accountName"));
        }
    }

    private static Map<String, Object> savedPayment(Map<String, Object> user, String id) throws ApiError {
        for (Object s : list(user.get("savedPayments"))) {
            if (String.valueOf(object(s).get("id")).equals(id)) {
                return object(s);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown saved payment " + id);
    }

    private static Map<String, Object> paymentOperation(Map<String, Object> user, Object id) throws ApiError {
        Map<String, Object> op = operation(user, id);
        if (!(op.get("payment") instanceof Map)) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Not a payment: " + id);
        }
        return op;
    }

    // ---------------------------------------------------------------- CRM forms

    /**
     * CrmRequests/GetFormItems {"menuId"}: the user's drafts (menu DRAFTS_MENU, with the actions on a draft as
     * "formInfos"), the user's sent applications (menu PROPOSALS_MENU), or the forms of another menu item of the bank's
     * forms menu ("items", each opened by its number, "formId").
     */
    private Object formItems(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        int menuId = number(body.get("menuId"));
        List<Object> infos = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        int order = 1;
        if (menuId == DRAFTS_MENU || menuId == PROPOSALS_MENU) {
            if (menuId == DRAFTS_MENU) {
                infos.addAll(list(data.get("crmDraftActions")));
            }
            for (Object p : list(user.get("crmProposals"))) {
                Map<String, Object> proposal = object(p);
                if (DRAFT.equals(proposal.get("status")) == (menuId == DRAFTS_MENU)) {
                    items.add(formListItem(crmForm(String.valueOf(proposal.get("formCode"))).get("formId"), proposal.get("formName"), order++, proposal.get("date"),
                            String.valueOf(proposal.get("proposalId")), proposal.get("status")));
                }
            }
        } else {
            for (Object f : list(data.get("crmForms"))) {
                Map<String, Object> form = object(f);
                if (number(form.get("menuId")) == menuId && form.containsKey("menuId")) {
                    Map<String, Object> info = new LinkedHashMap<>();
                    info.put("title", form.get("formName"));
                    info.put("actionTypeId", form.get("actionTypeId"));
                    infos.add(info);
                    items.add(formListItem(form.get("formId"), form.get("formName"), order++, form.get("description"), null, null));
                }
            }
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", items);
        result.put("formInfos", infos);
        return success(result);
    }

    private static Map<String, Object> formListItem(Object formId, Object formName, int order, Object description,
                                                    String proposalId, Object status) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("formId", formId);
        item.put("formName", formName);
        item.put("order", order);
        item.put("description", description);
        item.put("proposalId", proposalId);
        item.put("status", status);
        return item;
    }

    /**
     * CrmRequests/GetForm {"formCode" (a form's code or number), "method", "proposalId"} or {"formCode", "formNumber"} or {"formCode", "fields"}:
     * one of the user's applications ("proposalId" or "formNumber"): a draft to edit (method 2) or to delete (method 3,
     * its values shown with the delete button), a sent one to read; a new reissue form of the user's card whose
     * externalId is the "formNumber"; or a new form of the code ("formNumber" "-1": of no card), filled with the given
     * field values.
     */
    private Object getForm(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String formCode = requiredString(body, "formCode");
        Object proposalId = body.get("proposalId") != null && !String.valueOf(body.get("proposalId")).isEmpty()
                ? body.get("proposalId") : "-1".equals(body.get("formNumber")) ? null : body.get("formNumber");
        if (proposalId != null && !String.valueOf(proposalId).isEmpty()) {
            for (Object p : list(user.get("crmProposals"))) {
                Map<String, Object> proposal = object(p);
                if (String.valueOf(proposalId).equals(String.valueOf(proposal.get("proposalId"))) && crmForm(formCode).get("formCode").equals(proposal.get("formCode"))) {
                    Map<String, Object> open = openForm(user, crmForm(formCode), new ArrayList<>());
                    Map<String, Object> state = openForms.get(String.valueOf(open.get("formId")));
                    state.put("values", new LinkedHashMap<>(object(proposal.get("values"))));
                    state.put("proposalId", proposal.get("proposalId"));
                    state.put("view", !DRAFT.equals(proposal.get("status")) ? "read" : number(body.get("method")) == 3 ? "delete" : null);
                    return success(formData(user, crmForm(formCode), state, 0, null));
                }
            }
            // the card's reissue form ("formNumber" the card's externalId): a new form filled with the card
            for (Object c : list(user.get("cards"))) {
                Map<String, Object> card = object(c);
                if (String.valueOf(proposalId).equals(String.valueOf(card.get("id"))) && formCode.equals(card.get("reissueFormId"))) {
                    Map<String, Object> field = new LinkedHashMap<>();
                    field.put("code", "card");
                    field.put("value", card.get("numberMasked"));
                    return success(openForm(user, crmForm(formCode), new ArrayList<>(List.of(field))));
                }
            }
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown application " + proposalId);
        }
        return success(openForm(user, crmForm(formCode), list(body.get("fields"))));
    }

    /**
     * CrmRequests/GetActionForm {"formsPublishId", "actionType", "programId"}: a new form of an action of the user's
     * loyalty programs, with the program filled in.
     */
    private Object actionForm(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String publishId = requiredString(body, "formsPublishId");
        boolean allowed = false;
        Map<String, Object> programs = user.get("loyaltyPrograms") instanceof Map ? object(user.get("loyaltyPrograms")) : new LinkedHashMap<>();
        for (Object a : list(programs.get("actions"))) {
            allowed |= publishId.equals(String.valueOf(object(a).get("formsPublishId")))
                    && number(object(a).get("actionType")) == number(body.get("actionType"));
        }
        Map<String, Object> form = null;
        for (Object f : list(data.get("crmForms"))) {
            if (publishId.equals(object(f).get("formsPublishId"))) {
                form = object(f);
            }
        }
        if (!allowed || form == null) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown action form " + publishId);
        }
        List<Object> fields = new ArrayList<>();
        Map<String, Object> program = new LinkedHashMap<>();
        program.put("code", "programId");
        program.put("value", String.valueOf(body.get("programId")));
        for (Object i : list(programs.get("items"))) {
            if (program.get("value").equals(String.valueOf(object(i).get("programmId")))) {
                program.put("value", object(i).get("formName"));
            }
        }
        fields.add(program);
        return success(openForm(user, form, fields));
    }

    /**
     * CrmRequests/GetPrefilledForm {"clientId", "fields"}: a new form filled with the given values; the field "formCode"
     * names the form. "clientId" must be the user's client id.
     */
    private Object prefilledForm(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        if (number(body.get("clientId")) != number(user.get("clientErkId"))) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown client");
        }
        String formCode = null;
        for (Object f : list(body.get("fields"))) {
            if ("formCode".equals(object(f).get("code"))) {
                formCode = String.valueOf(object(f).get("value"));
            }
        }
        if (formCode == null) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: formCode");
        }
        return success(openForm(user, crmForm(formCode), list(body.get("fields"))));
    }

    /**
     * CrmRequests/GetFormPage {"formCode", "formId", "formType", "fields", "key", "locale"}: keeps the entered values of
     * an open form and acts on the page type asked for: 10 keeps the form as a draft of the user (listed among the
     * drafts, opened again to go on), 6 sends it when every required field is filled (the draft it was opened from
     * becomes the sent application), 3 deletes the draft the form was opened to delete, 5 closes the form unsent
     * (an answer with no fields); any other type answers the page with the values kept.
     */
    private Object formPage(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> open = openFormOf(user, body);
        Map<String, Object> form = crmForm(String.valueOf(open.get("formCode")));
        Map<String, Object> values = object(open.get("values"));
        if (open.get("view") == null) {
            for (Object f : list(body.get("fields"))) {
                Map<String, Object> field = object(f);
                if (formItem(form, String.valueOf(field.get("code"))) != null) {
                    values.put(String.valueOf(field.get("code")), field.get("value"));
                }
            }
        }
        int type = number(body.get("formType"));
        Map<String, Object> proposal = null;
        for (Object p : list(user.get("crmProposals"))) {
            if (String.valueOf(object(p).get("proposalId")).equals(String.valueOf(open.get("proposalId")))) {
                proposal = object(p);
            }
        }
        if (type == 5 || type == 3) {
            if (type == 3) {
                if (!"delete".equals(open.get("view")) || proposal == null) {
                    throw new ApiError(200, ERROR_BAD_REQUEST, "Черновик не выбран");
                }
                list(user.get("crmProposals")).remove(proposal);
            }
            openForms.remove(String.valueOf(open.get("formId")));
            Map<String, Object> answer = formData(user, form, open, 0, type == 3 ? "Черновик удалён" : "Заявка не отправлена");
            answer.put("formCode", null);
            list(answer.get("items")).clear();
            return success(answer);
        }
        if (open.get("view") != null || (type != 10 && type != 6)) {
            return success(formData(user, form, open, 0, null));
        }
        if (type == 6) {
            List<String> missing = new ArrayList<>();
            for (Object i : list(form.get("items"))) {
                Map<String, Object> item = object(i);
                Object value = values.get(String.valueOf(item.get("code")));
                if (Boolean.TRUE.equals(item.get("required")) && (value == null || String.valueOf(value).trim().isEmpty())) {
                    missing.add(String.valueOf(item.get("name")));
                }
            }
            if (!missing.isEmpty()) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Заполните: " + String.join(", ", missing));
            }
            openForms.remove(String.valueOf(open.get("formId")));
        }
        if (proposal == null) {
            proposal = new LinkedHashMap<>();
            proposal.put("proposalId", nextProposalId++);
            proposal.put("formCode", form.get("formCode"));
            proposal.put("formName", form.get("formName"));
            if (!(user.get("crmProposals") instanceof List)) {
                user.put("crmProposals", new ArrayList<>());
            }
            list(user.get("crmProposals")).add(proposal);
            open.put("proposalId", proposal.get("proposalId"));
        }
        proposal.put("date", now());
        proposal.put("status", type == 6 ? "Отправлена" : DRAFT);
        proposal.put("values", new LinkedHashMap<>(values));
        return success(formData(user, form, open, 0, type == 6
                ? "Заявка " + proposal.get("proposalId") + " отправлена" : "Черновик сохранён"));
    }

    /**
     * CrmRequests/GetFormGrid {"formCode", "formId", "formType", "fields"}: the open form with a grid of the user's
     * applications made with its code (number, date, status).
     */
    private Object formGrid(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> open = openFormOf(user, body);
        Map<String, Object> form = crmForm(String.valueOf(open.get("formCode")));
        Map<String, Object> answer = formData(user, form, open, 0, null);
        List<Object> headers = new ArrayList<>();
        String[] columns = {"Номер", "Дата", "Статус"};
        for (int k = 0; k < columns.length; k++) {
            Map<String, Object> header = new LinkedHashMap<>();
            header.put("num", k);
            header.put("columnWidth", k == 1 ? 40 : 30);
            header.put("columnName", columns[k]);
            headers.add(header);
        }
        List<Object> rows = new ArrayList<>();
        for (Object p : list(user.get("crmProposals"))) {
            Map<String, Object> proposal = object(p);
            if (form.get("formCode").equals(proposal.get("formCode"))) {
                List<Object> cells = new ArrayList<>();
                for (Object value : new Object[]{proposal.get("proposalId"), String.valueOf(proposal.get("date")).replace('T', ' '), proposal.get("status")}) {
                    Map<String, Object> cell = new LinkedHashMap<>();
                    cell.put("value", value);
                    cells.add(cell);
                }
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("rowId", rows.size() + 1);
                row.put("cells", cells);
                rows.add(row);
            }
        }
        Map<String, Object> grid = new LinkedHashMap<>();
        grid.put("headers", headers);
        grid.put("rows", rows);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("code", "applications");
        item.put("name", "Заявки");
        item.put("type", "2");
        item.put("value", null);
        item.put("required", false);
        item.put("action", 0);
        item.put("grid", grid);
        list(answer.get("items")).add(item);
        return success(answer);
    }

    /** CrmRequests/GetDocument {"userId", "documentId"}: one of the user's applications as a PDF, Base64. */
    private Object crmDocument(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        if (body.get("userId") != null && number(body.get("userId")) != number(user.get("userId"))) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown user");
        }
        String id = requiredString(body, "documentId");
        for (Object p : list(user.get("crmProposals"))) {
            Map<String, Object> proposal = object(p);
            if (id.equals(String.valueOf(proposal.get("proposalId")))) {
                Map<String, Object> form = crmForm(String.valueOf(proposal.get("formCode")));
                StringBuilder text = new StringBuilder();
                text.append("APPLICATION No ").append(id).append('\n').append(proposal.get("formName")).append('\n')
                        .append("Date: ").append(String.valueOf(proposal.get("date")).replace('T', ' ')).append('\n')
                        .append("Client: ").append(user.get("surname")).append(' ').append(user.get("clientName")).append('\n');
                for (Object i : list(form.get("items"))) {
                    Map<String, Object> item = object(i);
                    Object value = object(proposal.get("values")).get(String.valueOf(item.get("code")));
                    if (value != null && !"4".equals(item.get("type"))) {
                        text.append(item.get("name")).append(": ").append(value).append('\n');
                    }
                }
                text.append("Status: ").append(proposal.get("status"));
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("fileName", "application-" + id + ".pdf");
                result.put("content", java.util.Base64.getEncoder().encodeToString(Documents.pdf(text.toString())));
                return success(result);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown document " + id);
    }

    /**
     * CrmRequests/RefreshSession {"userId", "token", "signature"}: the CRM token and signature the form answers gave the
     * user; when they are right, the answer is the session key to send as "sessionId".
     */
    private Object refreshSession(Session session, Map<String, Object> body) throws ApiError {
        Map<String, Object> user = userOf(session);
        String crmToken = crmTokens.get(String.valueOf(user.get("userId")));
        if (crmToken == null || number(body.get("userId")) != number(user.get("userId"))
                || !crmToken.equals(body.get("token")) || !crmSignature(user, crmToken).equals(body.get("signature"))) {
            throw new ApiError(401, ERROR_NO_SESSION, "Unknown CRM session");
        }
        return success(session.sessionKey);
    }

    /** Opens a new form of the user, filled with the given [{"code", "value"}] fields. */
    private Map<String, Object> openForm(Map<String, Object> user, Map<String, Object> form, List<Object> fields) {
        Map<String, Object> values = new LinkedHashMap<>();
        for (Object f : fields) {
            Map<String, Object> field = object(f);
            if (formItem(form, String.valueOf(field.get("code"))) != null) {
                values.put(String.valueOf(field.get("code")), field.get("value"));
            }
        }
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("formId", randomHex(8));
        open.put("formCode", form.get("formCode"));
        open.put("owner", user);
        open.put("values", values);
        openForms.put((String) open.get("formId"), open);
        return formData(user, form, open, 0, null);
    }

    private Map<String, Object> openFormOf(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> open = openForms.get(String.valueOf(body.get("formId")));
        if (open == null || open.get("owner") != user
                || (body.get("formCode") != null && !body.get("formCode").equals(open.get("formCode")))) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Unknown form " + body.get("formId"));
        }
        return open;
    }

    /** The answer of a form call: the form's items with the values of the open form or application, the CRM session. */
    private Map<String, Object> formData(Map<String, Object> user, Map<String, Object> form, Map<String, Object> state,
                                         int statusCode, String message) {
        Map<String, Object> values = object(state.get("values"));
        List<Object> items = new ArrayList<>();
        Object view = state.get("view");
        for (Object i : list(form.get("items"))) {
            Map<String, Object> item = new LinkedHashMap<>();
            Map<String, Object> definition = object(i);
            if (view != null && "4".equals(definition.get("type"))) {
                continue;
            }
            item.put("code", definition.get("code"));
            item.put("name", definition.get("name"));
            item.put("type", view != null ? "2" : definition.get("type"));
            Object value = values.get(String.valueOf(definition.get("code")));
            // a sent or deleted application shows its chosen card by its number, not its id
            if (view != null && "3".equals(definition.get("type"))) {
                for (Object c : list(user.get("cards"))) {
                    if (String.valueOf(object(c).get("id")).equals(String.valueOf(value))) {
                        value = object(c).get("numberMasked");
                        break;
                    }
                }
            }
            item.put("value", value == null ? null : String.valueOf(value));
            item.put("required", Boolean.TRUE.equals(definition.get("required")));
            item.put("action", number(definition.get("action")));
            items.add(item);
        }
        if ("delete".equals(view)) {
            Map<String, Object> delete = new LinkedHashMap<>();
            delete.put("code", "delete");
            delete.put("name", "Удалить черновик");
            delete.put("type", "4");
            delete.put("action", 3);
            items.add(delete);
        }
        Map<String, Object> status = new LinkedHashMap<>();
        status.put("code", statusCode);
        status.put("message", message);
        String crmToken = crmTokens.computeIfAbsent(String.valueOf(user.get("userId")), id -> randomHex(16));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("formCode", form.get("formCode"));
        answer.put("formId", state.get("formId"));
        answer.put("formName", form.get("formName"));
        answer.put("items", items);
        answer.put("status", status);
        answer.put("sessionExpired", false);
        answer.put("userId", String.valueOf(user.get("userId")));
        answer.put("token", crmToken);
        answer.put("signature", crmSignature(user, crmToken));
        return answer;
    }

    private String crmSignature(Map<String, Object> user, String crmToken) {
        return passwordHash(user.get("userId") + ":" + crmToken, serverSecret);
    }

    /** The form of the data file with this code or number ("formId"). */
    private Map<String, Object> crmForm(String formCode) throws ApiError {
        for (Object f : list(data.get("crmForms"))) {
            if (formCode.equals(object(f).get("formCode")) || formCode.equals(object(f).get("formId"))) {
                return object(f);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown form " + formCode);
    }

    private static Map<String, Object> formItem(Map<String, Object> form, String code) {
        for (Object i : list(form.get("items"))) {
            if (code.equals(String.valueOf(object(i).get("code")))) {
                return object(i);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- autopayments and free payments

    /**
     * AutoPayments/GetAutoPayments {"page", "cardId", "status"}: a page (from 1) of the user's autopayments, narrowed to
     * a card and a status when these are not 0.
     */
    private Object autoPayments(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        int cardId = number(body.get("cardId"));
        int status = number(body.get("status"));
        List<Object> matching = new ArrayList<>();
        for (Object a : list(user.get("autoPayments"))) {
            Map<String, Object> auto = object(a);
            if ((cardId == 0 || number(auto.get("cardId")) == cardId) && (status == 0 || number(auto.get("status")) == status)) {
                matching.add(autoPaymentItem(user, auto, (String) auto.get("nextDate")));
            }
        }
        int page = Math.max(1, number(body.get("page")));
        int from = Math.min((page - 1) * AUTO_PAYMENTS_PAGE_SIZE, matching.size());
        int to = Math.min(from + AUTO_PAYMENTS_PAGE_SIZE, matching.size());
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("payments", new ArrayList<>(matching.subList(from, to)));
        result.put("isLastPage", to >= matching.size());
        return success(result);
    }

    /**
     * AutoPayments/GetAutoPaymentsByPeriod {"dateFrom", "dateTo"}: each run of the user's active autopayments in the
     * period (monthly from their next date).
     */
    private Object autoPaymentsByPeriod(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String from = requiredString(body, "dateFrom");
        String to = requiredString(body, "dateTo");
        List<Object> out = new ArrayList<>();
        for (Object a : list(user.get("autoPayments"))) {
            Map<String, Object> auto = object(a);
            if (number(auto.get("status")) != AUTO_PAYMENT_ACTIVE) {
                continue;
            }
            java.time.LocalDateTime run = java.time.LocalDateTime.parse(String.valueOf(auto.get("nextDate")));
            Object finish = auto.get("finishDate");
            while (run.toString().compareTo(to) <= 0 && (!(finish instanceof String) || run.toString().compareTo((String) finish) <= 0)) {
                String date = run.format(java.time.format.DateTimeFormatter.ofPattern(DATE_FORMAT));
                if (date.compareTo(from) >= 0) {
                    out.add(autoPaymentItem(user, auto, date));
                }
                if (number(auto.get("periodTypeId")) == AUTO_PAYMENT_ONE_TIME) {
                    break;
                }
                run = run.plusMonths(1);
            }
        }
        return success(out);
    }

    /** AutoPayments/ChangeStatus {"id", "status"}: suspends (2), resumes (1), cancels (3) or deletes (4) one of the user's autopayments. */
    private Object changeAutoPaymentStatus(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> auto = autoPayment(user, body.get("id"));
        int status = number(body.get("status"));
        if (status == AUTO_PAYMENT_DELETED) {
            list(user.get("autoPayments")).remove(auto);
            return success(true);
        }
        if (!AUTO_PAYMENT_STATUSES.containsKey(status)) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Unknown status " + status);
        }
        if (number(auto.get("status")) == AUTO_PAYMENT_CANCELLED) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Автоплатёж отменён");
        }
        auto.put("status", status);
        return success(true);
    }

    /** Period types of AutoPayments/CreateAutoPayment (the app's AutoPayPeriodType ids) and finish types. */
    static final Map<Integer, String> AUTO_PAYMENT_PERIODS = new HashMap<>();
    static final Map<Integer, String> AUTO_PAYMENT_FINISHES = new HashMap<>();
    static final int AUTO_PAYMENT_ONE_TIME = 10;
    static {
        AUTO_PAYMENT_PERIODS.put(AUTO_PAYMENT_ONE_TIME, "Однократно");
        AUTO_PAYMENT_PERIODS.put(20, "Ежедневно");
        AUTO_PAYMENT_PERIODS.put(30, "Раз в несколько дней");
        AUTO_PAYMENT_PERIODS.put(40, "Еженедельно");
        AUTO_PAYMENT_PERIODS.put(50, "Ежемесячно");
        AUTO_PAYMENT_PERIODS.put(60, "За несколько дней до конца месяца");
        AUTO_PAYMENT_FINISHES.put(1, "До отмены");
        AUTO_PAYMENT_FINISHES.put(2, "После заданного числа платежей");
        AUTO_PAYMENT_FINISHES.put(3, "До даты");
    }

    /**
     * AutoPayments/CreateAutoPayment {"selectedCardId", "customName", "amount", "currencyCode", "startPaymentDate",
     * "periodTypeId", "periodValue", "finishTypeId", "finishValue", "paymentTypeId", "safePaymentId", "reserveCards"}:
     * a new active autopayment of the user from one of the user's cards; the result is its id.
     */
    private Object createAutoPayment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> card = product(user, "cards", String.valueOf(number(body.get("selectedCardId"))));
        String name = requiredString(body, "customName").trim();
        double amount = ((Number) body.getOrDefault("amount", 0)).doubleValue();
        int period = number(body.get("periodTypeId"));
        int finish = number(body.get("finishTypeId"));
        String start = requiredString(body, "startPaymentDate");
        if (name.isEmpty() || amount <= 0) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Укажите название и сумму больше нуля");
        }
        if (!AUTO_PAYMENT_PERIODS.containsKey(period) || !AUTO_PAYMENT_FINISHES.containsKey(finish)) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неизвестная периодичность или условие окончания");
        }
        if (start.substring(0, 10).compareTo(java.time.LocalDate.now().toString()) <= 0) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Первый платёж должен быть позже сегодняшнего дня");
        }
        String currency = (String) accountOfProduct(user, card).get("currency");
        int code = number(body.get("currencyCode"));
        for (Object a : list(user.get("accounts"))) {
            String iso = (String) object(a).get("currency");
            if (code != 0 && currencyCode(iso) == code) {
                currency = iso;
            }
        }
        int id = 0;
        for (Object a : list(user.get("autoPayments"))) {
            id = Math.max(id, number(object(a).get("id")));
        }
        Map<String, Object> auto = new LinkedHashMap<>();
        auto.put("id", id + 1);
        auto.put("name", name);
        auto.put("cardId", card.get("id"));
        auto.put("reserveCardIds", new ArrayList<>(list(body.get("reserveCards"))));
        auto.put("amount", amount);
        auto.put("currency", currency);
        auto.put("typeText", number(body.get("paymentTypeId")) == 2 ? "Перевод между своими картами" : "Оплата услуги");
        auto.put("periodTypeId", period);
        auto.put("periodType", AUTO_PAYMENT_PERIODS.get(period));
        auto.put("startDate", start);
        auto.put("nextDate", start);
        auto.put("finishType", AUTO_PAYMENT_FINISHES.get(finish));
        if (finish == 3) {
            String[] dmy = requiredString(body, "finishValue").split("\\.");
            auto.put("finishDate", dmy[2] + "-" + dmy[1] + "-" + dmy[0] + "T00:00:00");
        }
        auto.put("status", AUTO_PAYMENT_ACTIVE);
        auto.put("undoneCount", 0);
        auto.put("description", name);
        auto.put("priority", "Обычный");
        List<Object> autos = list(user.get("autoPayments"));
        if (!user.containsKey("autoPayments")) {
            user.put("autoPayments", autos);
        }
        autos.add(auto);
        return success(id + 1);
    }

    /** AutoPayments/GetAutoPaymentInfo {"id"}: the details of one of the user's autopayments. */
    private Object autoPaymentInfo(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> auto = autoPayment(user, body.get("id"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("name", auto.get("name"));
        result.put("statusText", AUTO_PAYMENT_STATUSES.get(number(auto.get("status"))));
        result.put("card", cardInfo(user, product(user, "cards", String.valueOf(auto.get("cardId")))));
        List<Object> reserve = new ArrayList<>();
        for (Object id : list(auto.get("reserveCardIds"))) {
            reserve.add(cardInfo(user, product(user, "cards", String.valueOf(id))));
        }
        result.put("reserveCards", reserve);
        result.put("typeText", auto.get("typeText"));
        result.put("amountText", money(((Number) auto.get("amount")).doubleValue(), (String) auto.get("currency")));
        result.put("deltas", list(auto.get("deltas")));
        result.put("periodText", auto.get("periodType"));
        result.put("startDate", auto.get("startDate"));
        result.put("nextDate", auto.get("nextDate"));
        result.put("finishText", auto.get("finishDate") == null ? auto.get("finishType") : String.valueOf(auto.get("finishDate")).substring(0, 10));
        int done = 0;
        String last = null;
        for (Object o : list(user.get("operations"))) {
            Map<String, Object> op = object(o);
            if (String.valueOf(auto.get("id")).equals(String.valueOf(op.get("autoPaymentId")))) {
                done++;
                last = last == null || String.valueOf(op.get("date")).compareTo(last) > 0 ? String.valueOf(op.get("date")) : last;
            }
        }
        result.put("doneCount", done);
        result.put("undoneCount", number(auto.get("undoneCount")));
        result.put("lastOperation", last == null ? null : last.replace('T', ' '));
        result.put("description", auto.get("description"));
        result.put("priority", auto.get("priority"));
        return success(result);
    }

    /**
     * AutoPayments/GetAutoSavePayments {"paymentKind"}: the user's savings autopayments of that kind, each with the
     * balance of the contract they save to. A transfer's (kind 2) contract is its source card, where the app lists it,
     * and it saves to the card of "contractObjectId", named by the card's synonym.
     */
    private Object autoSavePayments(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        int kind = number(body.get("paymentKind"));
        List<Object> out = new ArrayList<>();
        for (Object a : list(user.get("autoSavePayments"))) {
            Map<String, Object> auto = object(a);
            if (number(auto.get("paymentKind")) != kind) {
                continue;
            }
            Map<String, Object> target = product(user, kind == 2 ? "cards" : "accounts", String.valueOf(auto.get("contractObjectId")));
            Map<String, Object> contract = accountOfProduct(user, target);
            Map<String, Object> source = product(user, "cards", String.valueOf(auto.get("cardId")));
            List<Object> deltas = list(auto.get("deltas"));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", auto.get("id"));
            item.put("name", auto.get("name"));
            item.put("destinationCurrCode", currencyCode((String) contract.get("currency")));
            item.put("destinationCurrIso", contract.get("currency"));
            item.put("destinationBalance", String.format(java.util.Locale.ROOT, "%.2f", ((Number) contract.get("balance")).doubleValue()));
            item.put("contractObjectId", kind == 2 ? source.get("id") : contract.get("id"));
            item.put("deltas", deltas);
            item.put("destinationSynonym", kind == 2 ? target.get("name") : contract.containsKey("customName") ? contract.get("customName") : contract.get("name"));
            item.put("paymentKind", kind);
            item.put("deltaCount", deltas.size());
            item.put("paymentAccount", contract.get("number"));
            item.put("sourceSynonym", source.containsKey("customName") ? source.get("customName") : source.get("name"));
            out.add(item);
        }
        return success(out);
    }

    private Map<String, Object> autoPaymentItem(Map<String, Object> user, Map<String, Object> auto, String executeDate) throws ApiError {
        Map<String, Object> card = product(user, "cards", String.valueOf(auto.get("cardId")));
        double amount = ((Number) auto.get("amount")).doubleValue();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", auto.get("id"));
        item.put("cardSynonym", card.containsKey("customName") ? card.get("customName") : card.get("name"));
        item.put("name", auto.get("name"));
        item.put("currCode", currencyCode((String) auto.get("currency")));
        item.put("currIso", auto.get("currency"));
        item.put("finishType", auto.get("finishType"));
        String amountText = money(amount, (String) auto.get("currency"));
        item.put("amount", amountText);
        item.put("amountText", amountText);
        item.put("executeDate", executeDate);
        item.put("periodType", auto.get("periodType"));
        item.put("status", number(auto.get("status")));
        item.put("statusText", AUTO_PAYMENT_STATUSES.get(number(auto.get("status"))));
        item.put("lastPaymentStatus", auto.get("lastPaymentStatus"));
        item.put("lastPaymentDetails", auto.get("lastPaymentDetails"));
        return item;
    }

    /** A card as the autopayment details show it. */
    private Map<String, Object> cardInfo(Map<String, Object> user, Map<String, Object> card) throws ApiError {
        Map<String, Object> account = accountOfProduct(user, card);
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("cardColor", card.get("color"));
        info.put("cardMaskedNumber", card.get("numberMasked"));
        info.put("cardStatus", statusCode(card));
        info.put("card_type", String.valueOf(card.get("cardType")));
        info.put("cardTypeName", card.get("name"));
        info.put("contractNum", account.get("number"));
        info.put("currCode", currencyCode((String) account.get("currency")));
        info.put("currIso", account.get("currency"));
        info.put("balance", account.get("balance"));
        info.put("customSynonym", card.get("customName"));
        info.put("defaultSynonym", card.get("name"));
        return info;
    }

    private static Map<String, Object> autoPayment(Map<String, Object> user, Object id) throws ApiError {
        for (Object a : list(user.get("autoPayments"))) {
            if (String.valueOf(object(a).get("id")).equals(String.valueOf(id))) {
                return object(a);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown autopayment " + id);
    }

    /** FreePayments/GetFreePayment {"id"}: one of the user's saved payments by bank details. */
    private static Map<String, Object> freePayment(Map<String, Object> user, Object id) throws ApiError {
        for (Object f : list(user.get("freePayments"))) {
            if (String.valueOf(object(f).get("id")).equals(String.valueOf(id))) {
                return object(f);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown payment " + id);
    }

    /** FreePayments/RenameFreePayment {"id", "name"}. */
    private Object renameFreePayment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> payment = freePayment(user, body.get("id"));
        String name = requiredString(body, "name").trim();
        if (name.isEmpty() || name.length() > 50) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Недопустимое название");
        }
        payment.put("name", name);
        return success(true);
    }

    /** FreePayments/DeleteFreePayment {"id"}. */
    private Object deleteFreePayment(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        list(user.get("freePayments")).remove(freePayment(user, body.get("id")));
        return success(true);
    }

    // ---------------------------------------------------------------- permissions and account

    /**
     * Permissions/GetPaymentPermissionCode {"serviceId"}: the code of the permission rule that governs payments to the
     * service ("value" null when none does).
     */
    private Object paymentPermissionCode(Map<String, Object> body) throws ApiError {
        String serviceId = requiredString(body, "serviceId");
        service(serviceId);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("value", service(serviceId).get("permissionCode"));
        return success(result);
    }

    /**
     * AdminLocal/UserChangeLogin {"newLogin"}: gives the user a new login (letters, digits, "._-", 3 to 32), which no
     * other user has.
     */
    private Object changeLogin(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String login = requiredString(body, "newLogin").trim();
        if (!login.matches("[A-Za-z0-9._-]{3,32}")) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Недопустимый логин");
        }
        Map<String, Object> other = usersByLogin.get(lower(login));
        if (other != null && other != user) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Этот логин уже занят");
        }
        usersByLogin.remove(lower((String) user.get("login")));
        user.put("login", login);
        usersByLogin.put(lower(login), user);
        return success(true);
    }

    /**
     * /UserChangePwd {"oldPassword", "newPassword"}: with the right present password, stores the salted hash of the new
     * one, which must follow the settings' rules (length, a letter, a digit) and differ from the old one.
     */
    private Object changePassword(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String old = requiredString(body, "oldPassword");
        String password = requiredString(body, "newPassword");
        String salt = String.valueOf(user.get("salt"));
        if (!MessageDigest.isEqual(passwordHash(old, salt).getBytes(StandardCharsets.UTF_8),
                String.valueOf(user.get("passwordHash")).getBytes(StandardCharsets.UTF_8))) {
            throw new ApiError(200, ERROR_WRONG_CREDENTIALS, "Неверный пароль");
        }
        Map<String, Object> settings = object(data.get("settings"));
        int min = Integer.parseInt(String.valueOf(settings.get("minLength")));
        int max = Integer.parseInt(String.valueOf(settings.get("maxLength")));
        if (password.length() < min || password.length() > max || password.equals(old)
                || !java.util.regex.Pattern.compile(String.valueOf(settings.get("letterRegex"))).matcher(password).find()
                || !java.util.regex.Pattern.compile(String.valueOf(settings.get("digitRegex"))).matcher(password).find()) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Новый пароль не соответствует требованиям");
        }
        user.put("passwordHash", passwordHash(password, salt));
        return success(true);
    }

    /**
     * /UserChangeACode {"newACode"}: stores the salted hash of the user's new access code, whose length must lie within
     * the settings' limits (the app checks it against the same ones).
     */
    private Object changeAccessCode(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String code = requiredString(body, "newACode");
        Map<String, Object> settings = object(data.get("settings"));
        if (code.length() < Integer.parseInt(String.valueOf(settings.get("minLength")))
                || code.length() > Integer.parseInt(String.valueOf(settings.get("maxLength")))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Код доступа не соответствует требованиям");
        }
        user.put("accessCodeHash", passwordHash(code, String.valueOf(user.get("salt"))));
        return success(true);
    }

    /** AdminLocal/SetAdditionalSecure {"additional"}: switches the additional security data asked at login. */
    private Object setAdditionalSecure(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        if (!(body.get("additional") instanceof Boolean)) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: additional");
        }
        user.put("additionalSecure", body.get("additional"));
        return success(true);
    }

    /**
     * CrmRequests/GetContactingSettings {"clientRegNum"}: the sections of the data file's "contactingSettings", each
     * channel checked as the user last saved it (else as the file has it).
     */
    private Object contactingSettings(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        checkClient(user, body);
        Map<String, Object> saved = user.get("contacting") == null ? new LinkedHashMap<>() : object(user.get("contacting"));
        List<Object> sections = new ArrayList<>();
        for (Object s : list(data.get("contactingSettings"))) {
            Map<String, Object> section = new LinkedHashMap<>(object(s));
            List<Object> items = new ArrayList<>();
            for (Object i : list(section.get("items"))) {
                Map<String, Object> item = new LinkedHashMap<>(object(i));
                String id = String.valueOf(item.get("id"));
                if (saved.containsKey(id)) item.put("checked", saved.get(id));
                items.add(item);
            }
            section.put("items", items);
            sections.add(section);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("items", sections);
        return success(result);
    }

    /** CrmRequests/SaveContactingSettings {"clientRegNum", "items": [{"id", "checked"}]}: stores the channels' states. */
    private Object saveContactingSettings(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        checkClient(user, body);
        java.util.Set<String> known = new java.util.HashSet<>();
        for (Object s : list(data.get("contactingSettings"))) {
            for (Object i : list(object(s).get("items"))) known.add(String.valueOf(object(i).get("id")));
        }
        Map<String, Object> changes = new LinkedHashMap<>();
        for (Object i : list(body.get("items"))) {
            Map<String, Object> item = object(i);
            Object id = item.get("id");
            String key = id instanceof Number ? String.valueOf(((Number) id).intValue()) : String.valueOf(id);
            if (!known.contains(key) || !(item.get("checked") instanceof Boolean)) {
                throw new ApiError(200, ERROR_BAD_REQUEST, "Unknown contacting channel: " + id);
            }
            changes.put(key, item.get("checked"));
        }
        Map<String, Object> saved = new LinkedHashMap<>();
        if (user.get("contacting") != null) saved.putAll(object(user.get("contacting")));
        saved.putAll(changes);
        user.put("contacting", saved);
        return success(true);
    }

    // ---------------------------------------------------------------- deposits and credits

    /**
     * Deposits/GetContractInfo {"productId"}: the deposit's terms (its "deposit" in the data file) and its amount (the
     * account's balance).
     */
    private Object depositContract(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> account = contract(user, body.get("productId"), "deposit");
        Map<String, Object> deposit = object(account.get("deposit"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("contractName", account.containsKey("customName") ? account.get("customName") : account.get("name"));
        result.put("state", Boolean.TRUE.equals(account.get("closed")) ? "Закрыт" : "Открыт");
        result.put("currency", account.get("currency"));
        result.put("contractAmount", account.get("balance"));
        result.put("paidPercentAmount", interestPaid(user, account));
        result.put("paidPercentRest", deposit.containsKey("paidPercentRest") ? deposit.get("paidPercentRest") : 0);
        result.put("currentPercent", deposit.get("percent"));
        result.put("openDate", deposit.get("openDate"));
        result.put("reopenDate", deposit.get("reopenDate"));
        result.put("closeDate", deposit.get("closeDate"));
        return success(result);
    }

    /** The interest paid on a deposit: the sum of its operations named "Проценты". */
    private static double interestPaid(Map<String, Object> user, Map<String, Object> account) {
        double sum = 0;
        for (Object o : list(user.get("operations"))) {
            Map<String, Object> op = object(o);
            if ("Проценты".equals(op.get("name")) && String.valueOf(account.get("id")).equals(String.valueOf(op.get("accountId")))) {
                sum += ((Number) op.get("amount")).doubleValue();
            }
        }
        return round(sum);
    }

    /**
     * Deposits/GetCloseInfo {"contractId", "close"}: what closing the deposit pays out ("amount": its balance) and what
     * can be taken out of it without closing ("availableAmount": the balance over its minimum balance).
     */
    private Object depositCloseInfo(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> account = openDeposit(user, body.get("contractId"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("amount", account.get("balance"));
        result.put("availableAmount", available(account));
        return success(result);
    }

    /**
     * Deposits/CloseDeposit {"accountId", "contractId", "amount", "contractNumber", "objectId"}: pays the whole deposit
     * (the amount must be its balance) to the user's card or account "accountId" and closes it.
     */
    private Object closeDeposit(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> account = openDeposit(user, body.get("contractId") != null ? body.get("contractId") : body.get("objectId"));
        Object number = body.get("contractNumber");
        if (number != null && !String.valueOf(number).equals(account.get("number")) && !String.valueOf(number).equals(String.valueOf(account.get("id")))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Номер договора не совпадает с номером договора депозита");
        }
        double amount = positiveAmount(body, "amount");
        double balance = ((Number) account.get("balance")).doubleValue();
        if (Math.abs(amount - balance) > 0.005) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Сумма не совпадает с остатком на депозите");
        }
        Map<String, Object> target = product(user, null, requiredString(body, "accountId"));
        if (accountOfProduct(user, target) == account || Boolean.TRUE.equals(target.get("foreign"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверный счёт для зачисления");
        }
        moveOwn(user, account, target, balance, "Закрытие депозита");
        account.put("closed", true);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("amount", balance);
        result.put("delayed", false);
        return success(result);
    }

    /**
     * Deposits/TakeMoney {"cardId", "deposit", "amount", "currency"}: takes a part of the deposit (its id or account
     * number) out to the user's card; the amount (in the deposit's currency) can't exceed what is available.
     */
    private Object takeMoney(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        String id = requiredString(body, "deposit");
        Map<String, Object> account = null;
        for (Object a : list(user.get("accounts"))) {
            if (id.equals(String.valueOf(object(a).get("id"))) || id.equals(object(a).get("number"))) {
                account = object(a);
            }
        }
        account = openDeposit(user, account == null ? id : account.get("id"));
        double amount = positiveAmount(body, "amount");
        if (body.get("currency") != null && !currencyOf(body.get("currency")).equals(account.get("currency"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Сумма не в валюте депозита");
        }
        if (amount > available(account) + 0.005) {
            throw new ApiError(200, ERROR_INSUFFICIENT_FUNDS, "С депозита нельзя снять такую сумму");
        }
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        if (isBlocked(card) || Boolean.TRUE.equals(card.get("foreign"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверная карта для зачисления");
        }
        moveOwn(user, account, card, amount, "Снятие с депозита");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("amount", amount);
        result.put("delayed", false);
        return success(result);
    }

    /** Moves an amount of the account's currency from the user's account to the user's card or account. */
    private void moveOwn(Map<String, Object> user, Map<String, Object> from, Map<String, Object> to, double amount, String name) throws ApiError {
        Map<String, Object> toAccount = accountOfProduct(user, to);
        double credit = round(convert(amount, (String) from.get("currency"), (String) toAccount.get("currency")));
        addOperation(user, from, -amount, name);
        addOperation(user, to, credit, name);
    }

    private static Map<String, Object> openDeposit(Map<String, Object> user, Object id) throws ApiError {
        Map<String, Object> account = contract(user, id, "deposit");
        if (Boolean.TRUE.equals(account.get("closed"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Депозит закрыт");
        }
        return account;
    }

    private static double available(Map<String, Object> account) {
        Map<String, Object> deposit = object(account.get("deposit"));
        double min = deposit.get("minBalance") instanceof Number ? ((Number) deposit.get("minBalance")).doubleValue() : 0d;
        return round(Math.max(0, ((Number) account.get("balance")).doubleValue() - min));
    }

    /** Deposits/IsStCashActive: whether the user's ST cash service is active ("stCashActive" of the data file). */
    private Object stCashActive(Map<String, Object> user) {
        return success(Boolean.TRUE.equals(user.get("stCashActive")));
    }

    /** Deposits/CanOpenDeposit: whether the user may open a deposit online ("canOpenDeposit" of the data file). */
    private Object canOpenDeposit(Map<String, Object> user) {
        return success(Boolean.TRUE.equals(user.get("canOpenDeposit")));
    }

    /**
     * Deposits/GetDepositTypes: the deposits that can be opened online ("depositTypes" of the data file), each with
     * its terms in months and its currencies (by numeric code) with the smallest first payment.
     */
    private Object depositTypes() {
        List<Object> types = new ArrayList<>();
        for (Object t : list(data.get("depositTypes"))) {
            Map<String, Object> type = object(t);
            List<Object> currencies = new ArrayList<>();
            for (Object c : list(type.get("currencies"))) {
                Map<String, Object> currency = new LinkedHashMap<>();
                currency.put("currCode", object(c).get("currCode"));
                currency.put("limitFirstPay", object(c).get("limitFirstPay"));
                currencies.add(currency);
            }
            Map<String, Object> attributes = new LinkedHashMap<>();
            attributes.put("periods", type.get("periods"));
            attributes.put("currencies", currencies);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("contractType", type.get("contractType"));
            item.put("contractTypeName", type.get("contractTypeName"));
            item.put("elContractAttr", attributes);
            types.add(item);
        }
        return success(types);
    }

    /**
     * The terms of a deposit about to be opened ({"contractType", "currCode" (numeric) or "currency", "period"}): the
     * data file's deposit type, and its currency (with "limitFirstPay" and "percents" by term).
     */
    private List<Map<String, Object>> depositTerms(Map<String, Object> body) throws ApiError {
        for (Object t : list(data.get("depositTypes"))) {
            Map<String, Object> type = object(t);
            if (!String.valueOf(type.get("contractType")).equals(String.valueOf(body.get("contractType")))) {
                continue;
            }
            String currency = currencyOf(body.get("currCode") != null ? body.get("currCode") : body.get("currency"));
            for (Object c : list(type.get("currencies"))) {
                if (currencyOf(object(c).get("currCode")).equals(currency)) {
                    if (!(object(object(c).get("percents")).get(String.valueOf(body.get("period"))) instanceof Number)) {
                        throw new ApiError(200, ERROR_BAD_REQUEST, "The deposit has no term of " + body.get("period") + " months");
                    }
                    List<Map<String, Object>> terms = new ArrayList<>();
                    terms.add(type);
                    terms.add(object(c));
                    return terms;
                }
            }
            throw new ApiError(200, ERROR_BAD_REQUEST, "The deposit opens in no " + currency);
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown deposit type " + body.get("contractType"));
    }

    /** The rate (% a year) of the deposit's currency for the term. */
    private static double depositRate(Map<String, Object> currency, Object period) {
        return ((Number) object(currency.get("percents")).get(String.valueOf(period))).doubleValue();
    }

    /** The first payment of a deposit about to be opened: at least the currency's "limitFirstPay". */
    private static double firstPayment(Map<String, Object> currency, Map<String, Object> body) throws ApiError {
        double amount = positiveAmount(body, "amount");
        if (amount < ((Number) currency.get("limitFirstPay")).doubleValue() - 0.005) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Первый взнос меньше " + currency.get("limitFirstPay"));
        }
        return amount;
    }

    /**
     * Deposits/CheckCreateDeposit {"contractType", "currCode", "amount", "period"}: whether such a deposit can be opened;
     * the answer ("data") is the rate it opens at.
     */
    private Object checkCreateDeposit(Map<String, Object> body) throws ApiError {
        List<Map<String, Object>> terms = depositTerms(body);
        firstPayment(terms.get(1), body);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("data", depositRate(terms.get(1), body.get("period")));
        return success(result);
    }

    /**
     * Deposits/CreateDeposit {"contractType", "currCode", "amount", "period", "percent", "minAmount", "cardId"}: opens the
     * deposit (a new account among the user's contracts, at the type's rate for the term) with the first payment taken
     * from the user's card (converted into the card's currency); refused for a user who may not open deposits online or
     * when the card's balance is short.
     */
    private Object createDeposit(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        if (!Boolean.TRUE.equals(user.get("canOpenDeposit"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Открытие депозита онлайн недоступно");
        }
        List<Map<String, Object>> terms = depositTerms(body);
        double amount = firstPayment(terms.get(1), body);
        String currency = currencyOf(terms.get(1).get("currCode"));
        Map<String, Object> card = product(user, "cards", requiredString(body, "cardId"));
        if (isBlocked(card) || Boolean.TRUE.equals(card.get("foreign"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Неверная карта для зачисления");
        }
        Map<String, Object> cardAccount = accountOfProduct(user, card);
        double cost = cost(amount, currency, (String) cardAccount.get("currency"));
        if (cost > ((Number) cardAccount.get("balance")).doubleValue() + 0.005) {
            throw new ApiError(200, ERROR_INSUFFICIENT_FUNDS, "Недостаточно средств на карте");
        }
        long id = maxOfUsers("accounts", "id") + 1;
        Calendar close = Calendar.getInstance();
        close.add(Calendar.MONTH, Integer.parseInt(String.valueOf(body.get("period"))));
        Map<String, Object> deposit = new LinkedHashMap<>();
        deposit.put("percent", depositRate(terms.get(1), body.get("period")));
        deposit.put("openDate", now());
        deposit.put("reopenDate", null);
        deposit.put("closeDate", new SimpleDateFormat(DATE_FORMAT).format(close.getTime()));
        deposit.put("minBalance", terms.get(1).get("limitFirstPay"));
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("id", id);
        account.put("number", String.format("BY20ABCD3414%016d", id));
        account.put("currency", currency);
        account.put("balance", 0d);
        account.put("name", terms.get(0).get("contractTypeName"));
        account.put("type", 4);
        account.put("productType", 1);
        account.put("elDeposit", true);
        account.put("deposit", deposit);
        list(user.get("accounts")).add(account);
        addOperation(user, card, -cost, "Открытие депозита");
        addOperation(user, account, amount, "Открытие депозита");
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("contractNum", account.get("number"));
        result.put("delay", false);
        return success(result);
    }

    /**
     * Deposits/GetDepositOffer {"contractType", "currency", "period", "rate", "minAmount"}: the offer of the deposit about
     * to be opened, as HTML, with the type's own terms.
     */
    private Object depositOffer(Map<String, Object> body) throws ApiError {
        List<Map<String, Object>> terms = depositTerms(body);
        String currency = currencyOf(terms.get(1).get("currCode"));
        String html = "<html><body><h3>" + terms.get(0).get("contractTypeName") + "</h3>"
                + "<p>Валюта: " + currency + "</p>"
                + "<p>Срок: " + body.get("period") + " мес.</p>"
                + "<p>Ставка: " + depositRate(terms.get(1), body.get("period")) + " % годовых</p>"
                + "<p>Минимальный первый взнос: " + money(((Number) terms.get(1).get("limitFirstPay")).doubleValue(), currency) + "</p>"
                + "</body></html>";
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("html", html);
        return success(result);
    }

    /**
     * Credits/GetContractInfo {"productId"}: the credit's terms (its "credit" in the data file); the contract amount is
     * what is owed (the account's balance below zero) and the next payment is the next unpaid instalment.
     */
    private Object creditContract(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> account = contract(user, body.get("productId"), "credit");
        Map<String, Object> credit = object(account.get("credit"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("contractName", account.containsKey("customName") ? account.get("customName") : account.get("name"));
        result.put("state", "Открыт");
        result.put("currency", account.get("currency"));
        for (String key : new String[]{"creditLineStatus", "plannedRedemptionNumber", "urgentPercent", "urgentDate",
                "prolongedDebt", "prolongedPercent", "overdueDebt", "overduePercent", "overdueDate", "overdueRate",
                "overdueCommission"}) {
            result.put(key, credit.get(key));
        }
        double debt = round(Math.max(0, -((Number) account.get("balance")).doubleValue()));
        result.put("contractAmount", credit.get("contractAmount"));
        result.put("urgentDebt", debt);
        Map<String, Object> next = nextInstalment(credit);
        result.put("refillDate", next == null ? null : next.get("date"));
        result.put("refillAmount", next == null ? 0d : Math.min(debt, Double.parseDouble(String.valueOf(next.get("sum")))));
        result.put("paymentSum", result.get("refillAmount"));
        result.put("paymentDetails", "Погашение кредита " + account.get("number"));
        return success(result);
    }

    /** Credits/GetInstalments {"contractObjectId"}: the credit's instalments (date, sum, percent, part id). */
    private Object instalments(Map<String, Object> user, Map<String, Object> body) throws ApiError {
        Map<String, Object> account = contract(user, body.get("contractObjectId"), "credit");
        Map<String, Object> result = new LinkedHashMap<>();
        List<Object> instalments = new ArrayList<>();
        for (Object stored : list(object(account.get("credit")).get("instalments"))) {
            Map<String, Object> instalment = new LinkedHashMap<>(object(stored)); // the sum as the bank formats it
            instalment.put("sum", money(Double.parseDouble(String.valueOf(instalment.get("sum"))), (String) account.get("currency")));
            instalments.add(instalment);
        }
        result.put("instalments", instalments);
        return success(result);
    }

    /**
     * Credits/GetRefillAmount and Credits/GetEarlyRepaymentAmount {"amount"}: the amount (in BYN) in the currency of the
     * user's credit; an early repayment can't exceed the debt.
     */
    private Object creditAmount(Map<String, Object> user, Map<String, Object> body, boolean early) throws ApiError {
        Object amount = body.get("amount");
        if (!(amount instanceof Number) || ((Number) amount).doubleValue() < 0) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing field: amount");
        }
        Map<String, Object> credit = null;
        for (Object a : list(user.get("accounts"))) {
            if (object(a).get("credit") instanceof Map && credit == null) {
                credit = object(a);
            }
        }
        if (credit == null) {
            throw new ApiError(200, ERROR_NOT_FOUND, "У вас нет кредита");
        }
        double value = round(convert(((Number) amount).doubleValue(), "BYN", (String) credit.get("currency")));
        if (early && value > Math.max(0, -((Number) credit.get("balance")).doubleValue()) + 0.005) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "Сумма больше задолженности");
        }
        return success(value);
    }

    /**
     * A repayment of the amount into the credit account, before its balance changes: a regular one pays the unpaid
     * instalments (dated from today) in turn, their interest ("percent") first, and a paid one leaves the schedule; an
     * early one lowers each unpaid instalment by the share of the debt it repays (a full one leaves none).
     */
    private static void repayInstalments(Map<String, Object> account, double amount, boolean early) {
        if (!(account.get("credit") instanceof Map)) {
            return;
        }
        List<Object> instalments = list(object(account.get("credit")).get("instalments"));
        double debt = Math.max(0, -((Number) account.get("balance")).doubleValue());
        double share = debt > amount ? 1 - amount / debt : 0;
        String today = now();
        for (int i = 0; i < instalments.size() && (early || amount > 0.005); i++) {
            Map<String, Object> instalment = object(instalments.get(i));
            if (String.valueOf(instalment.get("date")).compareTo(today) < 0) {
                continue;
            }
            double sum = Double.parseDouble(String.valueOf(instalment.get("sum")));
            double percent = ((Number) instalment.get("percent")).doubleValue();
            double paid = early ? round(sum * (1 - share)) : Math.min(amount, sum);
            amount -= paid;
            instalment.put("sum", String.format(java.util.Locale.ROOT, "%.2f", sum - paid));
            instalment.put("percent", round(early ? percent * share : Math.max(0, percent - paid)));
            if (sum - paid < 0.005) {
                instalments.remove(i--);
            }
        }
    }

    private static Map<String, Object> nextInstalment(Map<String, Object> credit) {
        String today = now();
        for (Object i : list(credit.get("instalments"))) {
            if (String.valueOf(object(i).get("date")).compareTo(today) >= 0) {
                return object(i);
            }
        }
        return null;
    }

    /** The user's account with this id that has the given details ("deposit" or "credit"). */
    private static Map<String, Object> contract(Map<String, Object> user, Object id, String kind) throws ApiError {
        Map<String, Object> account = product(user, "accounts", String.valueOf(id));
        if (!(account.get(kind) instanceof Map)) {
            throw new ApiError(200, ERROR_NOT_FOUND, "Not a " + kind + ": " + id);
        }
        return account;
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

    /** What getting an amount of a currency costs in another currency (the bank sells the first for the second). */
    private double cost(double amount, String currency, String payCurrency) throws ApiError {
        return round(currency.equals(payCurrency) ? amount : amount / convert(1d, payCurrency, currency));
    }

    private Map<String, Object> rate(String currency) throws ApiError {
        for (Object r : list(data.get("rates"))) {
            if (currency.equals(object(r).get("currency"))) {
                return object(r);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "No rate for the currency " + currency);
    }

    /** A positive number field of the request. */
    private static double positiveAmount(Map<String, Object> body, String key) throws ApiError {
        Object value = body.get(key);
        if (!(value instanceof Number) || ((Number) value).doubleValue() <= 0) {
            throw new ApiError(400, ERROR_BAD_REQUEST, "Missing or wrong field: " + key);
        }
        return ((Number) value).doubleValue();
    }

    /** A currency given by numeric code (933, "840") or letter code ("USD"): its letter code. */
    private String currencyOf(Object value) throws ApiError {
        String text = value == null ? "" : String.valueOf(value).trim();
        if (text.matches("\\d+")) {
            return currencyName(Integer.parseInt(text));
        }
        if (text.equals("BYN")) {
            return text;
        }
        return (String) rate(text).get("currency");
    }

    /** The numeric code of BYN or of a currency of the data file's rates. */
    private int currencyCode(String currency) throws ApiError {
        return currency.equals("BYN") ? 933 : number(rate(currency).get("iso"));
    }

    /** The account a product moves money on: a card's account, or the product itself when it is an account. */
    private static Map<String, Object> accountOfProduct(Map<String, Object> user, Map<String, Object> product) throws ApiError {
        if (Boolean.TRUE.equals(product.get("foreign"))) {
            throw new ApiError(200, ERROR_BAD_REQUEST, "У карты другого банка нет счёта в нашем банке");
        }
        return product.containsKey("accountId") ? product(user, "accounts", String.valueOf(product.get("accountId"))) : product;
    }

    /**
     * The account money leaves a product from: a funding card of another bank has none here, the bank debits the card
     * as its 3-D Secure check allowed (an account in the card's currency that no debit exhausts).
     */
    private static Map<String, Object> sourceAccount(Map<String, Object> user, Map<String, Object> product) throws ApiError {
        return Boolean.TRUE.equals(product.get("foreign"))
                ? new LinkedHashMap<>(Map.of("currency", product.get("currency"), "balance", Double.MAX_VALUE)) : accountOfProduct(user, product);
    }

    /** The status of a card (1 active, 2 temporarily locked, 3 lost, 4 stolen). */
    private static int statusCode(Map<String, Object> card) {
        return card.containsKey("statusCode") ? number(card.get("statusCode")) : CARD_ACTIVE;
    }

    /** Whether money can't move on the product: a card that is not active, or a closed account. */
    private static boolean isBlocked(Map<String, Object> product) {
        return statusCode(product) != CARD_ACTIVE || Boolean.TRUE.equals(product.get("closed"));
    }

    private static int maxPinAttempts(Map<String, Object> card) {
        return card.containsKey("maxPinAttempts") ? number(card.get("maxPinAttempts")) : DEFAULT_MAX_PIN_ATTEMPTS;
    }

    /** One of the card's additional cards by id. */
    private static Map<String, Object> additionalCard(Map<String, Object> card, String id) throws ApiError {
        for (Object a : list(card.get("additionalCards"))) {
            if (String.valueOf(object(a).get("id")).equals(id)) {
                return object(a);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown additional card " + id);
    }

    /** How a product is shown: a card's masked number, an account's number. */
    private static String productNumber(Map<String, Object> product) {
        return String.valueOf(product.containsKey("numberMasked") ? product.get("numberMasked") : product.get("number"));
    }

    /** "4255 19** **** 1234" gives "1234": the end of a card's number that the app shows behind its own mask. */
    private static String lastFour(Object masked) {
        return masked == null ? null : ((String) masked).substring(((String) masked).length() - 4);
    }

    /** "4255190000001234" gives "4255 19** **** 1234". */
    private static String maskNumber(String digits) {
        return digits.substring(0, 4) + " " + digits.substring(4, 6) + "** **** " + digits.substring(digits.length() - 4);
    }

    /** Whether the digits pass the Luhn check of card numbers. */
    private static boolean luhn(String digits) {
        int sum = 0;
        for (int k = 0; k < digits.length(); k++) {
            int d = digits.charAt(digits.length() - 1 - k) - '0';
            if (k % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    private static String money(double amount, String currency) {
        return String.format(java.util.Locale.ROOT, "%,.2f %s", amount, currency).replace(',', ' ').replace('.', ',');
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100d;
    }

    /**
     * Books an amount (in its account's currency; negative: a debit) on the user's card or account: changes the
     * account's balance and adds the operation, dated now, that statements show. Returns the operation.
     */
    private Map<String, Object> addOperation(Map<String, Object> user, Map<String, Object> product, double amount, String name) throws ApiError {
        Map<String, Object> account = sourceAccount(user, product);
        account.put("balance", round(((Number) account.get("balance")).doubleValue() + amount));
        Map<String, Object> op = new LinkedHashMap<>();
        op.put("id", nextOperationId++);
        op.put(product.containsKey("accountId") || Boolean.TRUE.equals(product.get("foreign")) ? "cardId" : "accountId", product.get("id"));
        op.put("date", now());
        op.put("amount", round(amount));
        op.put("name", name);
        op.put("description", name);
        if (!(user.get("operations") instanceof List)) {
            user.put("operations", new ArrayList<>());
        }
        list(user.get("operations")).add(op);
        return op;
    }

    /** The user of the data file with this user id. */
    private Map<String, Object> userById(Object id) throws ApiError {
        for (Map<String, Object> user : usersByLogin.values()) {
            if (String.valueOf(user.get("userId")).equals(String.valueOf(id))) {
                return user;
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown user " + id);
    }

    /** One of the user's operations by id. */
    private static Map<String, Object> operation(Map<String, Object> user, Object id) throws ApiError {
        for (Object o : list(user.get("operations"))) {
            if (String.valueOf(object(o).get("id")).equals(String.valueOf(id))) {
                return object(o);
            }
        }
        throw new ApiError(200, ERROR_NOT_FOUND, "Unknown operation " + id);
    }

    /** The user's saved payments, as a list kept in the user's data. */
    private static List<Object> savedPayments(Map<String, Object> user) {
        if (!(user.get("savedPayments") instanceof List)) {
            user.put("savedPayments", new ArrayList<>());
        }
        return list(user.get("savedPayments"));
    }

    /** One more than the highest value of the key in the list's items (1 for an empty list). */
    private static long nextId(List<Object> items, String key) {
        long max = 0;
        for (Object i : items) {
            Object value = object(i).get(key);
            if (value instanceof Number) {
                max = Math.max(max, ((Number) value).longValue());
            }
        }
        return max + 1;
    }

    /** The highest value of the key among every user's items of the list (e.g. "operations", "id"). */
    private long maxOfUsers(String listKey, String key) {
        long max = 0;
        for (Map<String, Object> user : usersByLogin.values()) {
            max = Math.max(max, nextId(list(user.get(listKey)), key) - 1);
        }
        return max;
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

    // ---------------------------------------------------------------- the card issuer's 3-D Secure page

    /**
     * Stand-in for the card issuer's 3-D Secure page (ACS), served at /acs: a POST of MD, PaReq and TermUrl (as the
     * app's D3SView sends them) for a card waiting for its check gives a form asking for the confirmation code; the
     * form posted with the code of the data file's settings "acsCode" gives the answer form a browser sends to TermUrl
     * (method GET, hidden MD and PaRes, kept for Cards/ForeignCardApprove3ds); a wrong code gives a page saying the
     * code is refused, with no PaRes.
     */
    // ---------------------------------------------------------------- verification service (/sns/)

    /** Face maps below this size are too poor to judge: the check is not passed, the user may go on. */
    static final int FACE_MAP_MIN_BYTES = 64;

    /**
     * The identity verification service (the SDK's server), which can't be had either: its applicants are
     * "snsApplicants" of the data. The SDK's config (msdkInit) is given for an access token the service issued, and
     * names the token's applicant (empty for one it doesn't know). A face map uploaded for an applicant's document is
     * checked and kept on the applicant; the service log is kept in "snsLog".
     */
    private void sns(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring("/sns/".length());
        String query = exchange.getRequestURI().getQuery();
        String method = exchange.getRequestMethod();
        int status = 200;
        Map<String, Object> answer = new LinkedHashMap<>();
        Object reply = null;
        try {
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).trim();
            Map<String, Object> body = text.isEmpty() ? new LinkedHashMap<>() : object(Json.parse(text));
            String[] parts = path.split("/");
            synchronized (this) {
                if (parts.length == 5 && path.startsWith("resources/applicants/") && path.endsWith("/info/facemap")) {
                    answer = faceMap(applicant(parts[2]), query == null ? "" : query.replaceFirst("^docType=", ""), body);
                } else if (parts.length == 6 && path.startsWith("resources/applicantActions/-/forApplicant/")
                        && parts[5].equals("faceAuth")) {
                    answer = faceAuth(applicant(parts[4]), body);
                } else if (parts.length == 4 && path.startsWith("resources/applicants/") && parts[3].equals("one")) {
                    answer = applicantView(applicant(parts[2]));
                } else if (path.equals("resources/applicants") && method.equals("PATCH")) {
                    Map<String, Object> applicant = applicant(String.valueOf(body.get("id")));
                    if (!(body.get("lang") instanceof String) || ((String) body.get("lang")).isEmpty()) {
                        throw new ApiError(400, 400, "A language is required");
                    }
                    applicant.put("lang", body.get("lang"));
                    answer = applicantView(applicant);
                } else if (parts.length == 4 && path.startsWith("resources/applicants/") && parts[3].equals("documents")) {
                    reply = snsDocuments(applicant(parts[2]));
                } else if (parts.length == 5 && path.startsWith("resources/applicants/") && path.endsWith("/status/pending")
                        && method.equals("POST")) {
                    answer = setPending(applicant(parts[2]));
                } else if (parts.length == 4 && path.startsWith("resources/applicants/") && parts[3].equals("info")
                        && method.equals("POST")) {
                    postApplicantData(applicant(parts[2]), body);
                } else if (parts.length == 4 && path.startsWith("resources/applicants/") && parts[3].equals("images")
                        && method.equals("POST")) {
                    answer = uploadImage(applicant(parts[2]), body);
                } else if (parts.length == 5 && path.startsWith("resources/applicants/") && parts[3].equals("images")
                        && method.equals("DELETE")) {
                    if (!list(applicant(parts[2]).get("images")).removeIf(i -> parts[4].equals(object(i).get("id")))) {
                        throw new ApiError(404, 404, "No such image");
                    }
                } else if (parts.length == 3 && path.startsWith("resources/applicants/") && method.equals("PATCH")) {
                    answer = patchApplicant(applicant(parts[2]), body);
                } else if (path.equals("resources/accessTokens") && method.equals("POST")) {
                    answer = accessToken(query);
                } else if (parts.length == 5 && path.startsWith("resources/sdkIntegrations/flows/") && parts[4].equals("msdkInit")
                        && method.equals("POST")) {
                    Map<String, Object> token = snsTokens.get(exchange.getRequestHeaders().getFirst("X-Access-Token"));
                    if (token == null || (Long) token.get("expires") < System.currentTimeMillis()) {
                        throw new ApiError(401, 401, "Invalid access token");
                    }
                    if (!(object(data.get("snsFlows")).get(parts[3]) instanceof Map)) {
                        throw new ApiError(404, 404, "No such flow");
                    }
                    answer = new LinkedHashMap<>(object(object(data.get("snsFlows")).get(parts[3])));
                    String applicantId = String.valueOf(token.get("applicantId"));
                    boolean known = list(data.get("snsApplicants")).stream().anyMatch(a -> applicantId.equals(object(a).get("id")));
                    answer.put("applicantId", known ? applicantId : "");
                } else if (parts.length == 3 && path.startsWith("resources/serviceLogger/")) {
                    body.put("type", parts[2]);
                    data.computeIfAbsent("snsLog", k -> new ArrayList<>());
                    list(data.get("snsLog")).add(body);
                } else {
                    throw new ApiError(404, 404, "No such call");
                }
            }
        } catch (ApiError e) {
            status = e.status;
            answer.put("code", e.code);
            answer.put("description", e.getMessage());
        } catch (RuntimeException e) {
            status = 400;
            answer.put("code", 400);
            answer.put("description", "Bad request: " + e.getMessage());
        }
        sendJson(exchange, exchange.getRequestMethod() + " sns/" + path, status, reply != null && status == 200 ? reply : answer);
    }

    /**
     * A face authentication: the uploaded face map is compared with the applicant's kept face; the action made is
     * kept on the applicant with its answer, GREEN for the same face, RED for another.
     */
    private Map<String, Object> faceAuth(Map<String, Object> applicant, Map<String, Object> body) throws ApiError {
        Object face = applicant.get("face");
        if (face == null) {
            throw new ApiError(400, 400, "Нет сохранённого лица для сравнения");
        }
        if (!(body.get("facemap") instanceof String) || ((String) body.get("facemap")).isEmpty()) {
            throw new ApiError(400, 400, "A face map is required");
        }
        boolean same = body.get("facemap").equals(object(face).get("facemap"));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("reviewAnswer", same ? "GREEN" : "RED");
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("review", result);
        applicant.computeIfAbsent("actions", k -> new ArrayList<>());
        Map<String, Object> action = new LinkedHashMap<>();
        action.put("createdAt", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        action.put("review", review);
        action.put("id", applicant.get("id") + "-" + (list(applicant.get("actions")).size() + 1));
        action.put("applicantId", applicant.get("id"));
        action.put("type", "faceAuth");
        list(applicant.get("actions")).add(action);
        return action;
    }

    /**
     * The applicant as the verification screens read it: its language, its review, the documents the verification
     * requires ("requiredDocs": a kind and, for personal data, the fields asked) and its personal data ("info").
     */
    private Map<String, Object> applicantView(Map<String, Object> applicant) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", applicant.get("id"));
        view.put("lang", applicant.get("lang"));
        applicant.computeIfAbsent("review", k -> new LinkedHashMap<>(Map.of("reviewStatus", "init")));
        view.put("review", applicant.get("review"));
        view.put("requiredDocs", list(applicant.get("requiredDocs")));
        applicant.computeIfAbsent("info", k -> new LinkedHashMap<>());
        view.put("info", applicant.get("info"));
        return view;
    }

    /** The fields the applicant's personal data document asks for, by name (true for a required one). */
    private Map<String, Boolean> askedFields(Map<String, Object> applicant) {
        Map<String, Boolean> asked = new LinkedHashMap<>();
        for (Object doc : list(applicant.get("requiredDocs"))) {
            for (Object field : list(object(doc).get("fields"))) {
                asked.put(String.valueOf(object(field).get("name")), Boolean.TRUE.equals(object(field).get("required")));
            }
        }
        return asked;
    }

    /**
     * The applicant's required documents, each with what was submitted for it: the personal data once every
     * required field is filled, the selfie once a face map passed its check, the images uploaded for the others.
     */
    private List<Object> snsDocuments(Map<String, Object> applicant) {
        List<Object> documents = new ArrayList<>();
        Map<String, Object> info = object(applicantView(applicant).get("info"));
        for (Object required : list(applicant.get("requiredDocs"))) {
            String type = String.valueOf(object(required).get("type"));
            boolean submitted;
            if (object(required).get("fields") != null) {
                submitted = true;
                for (Object field : list(object(required).get("fields"))) {
                    Object value = info.get(String.valueOf(object(field).get("name")));
                    submitted &= !Boolean.TRUE.equals(object(field).get("required")) || (value != null && !String.valueOf(value).isBlank());
                }
            } else {
                submitted = applicant.get("face") != null && type.equals(object(applicant.get("face")).get("docType"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            List<Object> imageIds = new ArrayList<>();
            for (Object image : list(applicant.get("images"))) {
                if (type.equals(object(image).get("docType"))) {
                    imageIds.add(object(image).get("id"));
                    result.put("country", object(image).get("country"));
                }
            }
            if (!imageIds.isEmpty()) {
                result.put("imageIds", imageIds);
            }
            Map<String, Object> document = new LinkedHashMap<>();
            document.put("documentType", new LinkedHashMap<>(Map.of("value", type, "isRequired", true)));
            if (submitted || !imageIds.isEmpty()) {
                document.put("result", result);
            }
            documents.add(document);
        }
        return documents;
    }

    /** Puts the applicant's review in the queue; every required document must be submitted first. */
    private Map<String, Object> setPending(Map<String, Object> applicant) throws ApiError {
        for (Object document : snsDocuments(applicant)) {
            if (object(document).get("result") == null) {
                throw new ApiError(400, 400, "Not every required document is submitted");
            }
        }
        object(applicantView(applicant).get("review")).put("reviewStatus", "pending");
        return object(applicant.get("review"));
    }

    /**
     * Keeps the personal data given ("fields") and clears the fields named in "unsetFields"; a field the
     * verification doesn't ask for, or a required one left empty, is refused and nothing is kept.
     */
    private void postApplicantData(Map<String, Object> applicant, Map<String, Object> body) throws ApiError {
        Map<String, Boolean> asked = askedFields(applicant);
        Map<String, Object> fields = body.get("fields") == null ? Map.of() : object(body.get("fields"));
        for (Map.Entry<String, Object> field : fields.entrySet()) {
            if (!asked.containsKey(field.getKey()) && !field.getKey().equals("addresses")) {
                throw new ApiError(400, 400, "The field " + field.getKey() + " is not asked");
            }
            if (asked.getOrDefault(field.getKey(), false) && String.valueOf(field.getValue()).isBlank()) {
                throw new ApiError(400, 400, "The field " + field.getKey() + " is required");
            }
        }
        for (Object unset : list(body.get("unsetFields"))) {
            if (asked.getOrDefault(String.valueOf(unset), true)) {
                throw new ApiError(400, 400, "The field " + unset + " can't be cleared");
            }
        }
        Map<String, Object> info = object(applicantView(applicant).get("info"));
        info.putAll(fields);
        for (Object unset : list(body.get("unsetFields"))) {
            info.remove(String.valueOf(unset));
        }
    }

    /**
     * Keeps an image of one of the applicant's required documents ("idDocType", "country", "idDocSubType", the
     * picture in "content", base64); a content that is no PNG or JPEG picture, or a document not required, is refused.
     * An identity document's photo ("identityType", the side sent, or "first" for its first one) is answered with its
     * kind, country and the side to take next: Front after the first photo of a two-sided kind (all but a passport).
     */
    private Map<String, Object> uploadImage(Map<String, Object> applicant, Map<String, Object> body) throws ApiError {
        boolean required = false;
        for (Object doc : list(applicant.get("requiredDocs"))) {
            required |= object(doc).get("type").equals(body.get("idDocType")) && object(doc).get("fields") == null;
        }
        if (!required) {
            throw new ApiError(400, 400, "No such document is required");
        }
        byte[] content;
        try {
            content = java.util.Base64.getDecoder().decode(String.valueOf(body.get("content")));
        } catch (IllegalArgumentException e) {
            content = new byte[0];
        }
        boolean png = content.length > 8 && (content[0] & 0xff) == 0x89 && content[1] == 'P' && content[2] == 'N' && content[3] == 'G';
        boolean jpeg = content.length > 3 && (content[0] & 0xff) == 0xff && (content[1] & 0xff) == 0xd8;
        if (!png && !jpeg) {
            throw new ApiError(400, 400, "The image is not a picture");
        }
        applicant.computeIfAbsent("images", k -> new ArrayList<>());
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("id", applicant.get("id") + "-image-" + (list(applicant.get("images")).size() + 1));
        image.put("docType", body.get("idDocType"));
        image.put("country", body.get("country"));
        image.put("side", body.get("idDocSubType"));
        list(applicant.get("images")).add(image);
        if (body.get("identityType") != null) {
            Map<String, Object> doc = new LinkedHashMap<>();
            doc.put("idDocType", body.get("identityType"));
            doc.put("country", body.get("country"));
            boolean twoSided = !"PASSPORT".equals(body.get("identityType"));
            doc.put("idDocSubType", Boolean.TRUE.equals(body.get("first")) && twoSided ? "Front" : body.get("idDocSubType"));
            return doc;
        }
        return image;
    }

    /** Sets the applicant's e-mail and custom fields ("customFields": key and value); answers the applicant. */
    private Map<String, Object> patchApplicant(Map<String, Object> applicant, Map<String, Object> body) throws ApiError {
        Map<String, Object> info = object(applicantView(applicant).get("info"));
        if (body.get("email") instanceof String) {
            if (!((String) body.get("email")).matches("[^@\\s]+@[^@\\s]+")) {
                throw new ApiError(400, 400, "The e-mail is not valid");
            }
            info.put("email", body.get("email"));
        }
        Map<String, Object> custom = new LinkedHashMap<>();
        for (Object field : list(body.get("customFields"))) {
            custom.put(String.valueOf(object(field).get("key")), object(field).get("value"));
        }
        for (Object unset : list(body.get("unsetFields"))) {
            custom.remove(String.valueOf(unset));
        }
        info.put("customFields", custom);
        return applicantView(applicant);
    }

    /**
     * The verification service's texts for the SDK (asked at the server's root, /resources/msdk/i18n), in the language
     * asked ("lang"), by resource name: "snsTexts" of the data; none for a language it has no texts in.
     */
    private void snsTexts(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String lang = query == null ? "" : query.replaceFirst("^lang=", "");
        Object texts;
        synchronized (this) {
            texts = object(data.get("snsTexts")).get(lang);
        }
        sendJson(exchange, exchange.getRequestMethod() + " resources/msdk/i18n", 200, texts == null ? new LinkedHashMap<>() : texts);
    }

    /** The access tokens the service issued, each with its applicant, user and expiry time (ms). */
    private final Map<String, Map<String, Object>> snsTokens = new HashMap<>();

    /**
     * Issues an access token for an applicant's user ("applicantId", "userId", lifetime "ttlInSecs"), which the SDK's
     * start then calls the service with; answers the token and its user.
     */
    private Map<String, Object> accessToken(String query) throws ApiError {
        Map<String, String> params = new HashMap<>();
        for (String pair : (query == null ? "" : query).split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        String userId = params.getOrDefault("userId", "");
        long ttl = Long.parseLong(params.getOrDefault("ttlInSecs", "0"));
        if (userId.isEmpty() || ttl <= 0) {
            throw new ApiError(400, 400, "A user and a lifetime are required");
        }
        String token = "_act-" + randomHex(16);
        Map<String, Object> kept = new LinkedHashMap<>();
        kept.put("applicantId", params.getOrDefault("applicantId", ""));
        kept.put("userId", userId);
        kept.put("expires", System.currentTimeMillis() + ttl * 1000);
        snsTokens.put(token, kept);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("token", token);
        answer.put("userId", userId);
        return answer;
    }

    private Map<String, Object> applicant(String id) throws ApiError {
        for (Object a : list(data.get("snsApplicants"))) {
            if (id.equals(object(a).get("id"))) {
                return object(a);
            }
        }
        throw new ApiError(404, 404, "Applicant not found");
    }

    /** Checks an uploaded face map; one large enough passes and is kept as the applicant's face for the document. */
    private Map<String, Object> faceMap(Map<String, Object> applicant, String docType, Map<String, Object> body)
            throws ApiError {
        Object faceMap = body.get("facemap");
        byte[] bytes;
        try {
            bytes = faceMap instanceof String ? java.util.Base64.getDecoder().decode((String) faceMap) : new byte[0];
        } catch (IllegalArgumentException e) {
            bytes = new byte[0];
        }
        if (bytes.length == 0 || docType.isEmpty() || !(body.get("sessionId") instanceof String)) {
            throw new ApiError(400, 400, "A face map, its session and the document type are required");
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        boolean green = bytes.length >= FACE_MAP_MIN_BYTES;
        if (green) {
            Map<String, Object> face = new LinkedHashMap<>();
            face.put("docType", docType);
            face.put("facemap", faceMap);
            face.put("sessionId", body.get("sessionId"));
            applicant.put("face", face);
        }
        answer.put("answer", green ? "GREEN" : "RED");
        answer.put("retryFeedbackSuggestion", green ? "ZoomRetryReasonNotAvailable" : "ZoomRetryReasonGeneric");
        answer.put("allowContinuing", !green);
        return answer;
    }

    private void acs(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String md = form.getOrDefault("MD", "");
        String paReq = form.getOrDefault("PaReq", "");
        String termUrl = form.getOrDefault("TermUrl", "");
        String fields = hidden("MD", md) + hidden("PaReq", paReq) + hidden("TermUrl", termUrl);
        int status = 200;
        String page;
        synchronized (this) {
            Map<String, Object> card = pendingForeignCards.get(md);
            if (!"POST".equals(exchange.getRequestMethod()) || card == null || termUrl.isEmpty()
                    || !paReq.equals(paReq(card, md))) {
                status = 400;
                page = "<h1>Запрос проверки 3-D Secure не распознан</h1>";
            } else if (!form.containsKey("code")) {
                page = "<h1>Подтверждение карты " + escapeHtml(String.valueOf(card.get("numberMasked"))) + "</h1>"
                        + "<form method=\"POST\" action=\"" + escapeHtml(exchange.getRequestURI().getPath()) + "\">" + fields
                        + "<p>Введите код подтверждения</p><input type=\"text\" name=\"code\">"
                        + "<input type=\"submit\" value=\"Подтвердить\"></form>";
            } else if (form.get("code").equals(object(data.get("settings")).get("acsCode"))) {
                String paRes = java.util.Base64.getEncoder().encodeToString(
                        ("md=" + md + ";status=Y;" + randomHex(8)).getBytes(StandardCharsets.UTF_8));
                acsAnswers.put(md, paRes);
                page = "<h1>Код принят</h1><form method=\"GET\" action=\"" + escapeHtml(termUrl) + "\">"
                        + hidden("MD", md) + hidden("PaRes", paRes) + "<input type=\"submit\" value=\"Продолжить\"></form>"
                        + "<script>document.forms[0].submit();</script>";
            } else {
                page = "<h1>Код не принят</h1><p>Код подтверждения неверен, карта не подтверждена.</p>";
            }
        }
        byte[] out = ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>3-D Secure</title></head><body>" + page
                + "</body></html>").getBytes(StandardCharsets.UTF_8);
        System.out.println(exchange.getRequestMethod() + " acs -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /** The authentication request (PaReq) Cards/ForeignCardAdd issues for a card waiting for its check under this MD. */
    private static String paReq(Map<String, Object> card, String md) {
        return java.util.Base64.getEncoder().encodeToString(
                ("card=" + card.get("numberMasked") + ";md=" + md).getBytes(StandardCharsets.UTF_8));
    }

    private static String hidden(String name, String value) {
        return "<input type=\"hidden\" name=\"" + name + "\" value=\"" + escapeHtml(value) + "\">";
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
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

    // ---------------------------------------------------------------- files

    /** Receipt files made from their text with the JDK alone: a one-page PDF, a JPEG picture, a DOCX document. */
    static final class Documents {

        private Documents() {
        }

        static byte[] pdf(String text) {
            StringBuilder content = new StringBuilder("BT /F1 11 Tf 50 800 Td 14 TL\n");
            for (String line : text.split("\n")) {
                content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")
                        .replaceAll("[^\\x20-\\x7e]", "?")).append(") '\n");
            }
            content.append("ET");
            String[] objects = {
                    "<< /Type /Catalog /Pages 2 0 R >>",
                    "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                    "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                    "<< /Type /Font /Subtype /Type1 /BaseFont /Courier >>",
                    "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream"};
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            List<Integer> offsets = new ArrayList<>();
            for (int k = 0; k < objects.length; k++) {
                offsets.add(pdf.length());
                pdf.append(k + 1).append(" 0 obj\n").append(objects[k]).append("\nendobj\n");
            }
            int xref = pdf.length();
            pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) {
                pdf.append(String.format("%010d 00000 n \n", offset));
            }
            pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
        }

        static byte[] jpeg(String text) {
            String[] lines = text.split("\n");
            java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(480, 40 + 20 * lines.length,
                    java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.awt.Graphics2D g = image.createGraphics();
            g.setColor(java.awt.Color.WHITE);
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.setColor(java.awt.Color.BLACK);
            g.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 13));
            for (int k = 0; k < lines.length; k++) {
                g.drawString(lines[k], 20, 30 + 20 * k);
            }
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(image, "jpg", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }

        static byte[] docx(String text) {
            StringBuilder body = new StringBuilder();
            for (String line : text.split("\n")) {
                body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(line.replace("&", "&amp;").replace("<", "&lt;")
                        .replace(">", "&gt;")).append("</w:t></w:r></w:p>");
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                entry(zip, "[Content_Types].xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Types xmlns=\"http://schemas.openxmlformats.org/package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/>"
                        + "<Override PartName=\"/word/document.xml\" ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>");
                entry(zip, "_rels/.rels", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Relationships xmlns=\"http://schemas.openxmlformats.org/package/2006/relationships\">"
                        + "<Relationship Id=\"rId1\" Type=\"http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>");
                entry(zip, "word/document.xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\"><w:body>"
                        + body + "</w:body></w:document>");
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        }

        private static void entry(java.util.zip.ZipOutputStream zip, String name, String text) throws IOException {
            zip.putNextEntry(new java.util.zip.ZipEntry(name));
            zip.write(text.getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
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
