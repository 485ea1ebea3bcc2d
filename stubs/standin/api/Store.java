// Stands in for the shop's backend API, which can't be had here: the in-memory data of the API
// stand-in, seeded from seed.json, with the work its endpoints do (totals, tax, shipping,
// notifications, tokens, one-time codes, files).
package standin.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The stand-in's data: tables of JSON rows (settings, users, products, orders, orderdetails,
 * notificationreceivers, feedbacks, shortlinks, ...), issued tokens and one-time codes, uploaded
 * files, and a log of the requests. Tests read and change it through the public methods.
 */
public final class Store {
    public static final String MEDIA = "productmedia-963695";

    public final String tenant;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, String> lastOtp = new HashMap<>();
    private final List<String> cartPushes = new ArrayList<>();
    private final List<String> requests = new ArrayList<>();
    private final Map<String, Integer> forced = new LinkedHashMap<>();
    private final Map<String, String> forcedPages = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();
    private final Random random = new Random();

    Store() {
        JsonObject seed = JsonParser.parseReader(new InputStreamReader(
                Store.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        tenant = seed.get("tenant").getAsString();
        for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            for (JsonElement row : e.getValue().getAsJsonArray()) {
                JsonObject o = row.getAsJsonObject();
                if (Arrays.asList("settings", "colorcodes", "languages", "cities", "banners").contains(e.getKey())) {
                    o.addProperty("masterdetailId", tenant);
                }
                insert(e.getKey(), o);
            }
        }
        for (JsonObject p : table("products")) {
            for (JsonElement m : p.remove("media").getAsJsonArray()) {
                insert("productmedia", obj("productId", str(p, "id"), "productname", m.getAsString()));
            }
            p.add("deletedAt", JsonNull.INSTANCE);
        }
        for (JsonObject m : table("productmedia")) files.put(MEDIA + "/" + str(m, "productname"), png(str(m, "productname")));
        for (JsonObject b : table("banners")) files.put(MEDIA + "/" + str(b, "image"), png(str(b, "image")));
        for (JsonObject b : table("brochures")) files.put(MEDIA + "/" + str(b, "value"),
                "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[]/Count 0>>endobj\ntrailer<</Root 1 0 R>>\n%%EOF\n".getBytes(StandardCharsets.US_ASCII));
        for (JsonObject u : table("users")) {
            JsonElement a = u.remove("address");
            JsonElement address = a == null ? JsonNull.INSTANCE : normalizeAddress(a);
            u.add("shippingaddress", address);
            u.add("billingaddress", address.deepCopy());
            u.addProperty("registervia", "ALLOW");
            u.addProperty("masterdetailId", tenant);
            insert("usermetaauths", obj("userId", str(u, "id"), "pushnotification", 1));
        }
        for (JsonObject o : table("orders")) {
            JsonObject u = find("users", str(o, "userId"));
            JsonObject address = obj("gstin", str(u, "gstin"));
            address.add("shippingaddress", u.get("shippingaddress").deepCopy());
            address.add("billingaddress", u.get("billingaddress").deepCopy());
            o.add("address", address);
            for (JsonElement l : o.remove("lines").getAsJsonArray()) {
                addLine(o, find("products", str(l.getAsJsonObject(), "productId")), integer(l.getAsJsonObject(), "quantity", 1), null, null, false);
            }
            recompute(o, null);
            notify(str(o, "userId"), str(o, "id"), o.remove("notify").getAsString());
            for (String t : Arrays.asList("notifications", "notificationreceivers")) {
                table(t).get(table(t).size() - 1).addProperty("created", str(o, "created"));
            }
        }
    }

    // ---------------------------------------------------------------- surface for tests

    /** Copies of the rows of a table (users, products, orders, orderdetails, settings, ...). */
    public synchronized List<JsonObject> rows(String table) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) out.add(o.deepCopy());
        return out;
    }

    /** A copy of one row by id, or null. */
    public synchronized JsonObject row(String table, String id) {
        JsonObject o = find(table, id);
        return o == null ? null : o.deepCopy();
    }

    /** Sets fields of a row (e.g. a product's price or productstatus). */
    public synchronized void update(String table, String id, JsonObject changes) {
        for (Map.Entry<String, JsonElement> e : changes.entrySet()) find(table, id).add(e.getKey(), e.getValue().deepCopy());
    }

    /** Sets one of the shop's colours (e.g. "colorTitleText") that settings/getColorCode serves. */
    public synchronized void setColor(String name, String value) {
        table("colorcodes").get(0).getAsJsonObject("color_code").addProperty(name, value);
    }

    /** A copy of the settings row with this registerallow (e.g. "OPEN_STORE"), or null. */
    public synchronized JsonObject setting(String registerallow) {
        JsonObject s = settingRow(registerallow);
        return s == null ? null : s.deepCopy();
    }

    /** Turns a settings row on or off (OPEN_STORE, IS_INQUIRY, ALLOW, PINCODE_DELIVERY, ...). */
    public synchronized void setSetting(String registerallow, boolean status) {
        settingRow(registerallow).addProperty("status", status);
    }

    /** Replaces the text of a settings row. */
    public synchronized void setSettingText(String registerallow, JsonElement text) {
        settingRow(registerallow).add("text", text.deepCopy());
    }

    /** Sets one INSTANCE_CONFIGURATION flag, e.g. setConfigFlag("isMultiLanguageSupport", 1). */
    public synchronized void setConfigFlag(String key, int value) {
        settingRow("INSTANCE_CONFIGURATION").getAsJsonObject("text").addProperty(key, value);
    }

    /** The last one-time code issued for the user (either type), or null. */
    public synchronized String lastOtp(String userId) {
        return lastOtp.get(userId);
    }

    /** The userId of each users/cartpush call, in order. */
    public synchronized List<String> cartPushCalls() {
        return new ArrayList<>(cartPushes);
    }

    /** "METHOD /path?query" of every request served, in order. */
    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** Makes every request to this path (without the query; "/api/settings*" for a prefix) answer this status. */
    public synchronized void forceStatus(String path, int status) {
        forced.put(path, status);
        forcedPages.remove(path);
    }

    /** As forceStatus, answered with this page as text/html instead of the JSON error, as a proxy in front of the API does. */
    public synchronized void forceStatus(String path, int status, String page) {
        forced.put(path, status);
        forcedPages.put(path, page);
    }

    public synchronized void clearForcedStatus() {
        forced.clear();
        forcedPages.clear();
    }

    /** Issues an api token for the user, as users/login does. */
    public synchronized String login(String userId) {
        return issueToken(userId);
    }

    /** Ends every session of the user, as an expiry or a sign-in elsewhere does: its tokens are then answered 401. */
    public synchronized void revokeTokens(String userId) {
        tokens.values().removeIf(userId::equals);
    }

    /** The id of the user with this mobile number, or null. */
    public synchronized String userIdByCell(String cellnumber) {
        JsonObject u = findBy("users", "cellnumber", cellnumber);
        return u == null ? null : str(u, "id");
    }

    /** Moves an order to a status by name (PENDING, CONFIRMED, INPROGRESS, DELIVERED, CANCELLED, REJECTED) and notifies its user. */
    public synchronized void setOrderStatus(String orderId, String statusName) {
        changeStatus(find("orders", orderId), statusId(statusName));
    }

    /** Places an order of the user, this many of each product, to the user's saved addresses, cash on delivery, as checkout does; answers its id. */
    public synchronized String placeOrder(String userId, int quantity, String... productIds) {
        JsonObject o = newOrder(userId, 0), u = find("users", userId);
        o.addProperty("cityId", str(u, "cityId"));
        JsonObject address = obj("gstin", str(u, "gstin"));
        address.add("shippingaddress", u.get("shippingaddress").deepCopy());
        address.add("billingaddress", u.get("billingaddress").deepCopy());
        o.add("address", address);
        for (String p : productIds) addLine(o, find("products", p), quantity, null, null, false);
        place(o);
        recompute(o, null);
        o.add("paymentDetail", obj("pay_via", "COD", "order_id", str(o, "id"), "transaction_no", "", "other_transaction_details", ""));
        return str(o, "id");
    }

    /** Adds a product (fields as in seed.json, without media); answers its id. */
    public synchronized String addProduct(JsonObject product) {
        JsonObject p = product.deepCopy();
        p.add("deletedAt", JsonNull.INSTANCE);
        return str(insert("products", p), "id");
    }

    /** An uploaded or seeded file, or null. */
    public synchronized byte[] file(String container, String name) {
        return files.get(container + "/" + name);
    }

    // ---------------------------------------------------------------- rows

    List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    JsonObject find(String table, String id) {
        return id == null ? null : findBy(table, "id", id);
    }

    JsonObject findBy(String table, String field, String value) {
        for (JsonObject o : table(table)) if (value != null && value.equals(str(o, field))) return o;
        return null;
    }

    JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) row.addProperty("id", UUID.randomUUID().toString());
        if (!row.has("created")) row.addProperty("created", now());
        table(table).add(row);
        return row;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else if (v instanceof Boolean) o.addProperty((String) kv[i], (Boolean) v);
            else o.addProperty((String) kv[i], v == null ? null : v.toString());
        }
        return o;
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    static double num(JsonObject o, String k) {
        try {
            return Double.parseDouble(str(o, k));
        } catch (NullPointerException | NumberFormatException e) {
            return 0;
        }
    }

    static int integer(JsonObject o, String k, int dflt) {
        return str(o, k) == null ? dflt : (int) num(o, k);
    }

    static String now() {
        return format("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    }

    static String today() {
        return format("yyyy-MM-dd");
    }

    private static String format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    synchronized void log(String request) {
        requests.add(request);
    }

    Integer forcedStatus(String path) {
        return forcedFor(forced, path);
    }

    String forcedPage(String path) {
        return forcedFor(forcedPages, path);
    }

    private static <T> T forcedFor(Map<String, T> rules, String path) {
        for (Map.Entry<String, T> e : rules.entrySet()) {
            String p = e.getKey();
            if (p.equals(path) || (p.endsWith("*") && path.startsWith(p.substring(0, p.length() - 1)))) return e.getValue();
        }
        return null;
    }

    // ---------------------------------------------------------------- settings

    JsonObject settingRow(String registerallow) {
        return findBy("settings", "registerallow", registerallow);
    }

    boolean on(String registerallow) {
        JsonObject s = settingRow(registerallow);
        return s != null && s.get("status").getAsBoolean();
    }

    JsonElement text(String registerallow) {
        JsonObject s = settingRow(registerallow);
        return s == null || s.get("text") == null ? JsonNull.INSTANCE : s.get("text");
    }

    JsonObject merchant() {
        JsonElement t = text("Merchant_Information");
        return t.isJsonObject() ? t.getAsJsonObject() : new JsonObject();
    }

    boolean emailLogin() {
        JsonElement t = text("TENANT_CONFIG");
        return t.isJsonObject() && t.getAsJsonObject().has("isEmailBasedLogin") && t.getAsJsonObject().get("isEmailBasedLogin").getAsBoolean();
    }

    // ---------------------------------------------------------------- users, tokens, codes

    String issueToken(String userId) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder t = new StringBuilder();
        for (byte x : b) t.append(String.format("%02x", x & 0xff));
        tokens.put(t.toString(), userId);
        return t.toString();
    }

    String userOfToken(String token) {
        return tokens.get(token);
    }

    void revoke(String token) {
        tokens.remove(token);
    }

    String newOtp(String userId, String type) {
        String code = String.valueOf(1000 + random.nextInt(9000));
        otps.put(userId + "/" + type, code);
        lastOtp.put(userId, code);
        return code;
    }

    boolean checkOtp(String userId, String type, String code) {
        boolean ok = code != null && code.equals(otps.get(userId + "/" + type));
        if (ok) otps.remove(userId + "/" + type);
        return ok;
    }

    void recordCartPush(String userId) {
        cartPushes.add(userId);
    }

    /** The user as the API answers it: the stored row plus the city name. */
    JsonObject userView(JsonObject u) {
        JsonObject v = u.deepCopy();
        JsonObject city = find("cities", str(u, "cityId"));
        v.addProperty("cityname", city == null ? "" : str(city, "name"));
        return v;
    }

    /** An address object with countryname, statename and cityname filled in from its ids. */
    JsonElement normalizeAddress(JsonElement a) {
        if (a == null || a.isJsonNull()) return JsonNull.INSTANCE;
        JsonObject o = a.isJsonObject() ? a.getAsJsonObject().deepCopy() : JsonParser.parseString(a.getAsString()).getAsJsonObject();
        String[][] names = {{"countryId", "countryname", "states"}, {"stateId", "statename", "states"}, {"cityId", "cityname", "cities"}};
        for (String[] n : names) {
            JsonObject place = null;
            for (JsonObject p : table(n[2])) if (str(o, n[0]) != null && LoopBack.eq(p.get("id"), str(o, n[0]))) place = p;
            if (place != null && blank(str(o, n[1]))) o.addProperty(n[1], str(place, "name"));
        }
        return o;
    }

    // ---------------------------------------------------------------- catalogue

    boolean orderable(JsonObject p) {
        return p != null && integer(p, "productstatus", 0) == 1 && str(p, "deletedAt") == null;
    }

    JsonObject productView(JsonObject p, Collection<String> include) {
        JsonObject v = p.deepCopy();
        if (include.contains("productmedia")) {
            JsonArray media = new JsonArray();
            for (JsonObject m : table("productmedia")) if (str(p, "id").equals(str(m, "productId"))) media.add(m.deepCopy());
            v.add("productmedia", media);
        }
        if (include.contains("category")) v.add("category", copyOf("categories", str(p, "categoryId")));
        if (include.contains("productbrand")) v.add("productbrand", copyOf("productbrands", str(p, "productbrandId")));
        return v;
    }

    JsonElement copyOf(String table, String id) {
        JsonObject o = find(table, id);
        return o == null ? JsonNull.INSTANCE : o.deepCopy();
    }

    // ---------------------------------------------------------------- orders

    int statusId(String name) {
        JsonObject s = findBy("orderstatuses", "status", name);
        if (s == null) throw new ApiError(400, "Unknown order status " + name);
        return integer(s, "id", 0);
    }

    String statusName(int id) {
        for (JsonObject s : table("orderstatuses")) if (integer(s, "id", 0) == id) return str(s, "status");
        return "PENDING";
    }

    JsonObject cartOf(String userId, boolean create) {
        for (JsonObject o : table("orders")) {
            if (userId.equals(str(o, "userId")) && integer(o, "inshoppingcart", -1) == 1) return o;
        }
        return create ? newOrder(userId, 1) : null;
    }

    int cartCount(String userId) {
        JsonObject cart = cartOf(userId, false);
        return cart == null ? 0 : lines(cart).size();
    }

    JsonObject newOrder(String userId, int inShoppingCart) {
        JsonObject o = obj("userId", userId, "inshoppingcart", inShoppingCart, "orderstatus", statusId("PENDING"),
                "date", today(), "description", "", "orderno", null);
        if (inShoppingCart != 1) o.addProperty("orderno", nextOrderNo());
        return insert("orders", o);
    }

    int nextOrderNo() {
        int max = 1000;
        for (JsonObject o : table("orders")) max = Math.max(max, integer(o, "orderno", 0));
        return max + 1;
    }

    List<JsonObject> lines(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject l : table("orderdetails")) {
            if (str(order, "id").equals(str(l, "orderId")) && str(l, "deletedAt") == null) out.add(l);
        }
        return out;
    }

    /** Adds a line at the product's price (or its variation's price); in a cart the same product and variation add up. */
    void addLine(JsonObject order, JsonObject product, int quantity, JsonElement variation, String size, boolean merge) {
        if (merge) {
            for (JsonObject l : lines(order)) {
                if (str(product, "id").equals(str(l, "productId")) && String.valueOf(variation).equals(String.valueOf(l.get("variation")))
                        && String.valueOf(size).equals(String.valueOf(str(l, "size")))) {
                    l.addProperty("quantity", integer(l, "quantity", 0) + quantity);
                    return;
                }
            }
        }
        double amount = num(product, "price");
        if (variation != null && variation.isJsonObject() && num(variation.getAsJsonObject(), "price") > 0) {
            amount = num(variation.getAsJsonObject(), "price");
        }
        JsonObject l = obj("orderId", str(order, "id"), "productId", str(product, "id"), "quantity", quantity, "amount", amount, "size", size);
        l.add("variation", variation == null ? JsonNull.INSTANCE : variation.deepCopy());
        l.add("deletedAt", JsonNull.INSTANCE);
        insert("orderdetails", l);
    }

    /**
     * Totals from the order's lines: baseprice and totalquantity; shippingprice (a string, as the
     * app sends it) by the pincode table or the Shipping_Options rules, none without lines (a
     * product request); tax by the merchant's rates (CGST+SGST in India, IGST elsewhere) on placed
     * orders when the merchant has GST on (enablegst) and the Catalogue_Jewellary setting is on, the
     * app's own rule, else none; totalamount.
     */
    void recompute(JsonObject order, String pincode) {
        double base = 0;
        int quantity = 0;
        for (JsonObject l : lines(order)) {
            base += num(l, "amount") * integer(l, "quantity", 0);
            quantity += integer(l, "quantity", 0);
        }
        JsonObject address = order.has("address") && order.get("address").isJsonObject() ? order.getAsJsonObject("address") : new JsonObject();
        JsonObject shipping = address.has("shippingaddress") && address.get("shippingaddress").isJsonObject() ? address.getAsJsonObject("shippingaddress") : null;
        JsonObject billing = address.has("billingaddress") && address.get("billingaddress").isJsonObject() ? address.getAsJsonObject("billingaddress") : null;
        double ship = quantity == 0 ? 0 : shippingFor(base, pincode != null ? pincode : str(shipping, "zipcode"));
        order.addProperty("baseprice", base);
        order.addProperty("totalquantity", quantity);
        order.addProperty("shippingprice", String.valueOf(ship));
        order.addProperty("modified", now());
        if (integer(order, "inshoppingcart", 0) == 1) {
            order.addProperty("totalamount", base);
            return;
        }
        double discount = 0;
        if (order.has("discountDetails") && order.get("discountDetails").isJsonObject()) {
            JsonObject d = order.getAsJsonObject("discountDetails");
            discount = Math.floor(num(d, "percentage") / 100 * base);
            d.addProperty("price", discount);
        }
        JsonObject m = merchant();
        double tax = 0;
        order.remove("tax");
        if (on("Catalogue_Jewellary") && integer(m, "enablegst", 0) == 1) {
            String country = billing != null ? str(billing, "countryname") : str(find("users", str(order, "userId")), "countryname");
            JsonObject t = new JsonObject();
            if ("india".equalsIgnoreCase(country)) {
                t.addProperty("cgst", num(m, "CGST"));
                t.addProperty("sgst", num(m, "SGST"));
                t.addProperty("cgstPrice", round(base * num(m, "CGST") / 100));
                t.addProperty("sgstPrice", round(base * num(m, "SGST") / 100));
                tax = base * (num(m, "CGST") + num(m, "SGST")) / 100;
            } else {
                t.addProperty("igst", num(m, "IGST"));
                t.addProperty("igstPrice", round(base * num(m, "IGST") / 100));
                tax = base * num(m, "IGST") / 100;
            }
            order.add("tax", t);
        }
        order.addProperty("totalamount", round(base + tax + ship - discount));
    }

    static double round(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** Charge of the pincode table (when PINCODE_DELIVERY is on), else of the first Shipping_Options rule with id 3. */
    double shippingFor(double total, String pincode) {
        if (on("PINCODE_DELIVERY") && pincode != null && text("PINCODE_DELIVERY").isJsonArray()) {
            for (JsonElement e : text("PINCODE_DELIVERY").getAsJsonArray()) {
                if (pincode.equals(str(e.getAsJsonObject(), "pincode"))) return num(e.getAsJsonObject(), "charges");
            }
        }
        if (!on("Shipping_Options") || !text("Shipping_Options").isJsonArray()) return 0;
        for (JsonElement e : text("Shipping_Options").getAsJsonArray()) {
            JsonObject rule = e.getAsJsonObject();
            if (integer(rule, "id", 0) != 3 || integer(rule, "status", 0) != 1) continue;
            for (JsonElement x : rule.getAsJsonArray("options")) {
                JsonObject o = x.getAsJsonObject();
                boolean open = Boolean.parseBoolean(str(o, "maxCondition"));
                if (total >= num(o, "minValue") && (open || total <= num(o, "maxValue"))) return num(o, "charges");
            }
            return 0;
        }
        return 0;
    }

    /** Places an order or inquiry: number, status, stock and best-selling counts, notification. */
    void place(JsonObject order) {
        if (str(order, "orderno") == null) order.addProperty("orderno", nextOrderNo());
        order.addProperty("orderstatus", statusId("PENDING"));
        order.addProperty("date", today());
        order.addProperty("created", now());
        for (JsonObject l : lines(order)) {
            JsonObject p = find("products", str(l, "productId"));
            int q = integer(l, "quantity", 0);
            p.addProperty("sellcounter", integer(p, "sellcounter", 0) + q);
            p.addProperty("availablequantity", Math.max(0, integer(p, "availablequantity", 0) - q));
        }
        notify(str(order, "userId"), str(order, "id"), message(order));
    }

    void changeStatus(JsonObject order, int status) {
        order.addProperty("orderstatus", status);
        order.addProperty("modified", now());
        notify(str(order, "userId"), str(order, "id"), message(order));
    }

    private String message(JsonObject order) {
        String[] kinds = {"order", "order", "inquiry", "product request", "sample request"};
        int kind = integer(order, "inshoppingcart", 0);
        String what = kind >= 0 && kind < kinds.length ? kinds[kind] : "order";
        Map<String, String> verbs = new HashMap<>();
        verbs.put("PENDING", "has been placed");
        verbs.put("CONFIRMED", "has been confirmed");
        verbs.put("INPROGRESS", "is in progress");
        verbs.put("DELIVERED", "has been delivered");
        verbs.put("CANCELLED", "has been cancelled");
        verbs.put("REJECTED", "has been rejected");
        return "Your " + what + " #" + str(order, "orderno") + " " + verbs.get(statusName(integer(order, "orderstatus", 1))) + ".";
    }

    void notify(String userId, String orderId, String text) {
        JsonObject n = insert("notifications", obj("textmessage", text, "orderId", orderId));
        insert("notificationreceivers", obj("notificationId", str(n, "id"), "userId", userId, "orderId", orderId, "isread", 0));
    }

    int unread(String userId) {
        int n = 0;
        for (JsonObject r : table("notificationreceivers")) if (userId.equals(str(r, "userId")) && integer(r, "isread", 0) == 0) n++;
        return n;
    }

    /** The order as the API answers it: with its user, and its lines (each with its product) and category when asked. */
    JsonObject orderView(JsonObject o, Collection<String> include) {
        JsonObject v = o.deepCopy();
        if (include.contains("orderdetails")) {
            JsonArray details = new JsonArray();
            for (JsonObject l : lines(o)) {
                JsonObject d = l.deepCopy();
                JsonObject p = find("products", str(l, "productId"));
                d.add("product", p == null ? JsonNull.INSTANCE : productView(p, Arrays.asList("productmedia", "category")));
                details.add(d);
            }
            v.add("orderdetails", details);
        }
        if (include.contains("category")) v.add("category", copyOf("categories", str(o, "categoryId")));
        JsonObject u = find("users", str(o, "userId"));
        if (u != null) {
            JsonObject uv = userView(u);
            v.add("orderuser", obj("id", str(u, "id"), "username", str(uv, "username"), "cellnumber", str(uv, "cellnumber"),
                    "email", str(uv, "email"), "cityname", str(uv, "cityname"), "companyname", str(uv, "companyname")));
        }
        return v;
    }

    // ---------------------------------------------------------------- files

    /** Stores a file under a name not yet used in the container and answers that name. */
    String putFile(String container, String fileName, byte[] data) {
        String name = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[/\\\\]", "_");
        for (int i = 2; files.containsKey(container + "/" + name); i++) {
            name = i + "_" + (fileName == null ? "file" : fileName);
        }
        files.put(container + "/" + name, data);
        return name;
    }

    byte[] getFile(String container, String name) {
        return files.get(container + "/" + name);
    }

    /** A small one-colour PNG, so seeded pictures can be shown. */
    static byte[] png(String name) {
        int w = 96, h = 96, rgb = (name.hashCode() & 0x7f7f7f) + 0x404040;
        byte[] raw = new byte[h * (1 + w * 3)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        int n = d.deflate(buf);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", Arrays.copyOf(buf, n));
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        byte[] head = ByteBuffer.allocate(8).putInt(data.length).put(type.getBytes(StandardCharsets.US_ASCII)).array();
        out.write(head, 0, 8);
        out.write(data, 0, data.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }

}
