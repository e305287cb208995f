package com.tellazo.whatsup.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Stands in for the company's REST backend that the app reaches through EndPointUrlService: the
 * WhatsUP_V6 API (".../WhatsUP_V6/api/", also reached as "WhatsUP_v6"), the SAP invoice viewer
 * ("SAPInvoiceViewer/?InvoiceNo=") and the cheque-report files it links to. A small HTTP server
 * (JDK com.sun.net.httpserver + Gson) answering every endpoint from one data file,
 * backend-data.json: it filters by the request's parameters, pages by PageNo/PageSize and writes
 * the posted changes back into the data, so a later read shows them. Sales totals are summed from
 * the invoice lines; receivables are the invoices less their payments.
 *
 * <p>In-process: {@code BackendStub b = BackendStub.start();} then
 * {@code ServiceConstants.RUNTIME_URL = b.url();} and {@code b.reset()} between tests.
 * Alone: {@code java ... BackendStub <port> [data-file]}.
 */
public final class BackendStub {

    private interface Handler {
        Object handle(Req r);
    }

    /** One request: its route, its query and body values (keys case-insensitive) and its body. */
    private static final class Req {
        final String route;
        final String base;
        final Map<String, String> p = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        JsonObject body = new JsonObject();

        Req(String route, String base) {
            this.route = route;
            this.base = base;
        }

        String get(String... keys) {
            for (String k : keys) {
                String v = p.get(k);
                if (v != null && !v.trim().isEmpty()) return v.trim();
            }
            return "";
        }

        int num(int def, String... keys) {
            try {
                return Integer.parseInt(get(keys));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd");
    private static final String[] HOLD_NAMES = {"", "Business Hold", "Branch Hold", "OEM/LFR Hold", "Credit Hold", "Taxation Hold"};
    /** The order status the order list shows while a hold of each kind is pending. */
    private static final String[] ORDER_STATUS_OF_HOLD = {"", "Business Hold", "Branch Hold", "Business Hold", "Credit Hold", "Branch Hold"};

    private final HttpServer server;
    private final String source;
    private final Map<String, Handler> routes = new HashMap<>();
    private JsonObject db;
    private LocalDate today;

    private BackendStub(int port, String source) throws IOException {
        this.source = source;
        reset();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::serve);
        routeTable();
        server.start();
    }

    /** Starts a stand-in on a free port of 127.0.0.1 with the data of the class-path resource. */
    public static BackendStub start() {
        return start(0, null);
    }

    /** java ... BackendStub [port [data-file]]: runs alone (port 8080, the class-path data by default). */
    public static void main(String[] args) {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080, args.length > 1 ? args[1] : null);
        System.out.println("Backend stand-in at " + stub.url());
    }

    /** Starts on a port (0: a free one) with the data of a file, or of the class-path resource when file is null. */
    public static BackendStub start(int port, String file) {
        try {
            byte[] data;
            if (file != null) {
                data = Files.readAllBytes(Paths.get(file));
            } else {
                try (InputStream in = BackendStub.class.getResourceAsStream("/backend-data.json")) {
                    if (in == null) throw new IllegalStateException("backend-data.json is not on the class path; pass its path");
                    data = readAll(in);
                }
            }
            return new BackendStub(port, new String(data, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value for ServiceConstants.RUNTIME_URL. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/WhatsUP_V6/api/";
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Puts the data back to the file's content (and "today" to the current day). */
    public synchronized void reset() {
        today = LocalDate.now();
        db = resolveDates(new JsonParser().parse(source)).getAsJsonObject();
    }

    /** A copy of one table of the current data (e.g. "visits", "bookings", "locations"), for a test to check what was stored. */
    public synchronized JsonArray table(String name) {
        return db.has(name) ? db.getAsJsonArray(name).deepCopy() : new JsonArray();
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ routing

    private void routeTable() {
        Object[][] t = {
                {"user/useraccess", (Handler) this::login},
                {"account/validateaccess", (Handler) this::validateAccess},
                {"account/registerdevice", (Handler) this::registerDevice},
                {"account/logout", (Handler) this::logout},
                {"user/dashboard", (Handler) this::dashboard},
                {"user/tcodeauth", (Handler) this::tcode},
                {"partner/customersearch", (Handler) this::customerSearch},
                {"partner/visitloghistory", (Handler) this::visitHistory},
                {"partner/visitlogsubmission", (Handler) this::visitSubmit},
                {"partner/visitlogbyid", (Handler) this::visitById},
                {"partner/visitloglattest", (Handler) this::visitLatest},
                {"user/businessaccess", (Handler) this::businessAccess},
                {"user/attendancecheck", (Handler) this::attendanceCheck},
                {"partner/attendanceupdation", (Handler) this::attendanceUpdate},
                {"location/gpsupdation", (Handler) this::gpsUpdate},
                {"location/seatbooking", (Handler) this::seatBooking},
                {"location/seatbookingavalibility", (Handler) this::seatAvailability},
                {"location/seatbookinghistory", (Handler) this::seatHistory},
                {"partner/getchequepending", (Handler) this::chequePending},
                {"user/getchequepending", (Handler) this::chequeReport},
                {"partner/getorders", (Handler) this::orders},
                {"partner/getpaymentdues", (Handler) this::paymentDues},
                {"invoice/invoicecommitment", (Handler) this::invoiceCommit},
                {"user/getorderstatus", (Handler) this::orderStages},
                {"user/businessholdenquiry", (Handler) r -> holds(r, 1)},
                {"user/branchholdenquiry", (Handler) r -> holds(r, 2)},
                {"user/oemlfrholdenquiry", (Handler) r -> holds(r, 3)},
                {"user/creditholdenquiry", (Handler) r -> holds(r, 4)},
                {"user/taxationholdenquiry", (Handler) r -> holds(r, 5)},
                {"partner/orderrelease", (Handler) this::orderRelease},
                {"partner/customer360", (Handler) this::keyInfo},
                {"partner/c360_productspread", (Handler) this::productSpread},
                {"partner/c360_salesdetails", (Handler) this::salesAnalysis},
                {"partner/c360_ageing", (Handler) this::ageing},
                {"partner/covercheque", (Handler) this::coverCheques},
                {"partner/bouncecheque", (Handler) this::bounceCheques},
                {"user/getcontactdetails", (Handler) this::contacts},
                {"user/getcontactdetailsupdate", (Handler) this::contactUpdate},
                {"partner/getdeliverysequence", (Handler) this::deliverySequence},
                {"partner/partneraddress", (Handler) this::partnerAddress},
                {"partner/preorderplants", (Handler) this::plants},
                {"partner/preorderincoterms", (Handler) this::incoterms},
                {"partner/partnercity", (Handler) this::cities},
                {"partner/preorderitemdetails", (Handler) this::preOrderItems},
                {"partner/itemsearch", (Handler) this::itemSearch},
                {"partner/insertsaleorder", (Handler) this::insertOrder},
                {"partner/getstock", (Handler) this::stock},
                {"partner/pincodesearch", (Handler) this::pinCodeSearch},
                {"user/customercreditsummary", (Handler) this::creditSummary},
                {"user/customerinactive", (Handler) this::inactiveCustomers},
                {"user/getcustomerstatus", (Handler) this::customerStatus},
                {"user/customerblockstatusupdate", (Handler) this::unblock},
                {"user/gettickets", (Handler) this::tickets},
                {"user/ticketsubmission", (Handler) this::ticketSubmit},
                {"user/ticketfeedback", (Handler) this::ticketFeedback},
                {"user/getqualitativedata", (Handler) this::questions},
                {"user/partnerqualitativeupdation", (Handler) this::answers},
                {"user/daily_monthly_salesdetails", (Handler) this::dailyMonthlySales},
                {"user/quarterlysalesdetails", (Handler) this::quarterlySales},
                {"user/yearlysalesdetails", (Handler) this::yearlySales},
                {"user/projectionoftheday", (Handler) this::dailyProjection},
                {"user/weeklyprojection", (Handler) this::weeklyProjection},
                {"user/salesdetailsreport", (Handler) this::salesLineReport},
                {"user/salesdetails", (Handler) this::salesLevels},
                {"user/targetdetails", (Handler) this::targets},
                {"sapinvoiceviewer", (Handler) this::invoicePdf},
                {"reports", (Handler) this::reportPdf},
        };
        for (Object[] row : t) routes.put((String) row[0], (Handler) row[1]);
    }

    private void serve(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            String path = ex.getRequestURI().getRawPath();
            String lower = path.toLowerCase();
            int api = lower.lastIndexOf("/api/");
            String route = (api >= 0 ? lower.substring(api + 5) : lower.replaceFirst("^/+", "")).replaceAll("/+$", "");
            String host = ex.getRequestHeaders().getFirst("Host");
            String base = "http://" + (host != null ? host : "127.0.0.1:" + port())
                    + (api >= 0 ? path.substring(0, api + 5) : "/WhatsUP_V6/api/");
            Req r = new Req(route, base);
            query(ex.getRequestURI().getRawQuery(), r.p);
            String text = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.body = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.body.entrySet())
                    if (e.getValue().isJsonPrimitive()) r.p.put(e.getKey(), e.getValue().getAsString());
            }
            Handler h = routes.get(route);
            if (h == null && route.indexOf('/') > 0) h = routes.get(route.substring(0, route.indexOf('/')));
            Object res;
            synchronized (this) {
                res = h == null ? null : h.handle(r);
            }
            if (res instanceof byte[]) {
                out = (byte[]) res;
                type = "application/pdf";
            } else if (res != null) {
                out = GSON.toJson((JsonElement) res).getBytes(StandardCharsets.UTF_8);
            } else {
                code = 404;
                out = env("404", "Not found: " + path, null).toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            code = 500;
            out = env("500", String.valueOf(e), null).toString().getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static void query(String raw, Map<String, String> into) throws IOException {
        if (raw == null) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    // ------------------------------------------------------------------ envelope, paging, data

    private static JsonObject env(String code, String msg, JsonElement data) {
        JsonObject e = new JsonObject();
        e.addProperty("Status_Code", code);
        e.addProperty("Status_Message", msg);
        e.addProperty("Description", msg);
        e.addProperty("SOSStatus", "N");
        e.addProperty("SOSDescription", "");
        if (data != null) e.add("Data", data);
        return e;
    }

    private static JsonObject ok(JsonElement data) {
        return env("200", "Success", data);
    }

    private static JsonObject none(String msg, JsonElement data) {
        return env("201", msg, data);
    }

    /** SOSStatus/SOSDescription of a user or customer record that says it is blocked. */
    private static JsonObject sos(JsonObject e, JsonObject who) {
        if (who != null && "Y".equalsIgnoreCase(s(who, "SOSStatus"))) {
            e.addProperty("SOSStatus", "Y");
            e.addProperty("SOSDescription", s(who, "SOSDescription"));
        }
        return e;
    }

    /**
     * Cuts one page out of rows (page size from PageSize/RecordNo/Record, number from
     * PageNo/page; no size means one page of everything) and writes the total-page count, the page
     * number and the row number into each row under the names given (null skips one).
     */
    private static JsonArray page(Req r, List<JsonObject> rows, String totalKey, String pageKey, String rowKey) {
        int size = r.num(0, "PageSize", "RecordNo", "Record");
        int no = Math.max(1, r.num(1, "PageNo", "page"));
        if (size <= 0) size = Math.max(1, rows.size());
        int total = (rows.size() + size - 1) / size;
        JsonArray out = new JsonArray();
        for (int i = (no - 1) * size; i < Math.min(rows.size(), no * size); i++) {
            JsonObject o = rows.get(i);
            if (totalKey != null) o.addProperty(totalKey, String.valueOf(total));
            if (pageKey != null) o.addProperty(pageKey, String.valueOf(no));
            if (rowKey != null) o.addProperty(rowKey, String.valueOf(i + 1));
            out.add(o);
        }
        return out;
    }

    /** A paged list answer: "200" with the page, or "201" with an empty list. */
    private static JsonObject list(Req r, List<JsonObject> rows, String empty, String totalKey, String pageKey, String rowKey) {
        JsonArray a = page(r, rows, totalKey, pageKey, rowKey);
        return a.size() > 0 ? ok(a) : none(rows.isEmpty() ? empty : "No more records", a);
    }

    private List<JsonObject> rows(String table) {
        List<JsonObject> l = new ArrayList<>();
        if (db.has(table)) for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    private void insert(String table, JsonObject row) {
        if (!db.has(table)) db.add(table, new JsonArray());
        db.getAsJsonArray(table).add(row);
    }

    private JsonObject find(String table, String key, String value) {
        for (JsonObject o : rows(table)) if (s(o, key).equalsIgnoreCase(value)) return o;
        return null;
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String k) {
        try {
            return Double.parseDouble(s(o, k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static List<String> strs(JsonObject o, String k) {
        List<String> l = new ArrayList<>();
        if (o != null && o.has(k)) for (JsonElement e : o.getAsJsonArray(k)) l.add(e.getAsString());
        return l;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, s(from, k));
        return o;
    }

    /** Builds an object from key/value pairs; numbers go out as two-decimal amounts. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Double) o.add((String) kv[i], money((Double) v));
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : String.valueOf(v));
        }
        return o;
    }

    private static JsonPrimitive money(double v) {
        return new JsonPrimitive(BigDecimal.valueOf(v).setScale(2, RoundingMode.HALF_UP));
    }

    private static String pct(double part, double whole) {
        return whole == 0 ? "0" : BigDecimal.valueOf(part * 100 / whole).setScale(0, RoundingMode.HALF_UP).toPlainString();
    }

    private static boolean has(String text, String part) {
        return text.toLowerCase().contains(part.toLowerCase());
    }

    // ------------------------------------------------------------------ dates

    private static final Pattern TOKEN = Pattern.compile("\\{(today|fy)([+-]\\d+)?(?::([^}]+))?}");

    /** Resolves the {today+N}, {today-N:pattern} and {fy-N} tokens of the data file. */
    private JsonElement resolveDates(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) en.setValue(resolveDates(en.getValue()));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveDates(a.get(i)));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = TOKEN.matcher(e.getAsString());
            if (m.matches()) {
                int n = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
                if (m.group(1).equals("fy")) return new JsonPrimitive(fyLabel(fyStart(today).plusYears(n)));
                LocalDate day = today.plusDays(n);
                return new JsonPrimitive(m.group(3) == null ? day.toString() : day.format(DateTimeFormatter.ofPattern(m.group(3))));
            }
        }
        return e;
    }

    /** Parses the date formats the app sends and the data holds; null when it is none of them. */
    private static LocalDate date(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        String t = v.trim();
        if (t.length() > 10 && t.charAt(10) == ' ') t = t.substring(0, 10);
        for (String f : new String[]{"yyyy-MM-dd", "yyyyMMdd", "dd-MM-yyyy", "dd/MM/yyyy", "dd.MM.yyyy"}) {
            try {
                return LocalDate.parse(t, DateTimeFormatter.ofPattern(f));
            } catch (RuntimeException ignored) {
                // next format
            }
        }
        return null;
    }

    private static String ymd(String iso) {
        LocalDate d = date(iso);
        return d == null ? "" : d.format(YMD);
    }

    private static LocalDate fyStart(LocalDate d) {
        return LocalDate.of(d.getMonthValue() >= 4 ? d.getYear() : d.getYear() - 1, 4, 1);
    }

    private static String fyLabel(LocalDate start) {
        return start.getYear() + "-" + String.format("%02d", (start.getYear() + 1) % 100);
    }

    /** Start of quarter q (1-4) of the financial year that starts on fy. */
    private static LocalDate quarterStart(LocalDate fy, int q) {
        return fy.plusMonths(3L * (q - 1));
    }

    private int currentQuarter() {
        return (int) (java.time.temporal.ChronoUnit.MONTHS.between(fyStart(today), today.withDayOfMonth(1)) / 3) + 1;
    }

    /** The period of a report mode: 1 today, 2 month to date, 3-6 quarters Q1-Q4, 7 this year, 8 last year. */
    private LocalDate[] period(String mode) {
        LocalDate fy = fyStart(today);
        int m;
        try {
            m = Integer.parseInt(mode.trim());
        } catch (NumberFormatException e) {
            m = 0;
        }
        if (m == 1) return new LocalDate[]{today, today};
        if (m == 2) return new LocalDate[]{today.withDayOfMonth(1), today};
        if (m >= 3 && m <= 6) return new LocalDate[]{quarterStart(fy, m - 2), quarterStart(fy, m - 1).minusDays(1)};
        if (m == 8) return new LocalDate[]{fy.minusYears(1), fy.minusDays(1)};
        return new LocalDate[]{fy, today};
    }

    private static boolean within(String iso, LocalDate from, LocalDate to) {
        LocalDate d = date(iso);
        return d != null && (from == null || !d.isBefore(from)) && (to == null || !d.isAfter(to));
    }

    // ------------------------------------------------------------------ users, customers, sales

    /** The user a request names: by login id, employee name, employee code, e-mail or SAP id. */
    private JsonObject user(String id) {
        if (id == null || id.trim().isEmpty()) return null;
        for (JsonObject u : rows("users"))
            for (String k : new String[]{"UsersID", "Employee_Name", "Employee_Code", "Email", "SAPID"})
                if (s(u, k).equalsIgnoreCase(id.trim())) return u;
        return null;
    }

    private JsonObject user(Req r) {
        return user(r.get("UserID", "UserId", "User", "Userid", "UsersID", "EmailID", "Email"));
    }

    /** The branches a user may see, narrowed to one when the request names one ("" and "All" mean all). */
    private Set<String> offices(JsonObject u, String office) {
        Set<String> own = new LinkedHashSet<>(strs(u, "Branch"));
        if (office != null && !office.trim().isEmpty() && !office.trim().equalsIgnoreCase("All")) {
            own.removeIf(b -> !b.equalsIgnoreCase(office.trim()));
        }
        return own;
    }

    private JsonObject customer(String code) {
        return code == null || code.isEmpty() ? null : find("customers", "CUSTOMERCODE", code);
    }

    private List<JsonObject> customersOf(JsonObject u, String office) {
        Set<String> offs = offices(u, office);
        return rows("customers").stream().filter(c -> offs.contains(s(c, "SalesOffice"))).collect(Collectors.toList());
    }

    private String name(String table, String key, String code, String nameKey) {
        return s(find(table, key, code), nameKey);
    }

    /** The invoice lines joined with their customer, branch, item, business, SBU and group. */
    private List<JsonObject> lines() {
        Map<String, JsonObject> cust = index("customers", "CUSTOMERCODE"), item = index("items", "Item_Code"),
                biz = index("businesses", "Business_Code"), sbu = index("sbus", "SBUCode"), grp = index("groups", "GroupCode"),
                br = index("branches", "BranchCode");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : rows("sales")) {
            JsonObject c = cust.get(s(l, "CustomerCode")), it = item.get(s(l, "MaterialNo"));
            JsonObject b = biz.get(s(it, "Material_Group")), sb = sbu.get(s(b, "SBUCode")), g = grp.get(s(sb, "GroupCode"));
            JsonObject o = l.deepCopy();
            boolean credit = l.has("Credit") && l.get("Credit").getAsBoolean();
            o.addProperty("Net", credit ? -d(l, "Amount") : d(l, "Amount"));
            o.addProperty("CreditAmt", credit ? d(l, "Amount") : 0);
            o.addProperty("CustomerName", s(c, "CUSTOMERNAME"));
            o.addProperty("SalesOffice", s(c, "SalesOffice"));
            o.addProperty("SalesOfficeName", s(br.get(s(c, "SalesOffice")), "BranchName"));
            o.addProperty("MaterialDesc", s(it, "Item_Description"));
            o.addProperty("Business", s(b, "Business_Code"));
            o.addProperty("BusinessName", s(b, "Business_Description"));
            o.addProperty("Channel", s(b, "Channel"));
            o.addProperty("SBUCode", s(sb, "SBUCode"));
            o.addProperty("SBUName", s(sb, "SBUName"));
            o.addProperty("GroupCode", s(g, "GroupCode"));
            o.addProperty("GroupName", s(g, "GroupName"));
            out.add(o);
        }
        return out;
    }

    private Map<String, JsonObject> index(String table, String key) {
        Map<String, JsonObject> m = new HashMap<>();
        for (JsonObject o : rows(table)) m.put(s(o, key), o);
        return m;
    }

    private List<JsonObject> lines(Set<String> offices, LocalDate from, LocalDate to) {
        return lines().stream().filter(l -> offices.contains(s(l, "SalesOffice")) && within(s(l, "InvoiceDate"), from, to))
                .collect(Collectors.toList());
    }

    private static double net(List<JsonObject> ls) {
        return ls.stream().mapToDouble(l -> d(l, "Net")).sum();
    }

    private static double net(List<JsonObject> ls, Predicate<JsonObject> p) {
        return ls.stream().filter(p).mapToDouble(l -> d(l, "Net")).sum();
    }

    /** Groups rows by a key, keeping the first-seen order of keys sorted by the key text. */
    private static Map<String, List<JsonObject>> group(List<JsonObject> ls, Function<JsonObject, String> key) {
        return ls.stream().collect(Collectors.groupingBy(key, TreeMap::new, Collectors.toList()));
    }

    /** Invoices (value, balance, dates) from the lines and payments; credit notes are left out. */
    private List<JsonObject> invoices(String customerCode) {
        Map<String, Double> paid = new HashMap<>();
        for (JsonObject p : rows("payments")) paid.merge(s(p, "InvoiceNo"), d(p, "Amount"), Double::sum);
        Map<String, JsonObject> inv = new LinkedHashMap<>();
        for (JsonObject l : lines()) {
            if (d(l, "CreditAmt") > 0 || (customerCode != null && !s(l, "CustomerCode").equalsIgnoreCase(customerCode))) continue;
            JsonObject i = inv.computeIfAbsent(s(l, "InvoiceNo"), k -> {
                JsonObject c = customer(s(l, "CustomerCode"));
                LocalDate date = date(s(l, "InvoiceDate"));
                return obj("InvoiceNumber", k, "InvoiceDate", s(l, "InvoiceDate"), "CustomerCode", s(l, "CustomerCode"),
                        "CustomerName", s(c, "CUSTOMERNAME"), "SalesOffice", s(c, "SalesOffice"),
                        "DueDate", date.plusDays((long) d(c, "Payment_Days")).toString(), "Business", s(l, "BusinessName"),
                        "PaymentMethod", s(c, "Payment_Method"), "Value", 0.0);
            });
            i.add("Value", money(d(i, "Value") + d(l, "Amount")));
        }
        for (JsonObject i : inv.values()) {
            double bal = d(i, "Value") - paid.getOrDefault(s(i, "InvoiceNumber"), 0.0);
            i.add("Balance", money(bal));
            long over = java.time.temporal.ChronoUnit.DAYS.between(date(s(i, "DueDate")), today);
            i.addProperty("OverdueDays", Math.max(0, over));
            i.addProperty("AgeDays", java.time.temporal.ChronoUnit.DAYS.between(date(s(i, "InvoiceDate")), today));
        }
        return new ArrayList<>(inv.values());
    }

    private List<JsonObject> openInvoices(String customerCode) {
        return invoices(customerCode).stream().filter(i -> d(i, "Balance") > 0.005)
                .sorted(Comparator.comparing(i -> s(i, "DueDate"))).collect(Collectors.toList());
    }

    private double orderValue(JsonObject o) {
        double v = 0;
        for (JsonElement e : o.getAsJsonArray("Items")) v += d(e.getAsJsonObject(), "Quantity") * d(e.getAsJsonObject(), "Unit_Price");
        return v;
    }

    /** Value of the customer's orders not invoiced yet (and not rejected). */
    private double openOrders(String customerCode) {
        return rows("orders").stream().filter(o -> s(o, "CustomerCode").equalsIgnoreCase(customerCode)
                && s(o, "InvoiceNumber").isEmpty() && !has(s(o, "OrderStatus"), "reject")).mapToDouble(this::orderValue).sum();
    }

    private boolean blocked(JsonObject c) {
        for (JsonElement b : c.getAsJsonArray("Blocks"))
            if ("Blocked".equalsIgnoreCase(s(b.getAsJsonObject(), "Status"))) return true;
        return false;
    }

    private static String now() {
        return LocalTime.now().format(DateTimeFormatter.ofPattern("HHmmss"));
    }

    private String next(String prefix, String table, String key, int width) {
        int max = 0;
        for (JsonObject o : rows(table)) {
            String v = s(o, key);
            if (v.startsWith(prefix)) {
                try {
                    max = Math.max(max, Integer.parseInt(v.substring(prefix.length())));
                } catch (NumberFormatException ignored) {
                    // not one of ours
                }
            }
        }
        return prefix + String.format("%0" + width + "d", max + 1);
    }

    // ------------------------------------------------------------------ login and account

    /** The "201" answer when the login id and password name no active user, else null. */
    private JsonObject refusal(JsonObject u, Req r) {
        if (u == null) return none("User not registered", null);
        if (!s(u, "Password").equals(r.p.getOrDefault("Password", ""))) return none("Incorrect Username or Password", null);
        return "Active".equalsIgnoreCase(s(u, "Status")) ? null : none("User is not active", null);
    }

    private Object login(Req r) {
        JsonObject u = user(r.get("UsersID", "UserID", "UserName")), no = refusal(u, r);
        return no != null ? no : loggedIn(r, u);
    }

    /** The e-mail sign-in: the access code sent by Account/RegisterDevice (the user's AccessCode). */
    private Object validateAccess(Req r) {
        JsonObject u = user(r.get("EmailID", "Email"));
        if (u == null || !s(u, "Email").equalsIgnoreCase(r.get("EmailID", "Email"))) return none("This e-mail ID is not registered.", null);
        if (!s(u, "AccessCode").equals(r.get("AccessCode"))) return none("Incorrect access code.", null);
        if (!"Active".equalsIgnoreCase(s(u, "Status"))) return none("User is not active", null);
        return loggedIn(r, u);
    }

    private Object loggedIn(Req r, JsonObject u) {
        u.addProperty("LastLogin", today + " " + now());
        if (!r.get("Deviceid", "DeviceID").isEmpty()) u.addProperty("DeviceID", r.get("Deviceid", "DeviceID"));
        JsonArray branches = new JsonArray();
        for (String b : strs(u, "Branch")) branches.add(obj("Branch_Code", b, "Branch_Name", name("branches", "BranchCode", b, "BranchName")));
        JsonObject emp = obj("Employee_Code", s(u, "Employee_Code"), "Employee_Name", s(u, "Employee_Name"), "Status", s(u, "Status"),
                "Flag", s(u, "Flag"), "Type", u.get("Type").getAsInt());
        return sos(ok(obj("SAPID", s(u, "SAPID"), "StatusFlag", "Y", "ErrorMessage", "", "EmployeeStatus", emp, "Branch", branches)), u);
    }

    private Object registerDevice(Req r) {
        JsonObject u = user(r.get("EmailID", "Email"));
        if (u == null || !s(u, "Email").equalsIgnoreCase(r.get("EmailID", "Email"))) return none("This e-mail ID is not registered.", null);
        insert("devices", obj("UserID", s(u, "UsersID"), "DeviceID", r.get("Deviceid", "DeviceID"), "App_Version", r.get("App_Version"),
                "Date", today.toString()));
        JsonObject e = ok(null);
        e.addProperty("Description", "An access code has been sent to " + s(u, "Email") + ".");
        return e;
    }

    private Object logout(Req r) {
        JsonObject u = user(r.get("EmailID", "Email", "UserID"));
        if (u != null) u.addProperty("LastLogout", today + " " + now());
        JsonObject e = ok(null);
        e.addProperty("Status", "success");
        return e;
    }

    private Object tcode(Req r) {
        JsonObject u = user(r);
        if (u == null) return none("User not found", null);
        boolean allowed = strs(u, "TCodes").stream().anyMatch(t -> t.equalsIgnoreCase(r.get("TCode")));
        JsonObject e = ok(null);
        e.addProperty("TcodeStatus", allowed ? "Y" : "N");
        return e;
    }

    // ------------------------------------------------------------------ dashboard

    private Object dashboard(Req r) {
        JsonObject u = user(r);
        if (u == null) return none("User not found", null);
        Set<String> offs = offices(u, r.get("SalesOffice"));
        LocalDate fy = fyStart(today);
        List<JsonObject> year = lines(offs, fy.minusYears(1), today);
        Predicate<JsonObject> thisYear = l -> within(s(l, "InvoiceDate"), fy, today);
        JsonObject data = obj(
                "DailySales", net(year, l -> within(s(l, "InvoiceDate"), today, today)),
                "MonthToDateSales", net(year, l -> within(s(l, "InvoiceDate"), today.withDayOfMonth(1), today)),
                "QuarterlySales", net(year, l -> within(s(l, "InvoiceDate"), quarterStart(fy, currentQuarter()), today)),
                "YearlySales", obj("CurrentYearSales", net(year, thisYear), "PreviousYearSales", net(year, thisYear.negate())));
        // credit ageing of the open invoices of the branches' customers, by days since invoice
        double[] age = new double[5];
        for (JsonObject c : customersOf(u, r.get("SalesOffice")))
            for (JsonObject i : openInvoices(s(c, "CUSTOMERCODE"))) {
                long a = i.get("AgeDays").getAsLong();
                age[a <= 30 ? 0 : a <= 60 ? 1 : a <= 90 ? 2 : a <= 120 ? 3 : 4] += d(i, "Balance");
            }
        // a branch with no sales in two years and nothing receivable has no dashboard
        if (year.isEmpty() && age[0] + age[1] + age[2] + age[3] + age[4] == 0) return sos(none("No sales data for this branch.", null), u);
        data.add("Credit", obj("Below30Days", age[0], "C31To60Days", age[1], "C61To90Days", age[2], "C91To120Days", age[3], "Above120Days", age[4]));
        // today's projection against today's sales, retail (RR) and B2B
        Map<String, String> channel = new HashMap<>();
        for (JsonObject b : rows("businesses")) channel.put(s(b, "Business_Code"), s(b, "Channel"));
        double[] proj = new double[2], ach = new double[2];
        for (JsonObject p : rows("projections"))
            if (offs.contains(s(p, "SalesOffice")) && within(s(p, "Date"), today, today))
                proj["B2B".equals(channel.get(s(p, "Business"))) ? 1 : 0] += d(p, "PROJECTION");
        for (JsonObject l : year)
            if (within(s(l, "InvoiceDate"), today, today)) ach["B2B".equals(s(l, "Channel")) ? 1 : 0] += d(l, "Net");
        if (proj[0] + proj[1] > 0)
            data.add("DailyProjection", obj("ProjectionRR", proj[0], "ProjectionB2B", proj[1], "ProjectionTotal", proj[0] + proj[1],
                    "AchievedRR", ach[0], "AchievedB2B", ach[1], "AchievedTotal", ach[0] + ach[1],
                    "P_AchievedRR", pct(ach[0], proj[0]), "P_AchievedB2B", pct(ach[1], proj[1]), "P_AchievedTotal", pct(ach[0] + ach[1], proj[0] + proj[1])));
        // this month's weekly projection of all the branches, summed (WeeklyProjectionItem keys)
        JsonArray weekly = new JsonArray();
        List<JsonObject> wrows = weeklyRows(offs);
        if (!wrows.isEmpty()) {
            JsonObject w = new JsonObject();
            for (String k : new String[]{"TARGET_TOTAL", "MONTHTOSALES", "WEEK1_TAR", "WEEK1_SALES", "WEEK2_TAR", "WEEK2_SALES", "WEEK3_TAR",
                    "WEEK3_SALES", "WEEK4_TAR", "WEEK4_SALES", "WEEK5_TAR", "WEEK5_SALES"})
                w.add(k, money(wrows.stream().mapToDouble(o -> d(o, k)).sum()));
            for (int k = 1; k <= 5; k++) w.addProperty("WEEK" + k + "_ACHVPER", pct(d(w, "WEEK" + k + "_SALES"), d(w, "WEEK" + k + "_TAR")));
            w.addProperty("ACHIEVEDPERC", pct(d(w, "MONTHTOSALES"), d(w, "TARGET_TOTAL")));
            weekly.add(w);
        }
        data.add("WeeklyProjection", weekly);
        int q = currentQuarter();
        double target = rows("targets").stream().filter(t -> offs.contains(s(t, "SalesOffice")) && s(t, "FYear").equals(fyLabel(fy))
                && s(t, "Quarter").equals("Q" + q)).mapToDouble(t -> d(t, "TARGET")).sum();
        double achieved = net(year, l -> within(s(l, "InvoiceDate"), quarterStart(fy, q), today));
        if (target > 0)
            data.add("TargetVsAchievement", obj("Quarter", "Q" + q, "FYear", fyLabel(fy), "Target", target, "Acieved", achieved,
                    "AcievedPer", pct(achieved, target)));
        return sos(ok(data), u);
    }

    // ------------------------------------------------------------------ customers and visits

    private JsonObject customerRow(JsonObject c) {
        JsonObject o = pick(c, "CUSTOMERCODE", "CUSTOMERNAME", "ADDRESS1", "ADDRESS2", "ADDRESS3", "CITY", "STATE", "PINCODE",
                "CONTACTPERSON", "PHONENUMBER", "MAILID", "ALLOWED");
        o.addProperty("UPDATED", find("answers", "CustomerCode", s(c, "CUSTOMERCODE")) != null ? "Y" : "N");
        o.addProperty("SALESOFFICE", s(c, "SalesOffice"));
        return o;
    }

    private Object customerSearch(Req r) {
        JsonObject u = user(r);
        String text = r.get("Search");
        String key = "1".equals(r.get("Flag")) ? "CUSTOMERCODE" : "CUSTOMERNAME";
        List<JsonObject> rows = customersOf(u, r.get("SalesOffice")).stream().filter(c -> has(s(c, key), text))
                .map(this::customerRow).collect(Collectors.toList());
        return list(r, rows, "No Records Found!", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    private boolean sameUser(String a, String b) {
        JsonObject ua = user(a), ub = user(b);
        return ua != null ? ua == ub : a.equalsIgnoreCase(b);
    }

    private Object visitHistory(Req r) {
        String who = r.get("User", "UserID"), cust = r.get("CustomerCode");
        List<JsonObject> rows = rows("visits").stream()
                .filter(v -> !(who.isEmpty() && cust.isEmpty()) && (who.isEmpty() || sameUser(s(v, "ZUSER_UPDATE"), who))
                        && (cust.isEmpty() || s(v, "KUNNR").equalsIgnoreCase(cust)))
                .sorted(Comparator.comparing((JsonObject v) -> s(v, "ZDATV")).thenComparing(v -> s(v, "ZVISIT")).reversed())
                .map(v -> obj("VISITID", s(v, "ZVISIT"), "DATE", s(v, "ZDATV"), "MEETDESCRIPTION", s(v, "ZMEET_DESC"), "NATURE", s(v, "ZNATURE")))
                .collect(Collectors.toList());
        return list(r, rows, "No Activity Found", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    private static String hhmm(String dateTime) {
        String t = dateTime.contains(" ") ? dateTime.substring(dateTime.indexOf(' ') + 1) : dateTime;
        return t.replace(":", "");
    }

    private Object visitSubmit(Req r) {
        String type = r.get("TYPE"), cust = r.get("CUSTOMERCODE");
        LocalDate day = date(r.get("DATEOFVISIT"));
        if (type.isEmpty() || day == null) return none("Visit type and date are required.", obj("Status", "Failed", "VisitId", ""));
        if ("Customer".equalsIgnoreCase(type) && customer(cust) == null)
            return none("Customer " + cust + " not found.", obj("Status", "Failed", "VisitId", ""));
        String from = hhmm(r.get("FROMTIME")), to = hhmm(r.get("TOTIME"));
        if (!from.isEmpty() && !to.isEmpty() && from.compareTo(to) >= 0)
            return none("From-time must be before to-time.", obj("Status", "Failed", "VisitId", ""));
        String id = next("V", "visits", "ZVISIT", 7);
        insert("visits", obj("MANDT", "100", "ZVISIT", id, "KUNNR", cust, "USER_ID", r.get("NAME"),
                "ZTYPE", type, "ZDATV", day.toString(), "ZFROM_TIME", from, "ZTO_TIME", to,
                "ZBUSINESSCODE", r.get("BUSINESSCODE"), "ZBUSINESSCODE1", r.get("BUSINESSCODE1"), "ZBUSINESSCODE2", r.get("BUSINESSCODE2"),
                "ZBUSINESSCODE3", r.get("BUSINESSCODE3"), "ZBUSINESSCODE4", r.get("BUSINESSCODE4"), "ZMET", r.get("METWHOM"),
                "ZDESIGNATION", r.get("DESIGNATION"), "ZPHONE_NO", r.get("PHONENUMBER"), "ZMAIL_ID", r.get("MAILID"), "ZAREA", r.get("AREA"),
                "ZMEET_DESC", r.get("MEETINGDESCRIPTION"), "ZUSER_UPDATE", r.get("USERUPDATE", "NAME"), "ZDATE_UPDATE", today.toString(),
                "ZTIME_UPDATE", now(), "ZNATURE", r.get("Nature"), "ZLATITUDE", r.get("LATITUDE"), "ZLONGITUDE", r.get("LONGITUDE"),
                "ZPIN_CODE", r.get("PINCODE"), "ZPLACE", r.get("PLACE")));
        return ok(obj("Status", "Success", "VisitId", id));
    }

    private Object visitById(Req r) {
        JsonObject v = find("visits", "ZVISIT", r.get("VisitLogID"));
        JsonArray a = new JsonArray();
        if (v != null) a.add(v.deepCopy());
        return v == null ? none("No Data Available", a) : ok(a);
    }

    private Object visitLatest(Req r) {
        String cust = r.get("CustomerCode");
        JsonObject v = rows("visits").stream().filter(x -> s(x, "KUNNR").equalsIgnoreCase(cust))
                .max(Comparator.comparing((JsonObject x) -> s(x, "ZDATV")).thenComparing(x -> s(x, "ZVISIT"))).orElse(null);
        JsonArray a = new JsonArray();
        if (v == null) return none("No earlier visit to " + cust, a);
        a.add(obj("NAME", s(v, "USER_ID"), "METWHOM", s(v, "ZMET"), "DESIGNATION", s(v, "ZDESIGNATION"),
                "PHONENUMBER", s(v, "ZPHONE_NO"), "MAILID", s(v, "ZMAIL_ID"), "AREA", s(v, "ZAREA"), "DATE", s(v, "ZDATV")));
        return ok(a);
    }

    private Object businessAccess(Req r) {
        JsonObject u = user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (String b : strs(u, "Business")) rows.add(pick(find("businesses", "Business_Code", b), "Business_Code", "Business_Description"));
        return rows.isEmpty() ? none("No business assigned", new JsonArray()) : ok(GSON.toJsonTree(rows));
    }

    // ------------------------------------------------------------------ attendance, location, seats

    private JsonObject attendanceOf(JsonObject u, LocalDate day) {
        for (JsonObject a : rows("attendance"))
            if (s(a, "UserID").equals(s(u, "UsersID")) && day.equals(date(s(a, "Date")))) return a;
        return null;
    }

    private Object attendanceCheck(Req r) {
        JsonObject u = user(r);
        if (u == null) return none("User not found", null);
        JsonObject a = attendanceOf(u, today);
        JsonObject e = a == null ? none("Not checked in today", null) : ok(null);
        e.addProperty("CheckInStatus", a == null ? "N" : "Y");
        e.addProperty("CheckInTime", s(a, "CheckIn"));
        e.addProperty("CheckOutTime", s(a, "CheckOut"));
        return e;
    }

    private Object attendanceUpdate(Req r) {
        JsonObject u = user(r);
        LocalDate day = date(r.get("Date"));
        if (u == null || day == null) return none("User and date are required", null);
        String time = r.get("TimeUpdate", "Time");
        if (!time.matches("\\d{2}:\\d{2}(:\\d{2})?")) return none("Time must be HH:mm", null);
        time = time.substring(0, 5);
        JsonObject a = attendanceOf(u, day);
        if (a == null) {
            insert("attendance", obj("UserID", s(u, "UsersID"), "Date", day.toString(), "CheckIn", time, "CheckOut", "",
                    "Latitude", r.get("Latitude"), "Longitude", r.get("Longitude"), "Address", r.get("Address")));
            return ok(obj("Status", "Checked In", "Date", day.toString(), "Time", time));
        }
        if (!s(a, "CheckOut").isEmpty()) return none("Already checked out on " + day, obj("Status", "OUT"));
        a.addProperty("CheckOut", time);
        a.addProperty("OutAddress", r.get("Address"));
        return ok(obj("Status", "Checked Out", "Date", day.toString(), "Time", time));
    }

    private Object gpsUpdate(Req r) {
        JsonObject u = user(r);
        if (u == null || r.get("Latitude").isEmpty() || r.get("Longitude").isEmpty()) return none("User and position are required", null);
        insert("locations", obj("UserID", s(u, "UsersID"), "Date", r.get("Date"), "Time", r.get("TimeUpdate", "Time"),
                "Latitude", r.get("Latitude"), "Longitude", r.get("Longitude")));
        return ok(obj("Status", "Success"));
    }

    private List<JsonObject> bookingsOn(LocalDate day) {
        return rows("bookings").stream().filter(b -> day.equals(date(s(b, "Date")))).collect(Collectors.toList());
    }

    /** Free windows of each seat on a day, between the office hours, around its bookings. */
    private Object seatAvailability(Req r) {
        LocalDate day = date(r.get("Date"));
        if (day == null || day.isBefore(today)) return none("Please select today or a later date.", new JsonArray());
        JsonObject hours = db.getAsJsonObject("seatHours");
        JsonArray out = new JsonArray();
        for (JsonObject seat : rows("seats")) {
            String seatNo = s(seat, "WorkstationSeatNo"), from = s(hours, "From");
            List<JsonObject> bs = bookingsOn(day).stream().filter(b -> s(b, "WorkstationSeatNo").equals(seatNo))
                    .sorted(Comparator.comparing(b -> s(b, "From"))).collect(Collectors.toList());
            for (JsonObject b : bs) {
                if (s(b, "From").compareTo(from) > 0) out.add(obj("WorkstationSeatNo", seatNo, "FromTime", from, "ToTime", s(b, "From")));
                if (s(b, "To").compareTo(from) > 0) from = s(b, "To");
            }
            if (from.compareTo(s(hours, "To")) < 0) out.add(obj("WorkstationSeatNo", seatNo, "FromTime", from, "ToTime", s(hours, "To")));
        }
        return out.size() > 0 ? ok(out) : none("No seats available on " + day, out);
    }

    private static boolean overlaps(JsonObject b, String from, String to) {
        return s(b, "From").compareTo(to) < 0 && from.compareTo(s(b, "To")) < 0;
    }

    private Object seatBooking(Req r) {
        JsonObject u = user(r);
        LocalDate day = date(r.get("BookDate", "Date"));
        String from = hhmm(r.get("FromTime")), to = hhmm(r.get("ToTime"));
        JsonObject hours = db.getAsJsonObject("seatHours");
        if (u == null) return none("User not found.", null);
        if (day == null || day.isBefore(today)) return none("Please select today or a later date.", null);
        if (from.length() != 4 || to.length() != 4 || from.compareTo(to) >= 0) return none("From-time must be before to-time.", null);
        if (from.compareTo(s(hours, "From")) < 0 || to.compareTo(s(hours, "To")) > 0)
            return none("Seats can be booked between " + s(hours, "From") + " and " + s(hours, "To") + " hours.", null);
        List<JsonObject> taken = bookingsOn(day);
        if (taken.stream().anyMatch(b -> s(b, "UserID").equals(s(u, "UsersID")) && overlaps(b, from, to)))
            return none("You already have a seat booked at that time.", null);
        for (JsonObject seat : rows("seats")) {
            String seatNo = s(seat, "WorkstationSeatNo");
            if (taken.stream().noneMatch(b -> s(b, "WorkstationSeatNo").equals(seatNo) && overlaps(b, from, to))) {
                String ref = next("SB", "bookings", "Ref", 6);
                insert("bookings", obj("Ref", ref, "UserID", s(u, "UsersID"), "Date", day.toString(), "From", from, "To", to, "WorkstationSeatNo", seatNo));
                return ok(obj("RefNumber", ref, "WorkstationSeatNo", seatNo));
            }
        }
        return none("No seat is free on " + day + " from " + from + " to " + to + ".", null);
    }

    private Object seatHistory(Req r) {
        JsonObject u = user(r);
        List<JsonObject> rows = rows("bookings").stream().filter(b -> u != null && s(b, "UserID").equals(s(u, "UsersID")))
                .sorted(Comparator.comparing((JsonObject b) -> s(b, "Date")).thenComparing(b -> s(b, "From")).reversed())
                .map(b -> obj("RefNumber", s(b, "Ref"), "BookDate", s(b, "Date"), "FromTime", s(b, "From"), "ToTime", s(b, "To"), "WorkstationSeatNo", s(b, "WorkstationSeatNo")))
                .collect(Collectors.toList());
        return rows.isEmpty() ? none("No bookings", new JsonArray()) : ok(GSON.toJsonTree(rows));
    }

    // ------------------------------------------------------------------ cheques, dues, commitments

    private Object chequePending(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        List<JsonObject> rows = c == null ? new ArrayList<>() : openInvoices(s(c, "CUSTOMERCODE")).stream()
                .map(i -> obj("InvoiceNumber", s(i, "InvoiceNumber"), "InvoiceValue", d(i, "Value"), "InvoiceDate", s(i, "InvoiceDate"),
                        "DueDate", s(i, "DueDate"), "OverDueDays", i.get("OverdueDays").getAsLong(), "PendingDays", i.get("AgeDays").getAsLong(),
                        "BusinessDESC", s(i, "Business"), "BalanceDueAmount", d(i, "Balance")))
                .collect(Collectors.toList());
        return sos(list(r, rows, "No pending invoices", "TotalPage", null, null), c);
    }

    private Object chequeReport(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        if (c == null || openInvoices(s(c, "CUSTOMERCODE")).isEmpty()) return none("No pending invoices", null);
        JsonObject e = ok(null);
        e.addProperty("ReportUrl", r.base + "Reports/ChequePending_" + s(c, "CUSTOMERCODE") + ".pdf");
        return e;
    }

    private Object reportPdf(Req r) {
        Matcher m = Pattern.compile("chequepending_(\\w+)\\.pdf").matcher(r.route);
        JsonObject c = m.find() ? customer(m.group(1)) : null;
        if (c == null) return null;
        List<String> text = new ArrayList<>();
        text.add("Customer: " + s(c, "CUSTOMERCODE") + " " + s(c, "CUSTOMERNAME"));
        text.add("As on " + today);
        double total = 0;
        for (JsonObject i : openInvoices(s(c, "CUSTOMERCODE"))) {
            text.add("Invoice " + s(i, "InvoiceNumber") + "  dated " + s(i, "InvoiceDate") + "  due " + s(i, "DueDate") + "  balance INR " + s(i, "Balance"));
            total += d(i, "Balance");
        }
        text.add("Total pending INR " + money(total));
        return pdf("Pending cheques report", text);
    }

    private static int weekOf(LocalDate due, LocalDate today) {
        long days = java.time.temporal.ChronoUnit.DAYS.between(today, due);
        return days < 7 ? 1 : days < 14 ? 2 : days < 21 ? 3 : days < 28 ? 4 : 5;
    }

    private Object paymentDues(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        String week = r.get("Week");
        int wk = week.matches("[1-5]") ? Integer.parseInt(week) : 0;
        List<JsonObject> open = c == null ? new ArrayList<>() : openInvoices(s(c, "CUSTOMERCODE"));
        double[] due = new double[6], coll = new double[6];
        double total = 0, overdue = 0, expected = 0;
        JsonArray detail = new JsonArray(), collections = new JsonArray();
        for (JsonObject i : open) {
            int w = weekOf(date(s(i, "DueDate")), today);
            due[w] += d(i, "Balance");
            total += d(i, "Value");
            if (i.get("OverdueDays").getAsLong() > 0) overdue += d(i, "Balance");
            if (wk == 0 || wk == w)
                detail.add(obj("CustomerCode", s(c, "CUSTOMERCODE"), "CustomerName", s(c, "CUSTOMERNAME"), "InvoiceNumber", s(i, "InvoiceNumber"),
                        "InvoiceDate", s(i, "InvoiceDate"), "InvoiceValue", d(i, "Value"), "DueAmount", d(i, "Balance"),
                        "ODDays", i.get("OverdueDays").getAsLong(), "DueDate", s(i, "DueDate"), "Week", String.valueOf(w)));
        }
        for (JsonObject m : rows("commitments")) {
            if (c == null || !s(m, "CustomerCode").equalsIgnoreCase(s(c, "CUSTOMERCODE"))) continue;
            LocalDate when = date(s(m, "Date"));
            if (when == null || when.isBefore(today)) continue;
            int w = weekOf(when, today);
            coll[w] += d(m, "Amount");
            expected += d(m, "Amount");
            if (wk == 0 || wk == w)
                collections.add(obj("CustomerCode", s(c, "CUSTOMERCODE"), "CustomerName", s(c, "CUSTOMERNAME"), "Week", String.valueOf(w),
                        "ExpDateOfCollection", s(m, "Date"), "ExpAmount", s(m, "Amount"), "UpdatedOn", ymd(s(m, "UpdatedOn")),
                        "UpdatedAt", s(m, "UpdatedAt"), "UpdatedBy", s(m, "UpdatedBy"), "Remarks", s(m, "Remarks"), "RefNo", s(m, "RefNo")));
        }
        double outstanding = due[1] + due[2] + due[3] + due[4] + due[5];
        JsonArray header = new JsonArray(), collHeader = new JsonArray();
        if (!open.isEmpty()) {
            header.add(obj("CustomerCode", s(c, "CUSTOMERCODE"), "CustomerName", s(c, "CUSTOMERNAME"), "TotalInvoiceValue", total,
                    "TotalOverDue", overdue, "Week1", due[1], "Week2", due[2], "Week3", due[3], "Week4", due[4], "WeekGreater4", due[5]));
            collHeader.add(obj("CustomerCode", s(c, "CUSTOMERCODE"), "CustomerName", s(c, "CUSTOMERNAME"), "TotalInvoiceValue", total,
                    "OutstandingBalance", outstanding, "TotalOverDue", overdue, "NotYetDue", outstanding - overdue,
                    "ExpectedCollection", expected, "BalanceOutstanding", outstanding - expected, "WEEK", week,
                    "Week1", due[1], "Week1Collection", coll[1], "Week1balance", due[1] - coll[1],
                    "Week2", due[2], "Week2Collection", coll[2], "Week2balance", due[2] - coll[2],
                    "Week3", due[3], "Week3Collection", coll[3], "Week3balance", due[3] - coll[3],
                    "Week4", due[4], "Week4Collection", coll[4], "Week4balance", due[4] - coll[4],
                    "WeekGreater4", due[5], "WeekGreater1monthCollection", coll[5], "WeekGreater1monthBalance", due[5] - coll[5]));
        }
        JsonObject data = obj("Header", header, "Detail", detail, "CollectionHeadders", collHeader, "CollectionDetails", collections);
        return sos(open.isEmpty() ? none("No payment dues", data) : ok(data), c);
    }

    private Object invoiceCommit(Req r) {
        JsonObject c = customer(r.get("UserID", "CustomerCode"));
        LocalDate when = date(r.get("Date"));
        double amount;
        try {
            amount = Double.parseDouble(r.get("Amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (c == null) return none("Customer not found", obj("RefNo", ""));
        if ("Y".equalsIgnoreCase(s(c, "SOSStatus"))) return sos(none(s(c, "SOSDescription"), obj("RefNo", "")), c);
        if (when == null || when.isBefore(today)) return none("Expected collection date must be today or later", obj("RefNo", ""));
        if (amount <= 0) return none("Amount must be more than zero", obj("RefNo", ""));
        JsonObject by = user(r.get("TransactionReceived", "ReceivedBy"));
        String ref = next("IC", "commitments", "RefNo", 6);
        insert("commitments", obj("RefNo", ref, "CustomerCode", s(c, "CUSTOMERCODE"), "Date", when.toString(), "Amount", r.get("Amount"),
                "Remarks", r.get("Remarks"), "UpdatedBy", by != null ? s(by, "Employee_Name") : r.get("TransactionReceived"),
                "UpdatedOn", today.toString(), "UpdatedAt", now(), "Type", r.get("Transaction_ID")));
        return ok(obj("RefNo", ref));
    }

    // ------------------------------------------------------------------ orders and holds

    private JsonObject order(String no) {
        return find("orders", "OrderNumber", no);
    }

    private Object orders(Req r) {
        if (r.p.containsKey("FromDate") || r.p.containsKey("PageNo")) {
            String cust = r.get("User_ID", "CustomerCode");
            LocalDate from = date(r.get("FromDate")), to = date(r.get("ToDate"));
            List<JsonObject> rows = rows("orders").stream()
                    .filter(o -> s(o, "CustomerCode").equalsIgnoreCase(cust) && within(s(o, "OrderDate"), from, to))
                    .sorted(Comparator.comparing((JsonObject o) -> s(o, "OrderDate")).thenComparing(o -> s(o, "OrderNumber")).reversed())
                    .map(o -> obj("OrderNumber", s(o, "OrderNumber"), "OrderDate", s(o, "OrderDate"), "CustomerName", s(customer(cust), "CUSTOMERNAME"),
                            "InvoiceNumber", s(o, "InvoiceNumber"), "InvoiceDate", s(o, "InvoiceDate"), "OrderStatus", s(o, "OrderStatus"),
                            "OrderValue", orderValue(o)))
                    .collect(Collectors.toList());
            JsonArray page = page(r, rows, "TotalPage", null, null);
            JsonObject data = obj("OrderList", page, "ShippingList", new JsonArray());
            return page.size() > 0 ? ok(data) : none(rows.isEmpty() ? "No orders in this period" : "No more records", data);
        }
        JsonObject o = orderOrInvoice(r.get("Order_Number", "OrderNumber"));
        JsonArray a = new JsonArray();
        if (o == null) return none("Order not found", a);
        JsonObject c = customer(s(o, "CustomerCode"));
        JsonObject inv = invoices(s(c, "CUSTOMERCODE")).stream().filter(i -> s(i, "InvoiceNumber").equals(s(o, "InvoiceNumber"))).findFirst().orElse(null);
        JsonObject bill = address(c, s(o, "BillSeq")), del = address(c, s(o, "DelSeq"));
        for (JsonElement e : o.getAsJsonArray("Items")) {
            JsonObject l = e.getAsJsonObject(), it = find("items", "Item_Code", s(l, "Item_Code"));
            JsonObject row = obj("OrderNumber", s(o, "OrderNumber"), "SO_Date", s(o, "OrderDate"), "Status", s(o, "OrderStatus"),
                    "Invoice_Number", s(o, "InvoiceNumber"), "Invoice_Date", s(o, "InvoiceDate"), "User_ID", s(o, "CustomerCode"),
                    "Name", s(c, "CUSTOMERNAME"), "Item_Code", s(l, "Item_Code"), "item_Description", s(it, "Item_Description"),
                    "Item_VendorCode", s(it, "Vendor_partCode"), "Product_Name", s(it, "Item_Description"), "Quantity", s(l, "Quantity"),
                    "Unit_Price", d(l, "Unit_Price"), "Total_Linevalue", d(l, "Unit_Price") * d(l, "Quantity"),
                    "Payment_Days", s(c, "Payment_Days"), "payment_Method", s(c, "Payment_Method"));
            for (int k = 1; k <= 7; k++) {
                row.addProperty("BillingAddress" + k, addressLine(c, bill, k));
                row.addProperty("DeliveryAddress" + k, addressLine(c, del, k));
            }
            if (inv != null) // the invoice's dues, as the cheque-pending detail reads them
                for (Map.Entry<String, JsonElement> f : obj("InvoiceNumber", s(inv, "InvoiceNumber"), "InvoiceValue", d(inv, "Value"),
                        "InvoiceDate", s(inv, "InvoiceDate"), "DueDate", s(inv, "DueDate"), "OverDueDays", inv.get("OverdueDays").getAsLong(),
                        "PendingDays", inv.get("AgeDays").getAsLong(), "BusinessDESC", s(inv, "Business"), "BalanceDueAmount", d(inv, "Balance"),
                        "TotalPage", "1").entrySet()) row.add(f.getKey(), f.getValue());
            a.add(row);
        }
        return ok(a);
    }

    /** An order by its number, or by its invoice's number; an invoice with no order is read as a delivered one. */
    private JsonObject orderOrInvoice(String no) {
        JsonObject o = order(no);
        if (o == null && !no.isEmpty()) o = find("orders", "InvoiceNumber", no);
        if (o != null) return o;
        List<JsonObject> ls = rows("sales").stream().filter(l -> s(l, "InvoiceNo").equals(no)).collect(Collectors.toList());
        if (ls.isEmpty()) return null;
        JsonArray items = new JsonArray();
        for (JsonObject l : ls) items.add(obj("Item_Code", s(l, "MaterialNo"), "Quantity", s(l, "Quantity"), "Unit_Price", d(l, "Amount") / d(l, "Quantity")));
        return obj("OrderNumber", no, "OrderDate", s(ls.get(0), "InvoiceDate"), "CustomerCode", s(ls.get(0), "CustomerCode"), "BillSeq", "0000",
                "DelSeq", "0000", "OrderStatus", "Delivered", "InvoiceNumber", no, "InvoiceDate", s(ls.get(0), "InvoiceDate"), "Items", items);
    }

    private static JsonObject address(JsonObject c, String seq) {
        JsonObject first = null;
        for (JsonElement e : c.getAsJsonArray("Addresses")) {
            if (first == null) first = e.getAsJsonObject();
            if (s(e.getAsJsonObject(), "Delivery_Sequence").equals(seq)) return e.getAsJsonObject();
        }
        return first;
    }

    /** Line k (1-7) of a printed address: name, the five address lines, PIN. */
    private static String addressLine(JsonObject c, JsonObject a, int k) {
        return k == 1 ? s(c, "CUSTOMERNAME") : k == 7 ? s(a, "PIN_Code") : s(a, "Address" + (k - 1));
    }

    private Object orderStages(Req r) {
        JsonObject o = order(r.get("SalesOrderNumber"));
        JsonArray a = new JsonArray();
        if (o == null) return none("Order not found", a);
        for (JsonElement e : o.getAsJsonArray("Stages")) {
            JsonObject st = e.getAsJsonObject();
            a.add(obj("MANDT", "100", "SALES_ORDER_NO", s(o, "OrderNumber"), "ZAPP_HOLD", s(st, "ZAPP_HOLD"), "STATUS", s(st, "STATUS"),
                    "ZUSER_ID", s(st, "ZUSER_ID"), "DATE", ymd(s(st, "DATE")), "TIME", s(st, "TIME")));
        }
        return ok(a);
    }

    /** Pending holds of one kind (1 business, 2 branch, 3 OEM/LFR, 4 credit, 5 tax) in the user's branches. */
    private Object holds(Req r, int kind) {
        JsonObject u = user(r);
        Set<String> offs = offices(u, "");
        String no = r.get("OrderNumber");
        LocalDate from = date(r.get("FromDate")), to = date(r.get("ToDate"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject h : rows("holds")) {
            JsonObject o = order(s(h, "ORDERNUMBER"));
            JsonObject c = o == null ? null : customer(s(o, "CustomerCode"));
            if (c == null || !s(h, "HoldType").equals(String.valueOf(kind)) || !"P".equals(s(h, "Status"))
                    || !offs.contains(s(c, "SalesOffice"))) continue;
            if (!no.isEmpty() ? !s(o, "OrderNumber").contains(no) : !within(s(o, "OrderDate"), from, to)) continue;
            rows.add(holdRow(h, o, c));
        }
        rows.sort(Comparator.comparing((JsonObject h) -> s(h, "ORDERDATE")).reversed());
        return list(r, rows, "No " + HOLD_NAMES[kind] + " records", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    private JsonObject holdRow(JsonObject h, JsonObject o, JsonObject c) {
        JsonArray items = o.getAsJsonArray("Items");
        int line = Math.max(0, Math.min(items.size() - 1, (int) d(h, "LINENUMBER") / 10 - 1));
        JsonObject l = items.get(line).getAsJsonObject(), it = find("items", "Item_Code", s(l, "Item_Code"));
        List<JsonObject> open = openInvoices(s(c, "CUSTOMERCODE"));
        double exposure = open.stream().mapToDouble(i -> d(i, "Balance")).sum() + openOrders(s(c, "CUSTOMERCODE"));
        boolean overdue = open.stream().anyMatch(i -> i.get("OverdueDays").getAsLong() > 0);
        JsonObject row = obj("ORDERNUMBER", s(o, "OrderNumber"), "SALESOFFICE", s(c, "SalesOffice"), "CUSTOMERCODE", s(c, "CUSTOMERCODE"),
                "CUSTOMERNAME", s(c, "CUSTOMERNAME"), "CUSTOMERPROFILE", s(c, "PartnerProfile"), "ORDERDATE", ymd(s(o, "OrderDate")),
                "ORDERTYPE", s(o, "OrderType"), "CURRENCY", "INR", "PLANT", s(o, "Plant"), "BILLTOPARTY", s(c, "CUSTOMERCODE"),
                "SHIPTOPARTY", s(c, "CUSTOMERCODE") + "-" + s(o, "DelSeq"), "LINENUMBER", String.valueOf((line + 1) * 10),
                "MATERIALCODE", s(l, "Item_Code"), "MATERIALDESCRIPTION", s(it, "Item_Description"), "MATERIALGROUP", s(it, "Material_Group"),
                "ORDEREDQTY", s(l, "Quantity"), "PAYMENTTERMS_IN_ORDER", s(c, "Payment_Days"), "PAYMENTTERMS_IN_MATERIALGROUP",
                s(c.getAsJsonObject("MaterialGroupTerms"), s(it, "Material_Group")),
                "CREDITLIMIT", d(c, "CreditLimit"), "CREDITEXPOSURE", exposure, "EXCEEDLIMIT", Math.max(0, exposure - d(c, "CreditLimit")),
                "ORDERVALUE", h.has("LINENUMBER") ? d(l, "Quantity") * d(l, "Unit_Price") : orderValue(o),
                "HOLD_STATUS_DESCRIPTION", HOLD_NAMES[(int) d(h, "HoldType")], "HOLDSTATUSDESCRIPTION", HOLD_NAMES[(int) d(h, "HoldType")],
                "ORDERREASON", exposure > d(c, "CreditLimit") ? "Credit limit exceeded" : overdue ? "Overdue outstanding" : "Credit check");
        for (Map.Entry<String, JsonElement> e : h.entrySet())
            if (!s(h, e.getKey()).isEmpty() && !e.getKey().equals("Status") && !e.getKey().equals("HoldType")) row.add(e.getKey(), e.getValue());
        return row;
    }

    private Object orderRelease(Req r) {
        JsonObject u = user(r);
        JsonObject o = order(r.get("OrderNumber"));
        String type = r.get("HoldType");
        if (u == null || o == null) return none("Unable to update hold status.", obj("Status", "Order or user not found"));
        JsonObject hold = rows("holds").stream().filter(h -> s(h, "ORDERNUMBER").equals(s(o, "OrderNumber")) && "P".equals(s(h, "Status"))
                && (type.isEmpty() || s(h, "HoldType").equals(type))).findFirst().orElse(null);
        if (hold == null) return none("No pending hold on this order.", obj("Status", "No pending hold on order " + s(o, "OrderNumber")));
        boolean reject = r.get("Approval_STS").toUpperCase().startsWith("R");
        String kind = HOLD_NAMES[(int) d(hold, "HoldType")];
        hold.addProperty("Status", reject ? "R" : "A");
        hold.addProperty("ReleasedBy", s(u, "UsersID"));
        hold.addProperty("Reason", r.get("Reason"));
        o.getAsJsonArray("Stages").add(obj("ZAPP_HOLD", kind, "STATUS", reject ? "Rejected" : "Approved", "ZUSER_ID", s(u, "UsersID"),
                "DATE", today.toString(), "TIME", now()));
        JsonObject pending = rows("holds").stream().filter(h -> s(h, "ORDERNUMBER").equals(s(o, "OrderNumber")) && "P".equals(s(h, "Status")))
                .findFirst().orElse(null);
        o.addProperty("OrderStatus", reject ? "Order Rejected" : pending != null ? ORDER_STATUS_OF_HOLD[(int) d(pending, "HoldType")] : "Sales Order Generated");
        return ok(obj("Status", kind + " on order " + s(o, "OrderNumber") + (reject ? " rejected." : " approved and released.")));
    }

    // ------------------------------------------------------------------ customer 360

    private Object keyInfo(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        if (c == null) return none("Customer not found", new JsonArray());
        String code = s(c, "CUSTOMERCODE");
        List<JsonObject> open = openInvoices(code), all = invoices(code);
        double outstanding = open.stream().mapToDouble(i -> d(i, "Balance")).sum(), orders = openOrders(code);
        double overdue = open.stream().filter(i -> i.get("OverdueDays").getAsLong() > 0).mapToDouble(i -> d(i, "Balance")).sum();
        double[] b = new double[6];
        for (JsonObject i : open) {
            long od = i.get("OverdueDays").getAsLong();
            if (od > 0) b[od <= 7 ? 0 : od <= 15 ? 1 : od <= 30 ? 2 : od <= 60 ? 3 : od <= 120 ? 4 : 5] += d(i, "Balance");
        }
        LocalDate fy = fyStart(today);
        List<JsonObject> ls = lines().stream().filter(l -> s(l, "CustomerCode").equals(code)).collect(Collectors.toList());
        JsonObject lastSale = all.stream().max(Comparator.comparing(i -> s(i, "InvoiceDate"))).orElse(null);
        JsonObject lastPay = rows("payments").stream().filter(p -> all.stream().anyMatch(i -> s(i, "InvoiceNumber").equals(s(p, "InvoiceNo"))))
                .max(Comparator.comparing(p -> s(p, "Date"))).orElse(null);
        double limit = d(c, "CreditLimit");
        JsonObject k = c.getAsJsonObject("KeyInfo").deepCopy();
        double[] t = {limit, outstanding, orders};
        for (String[] g : new String[][]{{"DBC", "DBC_UTILISED", "DBC_OPEN_ORDERS", "DBC_AVAILABLE_CREDIT_LIMIT"},
                {"ADHOC_LIMIT", "ADHOC_UTILISED", "ADHOC_OPEN_ORDERS", "ADHOC_AVAILABLE_CREDIT_LIMIT"},
                {"CLOUD_CREDIT_LIMIT", "CLOUD_UTILISED", "CLOUD_OPEN_ORDERS", "CLOUD_AVAILABLE_CREDIT_LIMIT"},
                {"APPLE_CREDIT_LIMIT", "APPLE_UTILISED", "APPLE_OPEN_ORDERS", "APPLE_AVAILABLE_LIMIT"}}) {
            for (int i = 0; i < 3; i++) {
                t[i] += d(k, g[i]);
                k.add(g[i], money(d(k, g[i])));
            }
            k.add(g[3], money(d(k, g[0]) - d(k, g[1]) - d(k, g[2])));
        }
        for (String key : new String[]{"HIGHESH_OS", "INTEREST_OUTSTANDING"}) k.add(key, money(d(k, key)));
        JsonObject derived = obj("CUSTOMER_CODE", code, "CUSTOMER_NAME", s(c, "CUSTOMERNAME"), "STATUS", blocked(c) ? "Blocked" : "Active",
                "INSURANCE_LIMIT", d(c, "InsuranceLimit"), "SOFT_LIMIT", limit, "LIMIT_UTILISED", outstanding, "LIMIT_OPEN_ORDERS", orders,
                "LIMIT_AVAILABLE_CREDIT_LIMIT", limit - outstanding - orders,
                "TOTAL_CREDIT_LIMIT", t[0], "TOTAL_UTILISED_LIMIT", t[1], "TOTAL_OPEN_ORDERS", t[2],
                "TOTAL_AVAILABLE_LIMIT", t[0] - t[1] - t[2],
                "YRNET_SALES", net(ls, l -> within(s(l, "InvoiceDate"), fy, today)),
                "YRNET_CREDITS", ls.stream().filter(l -> within(s(l, "InvoiceDate"), fy, today)).mapToDouble(l -> d(l, "CreditAmt")).sum(),
                "LAST_PAYMENT_DATE", ymd(s(lastPay, "Date")), "LAST_PAYMENT_AMOUNT", lastPay == null ? 0.0 : d(lastPay, "Amount"),
                "LAST_SALES_DATE", ymd(s(lastSale, "InvoiceDate")), "LAST_SALES_AMOUNT", lastSale == null ? 0.0 : d(lastSale, "Value"),
                "D1_7_DAYS_OUTSTANDING", b[0], "D8_15_DAYS_OUTSTANDING", b[1], "D16_30_DAYS_OUTSTANDING", b[2],
                "D31_60_DAYS_OUTSTANDING", b[3], "D61_120_DAYS_OUTSTANDING", b[4], "GREATER_THAN_120_DAYS_OUTSTANDING", b[5],
                "NET_OUTSTANDING", outstanding - overdue, "TOTAL_OVERDUE", overdue, "GROUP_OVERDUE", overdue, "AR_ITEMS", String.valueOf(open.size()),
                "TOTAL_OUTSTANDING", outstanding, "GROUP_EXPOSURE", outstanding + orders,
                "SALE_FY", net(ls, l -> within(s(l, "InvoiceDate"), fy, today)),
                "SALE_FY1", net(ls, l -> within(s(l, "InvoiceDate"), fy.minusYears(1), fy.minusDays(1))),
                "SALE_FY2", net(ls, l -> within(s(l, "InvoiceDate"), fy.minusYears(2), fy.minusYears(1).minusDays(1))),
                "SALE_FY3", net(ls, l -> within(s(l, "InvoiceDate"), fy.minusYears(3), fy.minusYears(2).minusDays(1))),
                "BOD_TILL_DT", overdue, "NO_CHQ_BOUNCE", String.valueOf(chequesOf("bounceCheques", code).size()),
                "COVER_CHEQUE", chequesOf("coverCheques", code).isEmpty() ? "N" : "Y");
        for (Map.Entry<String, JsonElement> e : derived.entrySet()) k.add(e.getKey(), e.getValue());
        for (String key : new String[]{"ACH_EXP_DATE", "ZCRTDT", "HIGHEST_OS_DATE"}) k.addProperty(key, ymd(s(k, key))); // SAP dates, yyyyMMdd
        JsonArray a = new JsonArray();
        a.add(k);
        return ok(a);
    }

    private Object productSpread(Req r) {
        String code = r.get("CustomerCode");
        if (customer(code) == null) return none("Customer not found", new JsonArray());
        List<JsonObject> ls = lines().stream().filter(l -> s(l, "CustomerCode").equalsIgnoreCase(code)
                && within(s(l, "InvoiceDate"), today.minusMonths(12), today)).collect(Collectors.toList());
        List<JsonObject> rows = new ArrayList<>();
        // one row per product bought: its code and description, its average monthly sales
        group(ls, l -> s(l, "MaterialNo")).forEach((m, g) -> rows.add(obj("CUSTOMERCODE", code, "PROFITCENTER", m,
                "PROFITCENTERDETAIL", s(g.get(0), "MaterialDesc"), "MONTHLYSALES", net(g) / 12)));
        return list(r, rows, "No sales in the last 12 months", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    /** Net sales and reversals of the last six months, month 1 the current month, in lakhs. */
    private Object salesAnalysis(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        if (c == null) return none("Customer not found", new JsonArray());
        JsonObject row = obj("SALESOFFICE", s(c, "SalesOffice"), "PARTNERPROFILE", s(c, "PartnerProfile"), "CUSTOMERCODE", s(c, "CUSTOMERCODE"),
                "CUSTOMERNAME", s(c, "CUSTOMERNAME"), "CREDITLIMIT", d(c, "CreditLimit") / 100000, "INSURANCELIMIT", d(c, "InsuranceLimit") / 100000);
        List<JsonObject> ls = lines().stream().filter(l -> s(l, "CustomerCode").equals(s(c, "CUSTOMERCODE"))).collect(Collectors.toList());
        for (int m = 1; m <= 6; m++) {
            LocalDate start = today.withDayOfMonth(1).minusMonths(m - 1L), end = start.plusMonths(1).minusDays(1);
            List<JsonObject> month = ls.stream().filter(l -> within(s(l, "InvoiceDate"), start, end)).collect(Collectors.toList());
            row.add("SALESMONTH" + m, money(month.stream().mapToDouble(l -> d(l, "Net") + d(l, "CreditAmt")).sum() / 100000));
            row.add("REVERSALMONTH" + m, money(month.stream().mapToDouble(l -> d(l, "CreditAmt")).sum() / 100000));
        }
        JsonArray a = new JsonArray();
        a.add(row);
        return ok(a);
    }

    private Object ageing(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        if (c == null) return none("Customer not found", new JsonArray());
        double[] b = new double[6];
        for (JsonObject i : openInvoices(s(c, "CUSTOMERCODE"))) {
            long od = i.get("OverdueDays").getAsLong();
            b[od == 0 ? 0 : od <= 30 ? 1 : od <= 60 ? 2 : od <= 90 ? 3 : od <= 120 ? 4 : 5] += d(i, "Balance");
        }
        JsonArray a = new JsonArray();
        a.add(obj("CUSTOMERCODE", s(c, "CUSTOMERCODE"), "CUSTOMER_NAME", s(c, "CUSTOMERNAME"),
                "OUTSTANDING_BALANCE", b[0] + b[1] + b[2] + b[3] + b[4] + b[5], "NOTYET_DUEAMOUNT", b[0], "ZERO_30DAYS", b[1],
                "THIRTYONE_60DAYS", b[2], "SIXTYONE_90DAYS", b[3], "NINETYONE_120DAYS", b[4], "ABOVE121DAYS", b[5]));
        return ok(a);
    }

    private List<JsonObject> chequesOf(String table, String code) {
        JsonObject c = customer(code);
        return rows(table).stream().filter(x -> s(x, "CUSTOMERCODE").equalsIgnoreCase(code))
                .sorted(Comparator.comparing((JsonObject x) -> s(x, "CHEQUEDATE")).reversed())
                .map(x -> {
                    JsonObject o = x.deepCopy();
                    o.addProperty("CUSTOMERNAME", s(c, "CUSTOMERNAME"));
                    return o;
                }).collect(Collectors.toList());
    }

    private Object coverCheques(Req r) {
        return list(r, chequesOf("coverCheques", r.get("CustomerCode")), "No cover cheques", "TOTALPAGE", null, null);
    }

    private Object bounceCheques(Req r) {
        return list(r, chequesOf("bounceCheques", r.get("CustomerCode")), "No bounced cheques", "TOTALPAGE", null, null);
    }

    private static final String[] CONTACT_KEYS = {"Ship_to_party", "Email_ID1", "Email_ID2", "Email_ID3", "Email_ID4", "Email_ID5",
            "Primary_Phone1", "Primary_Phone2", "Primary_Phone3", "WhatsApp_Phone1", "WhatsApp_Phone2", "WhatsApp_Phone3", "Location"};

    private Object contacts(Req r) {
        String code = r.get("Sold_to_party");
        JsonArray a = new JsonArray();
        for (JsonObject c : rows("contacts")) if (s(c, "Sold_to_party").equalsIgnoreCase(code)) a.add(pick(c, CONTACT_KEYS));
        return a.size() > 0 ? ok(a) : none("No Data Available", a);
    }

    private Object contactUpdate(Req r) {
        String code = r.get("Sold_to_party"), type = r.get("RecordType").toUpperCase();
        String prefix = type.equals("EMAIL") ? "Email_ID" : type.equals("PHONE") ? "Primary_Phone" : type.equals("WHATSAPP") ? "WhatsApp_Phone" : null;
        JsonArray sent = r.body.has("Data") ? r.body.getAsJsonArray("Data") : new JsonArray();
        if (prefix == null || sent.size() == 0) return none("Record type and data are required", obj("Status", "E"));
        int updated = 0;
        for (JsonElement e : sent) {
            JsonObject in = e.getAsJsonObject();
            for (JsonObject c : rows("contacts")) {
                if (!s(c, "Sold_to_party").equalsIgnoreCase(code) || !s(c, "Ship_to_party").equals(s(in, "Ship_to_party"))) continue;
                for (String k : CONTACT_KEYS) {
                    if (!k.startsWith(prefix)) continue;
                    String v = s(in, k).trim();
                    if (!v.isEmpty() && (type.equals("EMAIL") ? !v.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") : !v.matches("\\d{10}")))
                        return none("Invalid value " + v, obj("Status", "E"));
                    c.addProperty(k, v);
                }
                updated++;
            }
        }
        return updated > 0 ? ok(obj("Status", "S")) : none("Ship-to party not found", obj("Status", "E"));
    }

    // ------------------------------------------------------------------ pre-order, items, stock

    private Object deliverySequence(Req r) {
        JsonObject c = customer(r.get("UserID", "CustomerCode"));
        JsonArray a = new JsonArray();
        if (c == null) return none("Customer not found", a);
        for (JsonElement e : c.getAsJsonArray("Addresses")) a.add(addressRow(c, e.getAsJsonObject(), "Customer_Code"));
        return ok(a);
    }

    private static JsonObject addressRow(JsonObject c, JsonObject ad, String codeKey) {
        JsonObject o = pick(ad, "Delivery_Sequence", "Address1", "Address2", "Address3", "Address4", "Address5", "PIN_Code", "Location_Code");
        o.addProperty(codeKey, s(c, "CUSTOMERCODE"));
        o.addProperty("Customer_Name", s(c, "CUSTOMERNAME"));
        o.addProperty("Payment_Days", s(c, "Payment_Days"));
        o.addProperty("Payment_Method", s(c, "Payment_Method"));
        return o;
    }

    private Object partnerAddress(Req r) {
        JsonObject c = customer(r.get("UserID", "CustomerCode"));
        if (c == null) return none("Customer not found", null);
        JsonObject bill = null;
        for (JsonElement e : c.getAsJsonArray("Addresses"))
            if (bill == null || e.getAsJsonObject().has("Billing")) bill = e.getAsJsonObject();
        return ok(addressRow(c, bill, "CustomerCode"));
    }

    private Object plants(Req r) {
        String state = r.get("State");
        boolean inter = "IGST".equalsIgnoreCase(r.get("BillingType"));
        List<JsonObject> rows = rows("plants").stream().filter(p -> state.isEmpty() || inter != s(p, "State").equalsIgnoreCase(state))
                .map(p -> pick(p, "PlantCode", "Plant", "State", "PlantDescription")).collect(Collectors.toList());
        return rows.isEmpty() ? none("No plants for " + state, new JsonArray()) : ok(GSON.toJsonTree(rows));
    }

    private Object incoterms(Req r) {
        List<JsonObject> rows = rows("incoterms").stream().filter(i -> s(i, "OrderType").equalsIgnoreCase(r.get("OrderType")))
                .collect(Collectors.toList());
        return rows.isEmpty() ? none("No incoterms", new JsonArray()) : ok(GSON.toJsonTree(rows));
    }

    private Object cities(Req r) {
        String q = r.get("PRMT");
        List<JsonObject> rows = rows("regions").stream().filter(c -> !q.isEmpty() && s(c, "City").toLowerCase().startsWith(q.toLowerCase()))
                .collect(Collectors.toList());
        return rows.isEmpty() ? none("No city matches " + q, new JsonArray()) : ok(GSON.toJsonTree(rows));
    }

    /** Stock of an item: total available and the plant holding most. */
    private Object[] stockOf(String item) {
        int total = 0, best = -1;
        String plant = "";
        for (JsonObject st : rows("stock")) {
            if (!s(st, "MaterialCode").equals(item)) continue;
            int q = (int) d(st, "AvailableStock");
            total += q;
            if (q > best) {
                best = q;
                plant = s(st, "PlantCode");
            }
        }
        return new Object[]{total, plant};
    }

    private Object preOrderItems(Req r) {
        String group = r.get("ItemGroup");
        List<JsonObject> rows = rows("items").stream().filter(i -> group.isEmpty() || s(i, "Material_Group").equalsIgnoreCase(group))
                .map(i -> {
                    Object[] st = stockOf(s(i, "Item_Code"));
                    return obj("Item_Code", s(i, "Item_Code"), "Vendor_partCode", s(i, "Vendor_partCode"), "Item_Description", s(i, "Item_Description"),
                            "Unit_Price", s(i, "Unit_Price"), "Available_Quantity", String.valueOf(st[0]), "Plant", st[1]);
                }).collect(Collectors.toList());
        return list(r, rows, "No items in group " + group, "Total_Page", "Page_Number", "Record_Number");
    }

    private Object itemSearch(Req r) {
        String group = r.get("MaterialGroup"), term = r.get("SearchTerm");
        List<JsonObject> rows = rows("items").stream()
                .filter(i -> (group.isEmpty() || s(i, "Material_Group").equalsIgnoreCase(group))
                        && (has(s(i, "Item_Code"), term) || has(s(i, "Vendor_partCode"), term) || has(s(i, "Item_Description"), term)))
                .map(i -> {
                    Object[] st = stockOf(s(i, "Item_Code"));
                    return obj("ITEM_CODE", s(i, "Item_Code"), "VENDOR_PARTCODE", s(i, "Vendor_partCode"), "ITEM_DESCRIPTION", s(i, "Item_Description"),
                            "UNIT_PRICE", s(i, "Unit_Price"), "AVAILABLE_QUANTITY", String.valueOf(st[0]), "MATERIAL_GROUP", s(i, "Material_Group"),
                            "PLANT", st[1]);
                }).collect(Collectors.toList());
        return list(r, rows, "No items match " + term, "TOTAL_PAGE", "PAGE_NUMBER", "RECORD_NUMBER");
    }

    /** Places a pre-order: checks the customer, items and the plant's stock, takes the stock, adds the order. */
    private Object insertOrder(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        JsonArray items = r.body.has("Item") && r.body.get("Item").isJsonArray() ? r.body.getAsJsonArray("Item") : new JsonArray();
        if (c == null) return none("Customer not found", new JsonArray());
        if (items.size() == 0) return none("No items in the order", new JsonArray());
        String plant = r.get("Location");
        JsonArray lines = new JsonArray();
        List<Object[]> takes = new ArrayList<>();
        for (JsonElement e : items) {
            JsonObject in = e.getAsJsonObject(), it = find("items", "Item_Code", s(in, "ProductCode"));
            int qty = (int) d(in, "Quantity");
            if (it == null || qty <= 0) return none("Invalid item " + s(in, "ProductCode"), new JsonArray());
            JsonObject st = rows("stock").stream().filter(x -> s(x, "MaterialCode").equals(s(it, "Item_Code"))
                    && (plant.isEmpty() || s(x, "PlantCode").equalsIgnoreCase(plant))).max(Comparator.comparing(x -> d(x, "AvailableStock"))).orElse(null);
            if (st == null || d(st, "AvailableStock") < qty)
                return none("Insufficient stock of " + s(it, "Item_Code") + (plant.isEmpty() ? "" : " at " + plant), new JsonArray());
            takes.add(new Object[]{st, qty});
            double price = d(in, "Price") > 0 ? d(in, "Price") : d(it, "Unit_Price");
            lines.add(obj("Item_Code", s(it, "Item_Code"), "Quantity", qty, "Unit_Price", price));
        }
        for (Object[] t : takes) ((JsonObject) t[0]).addProperty("AvailableStock", (int) d((JsonObject) t[0], "AvailableStock") - (Integer) t[1]);
        String no = next("5", "orders", "OrderNumber", 9);
        JsonArray stages = new JsonArray();
        stages.add(obj("ZAPP_HOLD", "Sales Order", "STATUS", "Created", "ZUSER_ID", "", "DATE", today.toString(), "TIME", now()));
        insert("orders", obj("OrderNumber", no, "OrderDate", today.toString(), "CustomerCode", s(c, "CUSTOMERCODE"), "BillSeq", r.get("BillSeq"),
                "DelSeq", r.get("DelSeq"), "OrderType", r.get("OrderType"), "Plant", plant, "OrderStatus", "Sales Order Generated",
                "InvoiceNumber", "", "InvoiceDate", "", "CustomerOrderref", r.get("CustomerOrderref"), "Incoterms", r.get("DespatchMethod"),
                "Items", lines, "Stages", stages));
        JsonArray a = new JsonArray();
        a.add(obj("OrderNumber", no));
        return ok(a);
    }

    private Object stock(Req r) {
        String term = r.get("MaterialCode");
        Map<String, JsonObject> items = index("items", "Item_Code"), plants = index("plants", "PlantCode");
        List<JsonObject> rows = rows("stock").stream().filter(st -> {
            JsonObject it = items.get(s(st, "MaterialCode"));
            return !term.isEmpty() && (has(s(st, "MaterialCode"), term) || has(s(it, "Vendor_partCode"), term) || has(s(it, "Item_Description"), term));
        }).map(st -> {
            return obj("MATERIALCODE", s(st, "MaterialCode"), "PLANTCODE", s(st, "PlantCode"), "STORAGELOCATION", s(st, "StorageLocation"),
                    "AVAILABLESTOCK", s(st, "AvailableStock"), "MATERIALGROUP", s(items.get(s(st, "MaterialCode")), "Material_Group"),
                    "PLANTDESCRIPTION", s(plants.get(s(st, "PlantCode")), "PlantDescription"));
        }).collect(Collectors.toList());
        return list(r, rows, "No stock for " + term, "TOTALPAGE", null, null);
    }

    // ------------------------------------------------------------------ customer lists and status

    private Object pinCodeSearch(Req r) {
        JsonObject u = user(r);
        String pin = r.get("PinCode");
        List<JsonObject> rows = customersOf(u, "").stream().filter(c -> !pin.isEmpty() && s(c, "PINCODE").startsWith(pin))
                .map(c -> obj("CUSTOMERNAME", s(c, "CUSTOMERNAME"), "CUSTOMERCODE", s(c, "CUSTOMERCODE"), "BRANCHCODE", s(c, "SalesOffice"),
                        "BRANCHNAME", name("branches", "BranchCode", s(c, "SalesOffice"), "BranchName"), "ADDRESS1", s(c, "ADDRESS1"),
                        "ADDRESS2", s(c, "ADDRESS2"), "ADDRESS3", s(c, "CITY"), "ADDRESS4", s(c, "STATE"), "PINCODE", s(c, "PINCODE")))
                .collect(Collectors.toList());
        return list(r, rows, "No partners at PIN " + pin, "TOTALPAGE", null, null);
    }

    private Object creditSummary(Req r) {
        JsonObject u = user(r);
        String partner = r.get("PartnerId");
        List<JsonObject> rows = customersOf(u, "").stream()
                .filter(c -> partner.isEmpty() || has(s(c, "CUSTOMERCODE"), partner) || has(s(c, "CUSTOMERNAME"), partner))
                .map(c -> {
                    List<JsonObject> open = openInvoices(s(c, "CUSTOMERCODE"));
                    double os = open.stream().mapToDouble(i -> d(i, "Balance")).sum(), orders = openOrders(s(c, "CUSTOMERCODE"));
                    return obj("CUSTOMERCODE", s(c, "CUSTOMERCODE"), "CUSTOMERNAME", s(c, "CUSTOMERNAME"), "CREDITLIMIT", d(c, "CreditLimit"),
                            "INSURANCELIMIT", d(c, "InsuranceLimit"), "OPENORDERS", orders, "OUTSTANDINGAMOUNT", os,
                            "OVERDUEAMOUNT", open.stream().filter(i -> i.get("OverdueDays").getAsLong() > 0).mapToDouble(i -> d(i, "Balance")).sum(),
                            "CREDITEXPOSUREACCOUNT", os + orders, "STATUS", blocked(c) ? "BLOCK" : "ACTIVE");
                }).collect(Collectors.toList());
        return list(r, rows, "No customers found", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    /** Customers of the user's branches with no invoice in the last 90 days. */
    private Object inactiveCustomers(Req r) {
        JsonObject u = user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : customersOf(u, "")) {
            JsonObject last = invoices(s(c, "CUSTOMERCODE")).stream().max(Comparator.comparing(i -> s(i, "InvoiceDate"))).orElse(null);
            if (last != null && within(s(last, "InvoiceDate"), today.minusDays(90), today)) continue;
            rows.add(obj("CUSTOMERCODE", s(c, "CUSTOMERCODE"), "CUSTOMERNAME", s(c, "CUSTOMERNAME"), "SALESOFFICE", s(c, "SalesOffice"),
                    "CITY", s(c, "CITY"), "LAST_SALES_DATE", s(last, "InvoiceDate"), "LAST_SALES_AMOUNT", last == null ? 0.0 : d(last, "Value")));
        }
        return list(r, rows, "No inactive customers", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    private Object customerStatus(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        if (c == null) return none("Customer not found", null);
        JsonArray blocks = new JsonArray();
        for (JsonElement b : c.getAsJsonArray("Blocks")) blocks.add(pick(b.getAsJsonObject(), "BlockID", "BlockDesc", "Status"));
        JsonObject data = obj("CustomerCode", s(c, "CUSTOMERCODE"), "CustomerName", s(c, "CUSTOMERNAME"), "SalesOffice", s(c, "SalesOffice"),
                "StatusList", blocks);
        return blocks.size() > 0 ? ok(data) : none("Customer has no blocks", data);
    }

    private Object unblock(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        JsonObject u = user(r.get("ReleasedUserID"));
        if (c == null || u == null) return none("Customer or user not found", obj("Status", "Customer or user not found"));
        for (JsonElement e : c.getAsJsonArray("Blocks")) {
            JsonObject b = e.getAsJsonObject();
            if (s(b, "BlockID").equals(r.get("BlockID")) && "Blocked".equalsIgnoreCase(s(b, "Status"))) {
                b.addProperty("Status", "OPEN");
                b.addProperty("ReleasedBy", s(u, "UsersID"));
                b.addProperty("ReleasedOn", today.toString());
                return ok(obj("Status", "Customer " + s(c, "CUSTOMERCODE") + " successfully unblocked (" + s(b, "BlockDesc") + ")."));
            }
        }
        return none("No active block " + r.get("BlockID"), obj("Status", "No active block " + r.get("BlockID") + " on " + s(c, "CUSTOMERCODE")));
    }

    // ------------------------------------------------------------------ helpdesk and survey

    private Object tickets(Req r) {
        JsonObject u = user(r);
        String type = r.get("Type");
        List<JsonObject> rows = rows("tickets").stream().filter(t -> u != null && s(t, "UserID").equals(s(u, "UsersID"))
                && (type.isEmpty() || s(t, "Type").equalsIgnoreCase(type)))
                .sorted(Comparator.comparing((JsonObject t) -> s(t, "TICKET_RISEDATE")).thenComparing(t -> s(t, "TICKETNO")).reversed())
                .map(JsonObject::deepCopy).collect(Collectors.toList());
        return list(r, rows, "No tickets", "TOTALPAGE", "PAGE", "ROWNUM");
    }

    private Object ticketSubmit(Req r) {
        JsonObject u = user(r);
        String text = r.get("Description", "DESCRIPTION", "Issue");
        if (u == null) return none("User not found", null);
        if (text.isEmpty()) return none("Please describe the issue", null);
        String no = next("TK", "tickets", "TICKETNO", 6);
        insert("tickets", obj("TICKETNO", no, "UserID", s(u, "UsersID"), "Type", r.get("Source", "Type").isEmpty() ? "WHATSUP" : r.get("Source", "Type"),
                "Category", r.get("Category"), "DESCRIPTION", text, "STATUS", "Open", "TICKET_RISEDATE", today.toString(),
                "PHONE_NUMBER", r.get("MobileNo", "Mobile", "PHONE_NUMBER"), "DeviceID", r.get("DeviceID", "Model"),
                "OSVersion", r.get("OSVersion", "OS"), "AppVersion", r.get("AppVersion"), "HELPDESK_COMMENTS", "", "FEEDBACK_COMMENTS", "", "FEEDBACK_STAR", ""));
        return ok(obj("Ticket_Number", no));
    }

    private Object ticketFeedback(Req r) {
        JsonObject t = find("tickets", "TICKETNO", r.get("Ticket_Number", "TicketNumber", "TICKETNO"));
        int stars = r.num(0, "Rating", "FEEDBACK_STAR");
        if (t == null) return none("Ticket not found", null);
        if (!"Completed".equalsIgnoreCase(s(t, "STATUS"))) return none("Feedback can be given once the ticket is completed", null);
        if (stars < 1 || stars > 5) return none("Rating must be 1 to 5", null);
        t.addProperty("STATUS", "Closed");
        t.addProperty("FEEDBACK_STAR", String.valueOf(stars));
        t.addProperty("FEEDBACK_COMMENTS", r.get("Feedback", "FEEDBACK_COMMENTS"));
        return ok(obj("Status", "Feedback saved for " + s(t, "TICKETNO")));
    }

    private Object questions(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        if (c == null) return none("Customer not found", new JsonArray());
        JsonObject ans = find("answers", "CustomerCode", s(c, "CUSTOMERCODE"));
        Map<String, String> given = new HashMap<>();
        if (ans != null) for (JsonElement e : ans.getAsJsonArray("Details"))
            given.put(s(e.getAsJsonObject(), "QuestionNumber"), s(e.getAsJsonObject(), "AnswerNumber"));
        JsonArray qs = new JsonArray();
        for (JsonObject q : rows("questions")) {
            JsonObject o = q.deepCopy();
            String seq = given.get(s(q, "QuestionId"));
            o.addProperty("UpdatedAnswer", seq == null ? "" : s(q, "QuestionId") + "." + seq);
            qs.add(o);
        }
        JsonObject e = ok(qs);
        e.addProperty("CustomerCategory", ans != null ? s(ans, "CustomerCategory") : s(c, "SurveyCategory"));
        return e;
    }

    private Object answers(Req r) {
        JsonObject c = customer(r.get("CustomerCode"));
        JsonArray details = r.body.has("Details") ? r.body.getAsJsonArray("Details") : new JsonArray();
        if (c == null) return none("Customer not found", new JsonPrimitive("FAILED"));
        if (!"Y".equalsIgnoreCase(s(c, "ALLOWED"))) return none("Survey not allowed for this customer", new JsonPrimitive("FAILED"));
        if (details.size() == 0) return none("No answers", new JsonPrimitive("FAILED"));
        // an answer is "QuestionId.Letter" (A = first choice), "QuestionId.ChoiceSequence" or the sequence alone
        JsonArray stored = new JsonArray();
        for (JsonElement e : details) {
            JsonObject a = e.getAsJsonObject(), q = find("questions", "QuestionId", s(a, "QuestionNumber"));
            String ans = s(a, "AnswerNumber"), part = ans.substring(ans.indexOf('.') + 1), seq = null;
            JsonArray choices = q == null ? new JsonArray() : q.getAsJsonArray("Choice");
            if (part.matches("[A-Za-z]") && Character.toUpperCase(part.charAt(0)) - 'A' < choices.size())
                seq = s(choices.get(Character.toUpperCase(part.charAt(0)) - 'A').getAsJsonObject(), "ChoiceSequence");
            for (JsonElement ch : choices) if (s(ch.getAsJsonObject(), "ChoiceSequence").equals(part)) seq = part;
            if (seq == null) return none("Invalid answer to question " + s(a, "QuestionNumber"), new JsonPrimitive("FAILED"));
            stored.add(obj("QuestionNumber", s(q, "QuestionId"), "AnswerNumber", seq));
        }
        JsonArray all = db.getAsJsonArray("answers");
        for (int i = all.size() - 1; i >= 0; i--)
            if (s(all.get(i).getAsJsonObject(), "CustomerCode").equals(s(c, "CUSTOMERCODE"))) all.remove(i);
        JsonObject u = user(r);
        insert("answers", obj("CustomerCode", s(c, "CUSTOMERCODE"), "UserID", u != null ? s(u, "UsersID") : r.get("UserID"),
                "CustomerCategory", r.get("CustomerCategory").isEmpty() ? s(c, "SurveyCategory") : r.get("CustomerCategory"),
                "Date", today.toString(), "Details", stored));
        return ok(new JsonPrimitive("SUCCESS"));
    }

    // ------------------------------------------------------------------ sales, projections, targets

    /** Net sales per branch and business over a period, as SaleDetailItem-style rows. */
    private List<JsonObject> byOfficeAndBusiness(Set<String> offs, LocalDate from, LocalDate to) {
        List<JsonObject> rows = new ArrayList<>();
        group(lines(offs, from, to), l -> s(l, "SalesOffice") + "|" + s(l, "Business")).forEach((k, g) -> rows.add(obj(
                "SALES_OFFICE", s(g.get(0), "SalesOffice"), "SALES_OFFICE_DESC", s(g.get(0), "SalesOfficeName"),
                "MATERIAL_GROUP", s(g.get(0), "Business"), "MATERIAL_GROUP_DESC", s(g.get(0), "BusinessName"), "SALES", net(g))));
        return rows;
    }

    private Object dailyMonthlySales(Req r) {
        // SalesDetailActivity sends its mode extra as it is: "DAILY" or "MONTHLY"
        String mode = r.get("Mode");
        LocalDate[] p = period(mode.equalsIgnoreCase("DAILY") ? "1" : mode.equalsIgnoreCase("MONTHLY") ? "2" : mode);
        return list(r, byOfficeAndBusiness(offices(user(r), r.get("SalesOffice")), p[0], p[1]), "No sales", "TOTALPAGE", "PAGE", null);
    }

    private Object quarterlySales(Req r) {
        Set<String> offs = offices(user(r), r.get("SalesOffice"));
        LocalDate fy = fyStart(today);
        String q = r.get("Quarter").toUpperCase();
        if (q.isEmpty()) {
            JsonArray a = new JsonArray();
            for (int k = 1; k <= 4; k++)
                a.add(obj("Quarter", "Q" + k, "FY", fyLabel(fy), "Sales", net(lines(offs, quarterStart(fy, k), quarterStart(fy, k + 1).minusDays(1)))));
            return ok(a);
        }
        if (!q.matches("Q[1-4]")) return none("Unknown quarter " + q, new JsonArray());
        int k = q.charAt(1) - '0';
        return list(r, byOfficeAndBusiness(offs, quarterStart(fy, k), quarterStart(fy, k + 1).minusDays(1)), "No sales in " + q, "TOTALPAGE", "PAGE", null);
    }

    private Object yearlySales(Req r) {
        Set<String> offs = offices(user(r), r.get("SalesOffice"));
        LocalDate fy = fyStart(today);
        List<JsonObject> cur = byOfficeAndBusiness(offs, fy, today), prev = byOfficeAndBusiness(offs, fy.minusYears(1), fy.minusDays(1));
        Map<String, JsonObject> rows = new TreeMap<>();
        for (JsonObject o : prev) rows.put(s(o, "SALES_OFFICE") + s(o, "MATERIAL_GROUP"), yearRow(o, 0, d(o, "SALES")));
        for (JsonObject o : cur) {
            JsonObject y = rows.get(s(o, "SALES_OFFICE") + s(o, "MATERIAL_GROUP"));
            rows.put(s(o, "SALES_OFFICE") + s(o, "MATERIAL_GROUP"), yearRow(o, d(o, "SALES"), y == null ? 0 : d(y, "PANNUAL_SALES")));
        }
        return list(r, new ArrayList<>(rows.values()), "No sales", "TOTALPAGE", "PAGE", null);
    }

    private static JsonObject yearRow(JsonObject o, double cur, double prev) {
        return obj("SALESOFFICE", s(o, "SALES_OFFICE"), "SALESOFFICEDESC", s(o, "SALES_OFFICE_DESC"), "MATERIALGROUP", s(o, "MATERIAL_GROUP"),
                "MATERIALGROUPDESC", s(o, "MATERIAL_GROUP_DESC"), "ANNUAL_SALES", cur, "PANNUAL_SALES", prev,
                "GROWTH", prev == 0 ? "0" : pct(cur - prev, prev));
    }

    private Object dailyProjection(Req r) {
        Set<String> offs = offices(user(r), r.get("SalesOffice"));
        LocalDate day = date(r.get("Proj_Date"));
        if (day == null) day = today;
        final LocalDate on = day;
        List<JsonObject> ls = lines(offs, on, on);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : rows("projections")) {
            if (!offs.contains(s(p, "SalesOffice")) || !on.equals(date(s(p, "Date")))) continue;
            double sales = net(ls, l -> s(l, "SalesOffice").equals(s(p, "SalesOffice")) && s(l, "Business").equals(s(p, "Business")));
            rows.add(obj("SALESOFFICE", s(p, "SalesOffice"), "SALESOFFICEDESC", name("branches", "BranchCode", s(p, "SalesOffice"), "BranchName"),
                    "MATERIALGROUP", s(p, "Business"), "MATERIALGROUPDESC", name("businesses", "Business_Code", s(p, "Business"), "Business_Description"),
                    "PROJECTION", d(p, "PROJECTION"), "SALES", sales, "ACHIEVEDPERC", pct(sales, d(p, "PROJECTION"))));
        }
        return list(r, rows, "No projection for " + on, "TOTALPAGE", "PAGE", null);
    }

    /** This month's weekly targets (weeks of days 1-7, 8-14, 15-21, 22-28, 29-) with the sales of each week. */
    private List<JsonObject> weeklyRows(Set<String> offs) {
        LocalDate first = today.withDayOfMonth(1);
        List<JsonObject> ls = lines(offs, first, today);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject w : rows("weeklyTargets")) {
            if (!offs.contains(s(w, "SalesOffice")) || !s(w, "Month").equals(first.format(DateTimeFormatter.ofPattern("yyyyMM")))) continue;
            List<JsonObject> mine = ls.stream().filter(l -> s(l, "SalesOffice").equals(s(w, "SalesOffice")) && s(l, "Business").equals(s(w, "Business")))
                    .collect(Collectors.toList());
            List<String> tar = strs(w, "Targets");
            double total = 0;
            JsonObject o = obj("SALESOFFICE", s(w, "SalesOffice"), "SALESOFFICEDESCRIPTION", name("branches", "BranchCode", s(w, "SalesOffice"), "BranchName"),
                    "MATERIALGROUP", s(w, "Business"), "MATERIALGROUPDESCRIPTION", name("businesses", "Business_Code", s(w, "Business"), "Business_Description"),
                    "MONTH", String.valueOf(first.getMonthValue()), "YEAR", String.valueOf(first.getYear()));
            for (int k = 1; k <= 5; k++) {
                LocalDate a = first.plusDays(7L * (k - 1)), b = k == 5 ? first.plusMonths(1).minusDays(1) : a.plusDays(6);
                double t = Double.parseDouble(tar.get(k - 1)), sl = net(mine, l -> within(s(l, "InvoiceDate"), a, b));
                total += t;
                o.add("WEEK" + k + "_TAR", money(t));
                o.add("WEEK" + k + "_SALES", money(sl));
                o.addProperty("WEEK" + k + "_ACHVPER", pct(sl, t));
            }
            o.add("TARGET_TOTAL", money(total));
            o.add("MONTHTOSALES", money(net(mine)));
            o.addProperty("ACHIEVEDPERC", pct(net(mine), total));
            rows.add(o);
        }
        return rows;
    }

    private Object weeklyProjection(Req r) {
        return list(r, weeklyRows(offices(user(r), r.get("SalesOffice"))), "No weekly projection this month", "TOTALPAGE", "PAGE", null);
    }

    /** Invoice lines of a period, by branch and business (User/SalesDetailsReport). */
    private Object salesLineReport(Req r) {
        LocalDate[] p = period(r.get("Mode"));
        String biz = r.get("BusinessCode");
        List<JsonObject> rows = lines(offices(user(r), r.get("Branch")), p[0], p[1]).stream()
                .filter(l -> biz.isEmpty() || s(l, "Business").equalsIgnoreCase(biz))
                .sorted(Comparator.comparing((JsonObject l) -> s(l, "InvoiceDate")).reversed())
                .map(l -> obj("SALES_OFFICE", s(l, "SalesOffice"), "SALES_OFFICE_DESC", s(l, "SalesOfficeName"), "CUSTOMER_CODE", s(l, "CustomerCode"),
                        "CUSTOMER_NAME", s(l, "CustomerName"), "INVOICE_NO", s(l, "InvoiceNo"), "INVOICE_DATE", ymd(s(l, "InvoiceDate")),
                        "MATERIAL_NO", s(l, "MaterialNo"), "MATERIAL_DESC", s(l, "MaterialDesc"), "INVOICE_LINE_NO", s(l, "InvoiceLnNo"),
                        "SALES", d(l, "Net"), "GROUP_CODE", s(l, "GroupCode"), "GROUP_NAME", s(l, "GroupName"), "BUSINESS_CODE", s(l, "Business"),
                        "BUSINESS_NAME", s(l, "BusinessName"), "MATERIAL_GROUP", s(l, "Business")))
                .collect(Collectors.toList());
        return list(r, rows, "No sales", "TOTALPAGE", null, null);
    }

    /**
     * User/SalesDetails: the period's lines narrowed by the Group/SBU/Branch/Business/Customer
     * already chosen, summed at each level (group, SBU, branch, business, customer, invoice); each
     * level paged on its own.
     */
    private Object salesLevels(Req r) {
        LocalDate[] p = period(r.get("Mode"));
        String[][] filters = {{"Group", "GroupCode"}, {"SBU", "SBUCode"}, {"Branch", "SalesOffice"}, {"Business", "Business"}, {"Customer", "CustomerCode"}};
        List<JsonObject> ls = lines(offices(user(r), ""), p[0], p[1]).stream().filter(l -> {
            for (String[] f : filters) if (!r.get(f[0]).isEmpty() && !s(l, f[1]).equalsIgnoreCase(r.get(f[0]))) return false;
            return true;
        }).collect(Collectors.toList());
        JsonObject main = new JsonObject();
        main.add("Group_Details", level(r, ls, "GroupCode", "GroupName", "GroupCode", "GroupName"));
        main.add("SBU_Details", level(r, ls, "SBUCode", "SBUName", "SBUCode", "SBUName"));
        main.add("Sales_Office_Details", level(r, ls, "SalesOffice", "SalesOfficeName", "SalesOfficeCode", "SalesOfficeName"));
        main.add("Business_Details", level(r, ls, "Business", "BusinessName", "BusinessCode", "BusinessName"));
        main.add("Customer_Details", level(r, ls, "CustomerCode", "CustomerName", "CustomerCode", "CustomerName"));
        List<JsonObject> inv = new ArrayList<>();
        group(ls, l -> s(l, "InvoiceNo")).forEach((k, g) -> inv.add(obj("InvoiceNumber", k, "InvoiceDate", s(g.get(0), "InvoiceDate"),
                "SalesValue", net(g), "CustomerCode", s(g.get(0), "CustomerCode"))));
        inv.sort(Comparator.comparing((JsonObject i) -> s(i, "InvoiceDate")).reversed());
        // SalesDetailsAdapter reads the invoice date as ddMMyyyy
        inv.forEach(i -> i.addProperty("InvoiceDate", date(s(i, "InvoiceDate")).format(DateTimeFormatter.ofPattern("ddMMyyyy"))));
        main.add("Invoice_Details", page(r, inv, "TotalPage", "Page", "RecordNo"));
        JsonArray a = new JsonArray();
        a.add(main);
        return ls.isEmpty() ? none("No sales", a) : ok(a);
    }

    private static JsonArray level(Req r, List<JsonObject> ls, String key, String nameKey, String outCode, String outName) {
        List<JsonObject> rows = new ArrayList<>();
        group(ls, l -> s(l, key)).forEach((k, g) -> rows.add(obj(outCode, k, outName, s(g.get(0), nameKey), "TotalSales", net(g),
                "TotalCredit", g.stream().mapToDouble(l -> d(l, "CreditAmt")).sum())));
        return page(r, rows, "TotalPage", "Page", "RecordNo");
    }

    private Object targets(Req r) {
        Set<String> offs = offices(user(r), r.get("SalesOffice"));
        LocalDate fy = fyStart(today);
        String fyl = r.get("FYear").isEmpty() ? fyLabel(fy) : r.get("FYear");
        LocalDate start = fyl.equals(fyLabel(fy.minusYears(1))) ? fy.minusYears(1) : fy;
        List<JsonObject> ts = rows("targets").stream().filter(t -> offs.contains(s(t, "SalesOffice")) && s(t, "FYear").equals(fyl))
                .collect(Collectors.toList());
        JsonArray overall = new JsonArray();
        for (int k = 1; k <= 4; k++) {
            final String q = "Q" + k;
            double target = ts.stream().filter(t -> s(t, "Quarter").equals(q)).mapToDouble(t -> d(t, "TARGET")).sum();
            double ach = net(lines(offs, quarterStart(start, k), quarterStart(start, k + 1).minusDays(1)));
            if (target > 0) overall.add(obj("Quarter", q, "FYear", fyl, "Target", target, "Acieved", ach, "AcievedPer", pct(ach, target)));
        }
        String q = r.get("Quarter").toUpperCase();
        List<JsonObject> specific = new ArrayList<>();
        if (q.matches("Q[1-4]")) {
            int k = q.charAt(1) - '0';
            List<JsonObject> ls = lines(offs, quarterStart(start, k), quarterStart(start, k + 1).minusDays(1));
            for (JsonObject t : ts) {
                if (!s(t, "Quarter").equals(q)) continue;
                double ach = net(ls, l -> s(l, "SalesOffice").equals(s(t, "SalesOffice")) && s(l, "Business").equals(s(t, "Business")));
                specific.add(obj("QUARTER", q, "FYEAR", fyl, "SALES_OFFICE", s(t, "SalesOffice"),
                        "SALES_OFFICE_DESC", name("branches", "BranchCode", s(t, "SalesOffice"), "BranchName"), "MATERIAL_GROUP", s(t, "Business"),
                        "MATERIAL_GROUP_DESC", name("businesses", "Business_Code", s(t, "Business"), "Business_Description"),
                        "TARGET", d(t, "TARGET"), "ACHIEVED", ach, "ACHIEVEDPER", pct(ach, d(t, "TARGET"))));
            }
        }
        JsonObject data = obj("OverallSummary", overall, "SpecificQuarter", page(r, specific, "TOTALPAGE", "PAGE", "ROWNUM"));
        boolean empty = q.isEmpty() ? overall.size() == 0 : specific.isEmpty();
        return empty ? none("No targets", data) : ok(data);
    }

    /** GET "" (the API root): the quarters of the current financial year. */

    // ------------------------------------------------------------------ downloads

    /** SAPInvoiceViewer/?InvoiceNo=: the invoice as a PDF (an order number gives its invoice). */
    private Object invoicePdf(Req r) {
        JsonObject o = orderOrInvoice(r.get("InvoiceNo"));
        String inv = s(o, "InvoiceNumber");
        List<JsonObject> ls = lines().stream().filter(l -> s(l, "InvoiceNo").equals(inv)).collect(Collectors.toList());
        if (inv.isEmpty() || ls.isEmpty()) return null;
        List<String> text = new ArrayList<>();
        text.add("Invoice " + inv + "  dated " + s(ls.get(0), "InvoiceDate") + (s(o, "OrderNumber").equals(inv) ? "" : "  order " + s(o, "OrderNumber")));
        text.add("Customer: " + s(ls.get(0), "CustomerCode") + " " + s(ls.get(0), "CustomerName"));
        for (JsonObject l : ls)
            text.add(s(l, "InvoiceLnNo") + "  " + s(l, "MaterialNo") + "  " + s(l, "MaterialDesc") + "  qty " + s(l, "Quantity") + "  INR " + money(d(l, "Amount")));
        text.add("Total INR " + money(ls.stream().mapToDouble(l -> d(l, "Amount")).sum()));
        return pdf("Tax invoice " + inv, text);
    }

    /** A one-page PDF (Helvetica) with a title and lines of text. */
    static byte[] pdf(String title, List<String> lines) {
        StringBuilder c = new StringBuilder("BT /F1 16 Tf 50 790 Td (").append(esc(title)).append(") Tj /F1 10 Tf 14 TL 0 -10 Td");
        for (String l : lines) c.append(" T* (").append(esc(l)).append(") Tj");
        c.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
                "<< /Length " + c.length() + " >>\nstream\n" + c + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] at = new int[objs.length];
        for (int i = 0; i < objs.length; i++) {
            at[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int o : at) pdf.append(String.format("%010d 00000 n \n", o));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static String esc(String s) {
        return s.replaceAll("[^\\x20-\\x7e]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
    }
}
