// Stands in for the shop's backend API, which can't be had here: the endpoints of the API
// stand-in, one small handler each, matched on method and path as the app writes them.
package standin.api;

import static standin.api.Store.blank;
import static standin.api.Store.integer;
import static standin.api.Store.num;
import static standin.api.Store.obj;
import static standin.api.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import standin.api.ApiStandIn.Req;
import standin.api.ApiStandIn.Resp;

final class Routes {
    private Routes() {
    }

    interface Handler {
        Object run(Store s, Req r);
    }

    private static final List<Object[]> ROUTES = new ArrayList<>();

    private static void on(String methods, String pattern, Handler h) {
        for (String m : methods.split(",")) ROUTES.add(new Object[]{m, pattern.split("/"), h});
    }

    static {
        on("POST", "/api/users", Routes::signUp);
        on("POST", "/api/users/login", Routes::login);
        on("POST", "/api/users/logout", Routes::logout);
        on("GET,POST", "/api/users/cartpush", Routes::cartPush);
        on("GET", "/api/users/{id}", Routes::getUser);
        on("PATCH,PUT", "/api/users/{id}", Routes::patchUser);
        on("GET", "/api/usermetaauths/sendOtp", Routes::sendOtp);
        on("POST", "/api/usermetaauths/verifyOtp", Routes::verifyOtp);
        on("GET", "/api/usermetaauths/findOne", Routes::findMeta);
        on("PATCH", "/api/usermetaauths/{id}", Routes::patchMeta);
        on("GET", "/api/settings", Routes::settings);
        on("GET", "/api/settings/getColorCode", (s, r) -> array(LoopBack.apply(s.table("colorcodes"), r.filter)));
        on("GET", "/api/settings/getOfferBanner", Routes::banners);
        on("GET", "/api/settings/getBrochureDetails", Routes::brochures);
        on("POST", "/api/settings/razorpayment", Routes::razorpayOrder);
        on("POST", "/api/razorpayment", Routes::razorpayOrder);
        on("POST", "/api/settings/sadadpayment", Routes::sadadToken);
        on("GET", "/api/languages/getLanguage", Routes::language);
        on("GET", "/api/commoncounters", Routes::counters);
        on("GET", "/api/categories", (s, r) -> array(LoopBack.apply(s.table("categories"), r.filter)));
        on("POST", "/api/categories/getcategory", Routes::parentCategory);
        on("GET", "/api/products", Routes::products);
        on("GET", "/api/products/getSingleProduct", Routes::singleProduct);
        on("POST", "/api/products/shortnewURL", Routes::shorten);
        on("GET", "/api/orderstatuses", (s, r) -> array(LoopBack.apply(s.table("orderstatuses"), r.filter)));
        on("POST", "/api/orders/addtocart", Routes::addToCart);
        on("POST", "/api/orders/productInquiry", Routes::addToCart);
        on("PATCH,POST", "/api/orders/placeOrder", Routes::placeOrder);
        on("POST,PATCH", "/api/orders/cancelOrder", Routes::cancelOrder);
        on("POST", "/api/orders/repeatOrder", Routes::repeatOrder);
        on("POST", "/api/orders/requestProduct", Routes::requestProduct);
        on("GET", "/api/orders/salesmanOrderListingWithFilter", Routes::salesmanOrders);
        on("GET", "/api/orders", Routes::orders);
        on("PATCH,PUT,POST", "/api/orders", Routes::upsertOrder);
        on("GET", "/api/orders/{id}", Routes::getOrder);
        on("PATCH", "/api/orders/{id}", Routes::patchOrder);
        on("GET", "/api/notificationreceivers", Routes::notifications);
        on("POST", "/api/feedbacks", Routes::feedback);
        on("POST", "/api/containers/{container}/upload", Routes::upload);
        on("GET", "/api/containers/{container}/download/{name}", Routes::download);
        on("GET", "/api/states", Routes::states);
        on("GET", "/api/cities", Routes::cities);
        on("GET", "/aboutuswebview/{id}", Routes::aboutUs);
        on("GET", "/privacypolicywebview/{id}", Routes::privacyPolicy);
        on("GET", "/s/{code}", Routes::shortLink);
        on("GET", "/p/{id}", Routes::productPage);
        on("GET", "/store/p/{id}", Routes::productPage);
        on("GET", "/store/o/{id}", Routes::orderPage);
    }

    static Object dispatch(Store s, Req r) {
        // r.path was percent-decoded before this split, so an encoded slash (%2F) inside an id or
        // file name becomes a separator, and the route no longer matches on segment count.
        // Express, under LoopBack, matches the raw path and decodes each parameter only
        // afterwards.
        String[] path = r.path.split("/");
        for (Object[] route : ROUTES) {
            String[] p = (String[]) route[1];
            if (!route[0].equals(r.method) || p.length != path.length) continue;
            Map<String, String> params = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < p.length && match; i++) {
                if (p[i].startsWith("{")) params.put(p[i].substring(1, p[i].length() - 1), path[i]);
                else match = p[i].equals(path[i]);
            }
            if (match) {
                r.params.putAll(params);
                return ((Handler) route[2]).run(s, r);
            }
        }
        throw new ApiError(404, "There is no method to handle " + r.method + " " + r.path);
    }

    private static JsonArray array(Collection<JsonObject> rows) {
        JsonArray a = new JsonArray();
        for (JsonObject o : rows) a.add(o.deepCopy());
        return a;
    }

    private static JsonObject need(JsonObject row, String what) {
        if (row == null) throw new ApiError(404, what + " not found");
        return row;
    }

    private static String required(JsonObject body, String key) {
        if (blank(str(body, key))) throw new ApiError(400, key + " is required");
        return str(body, key);
    }

    private static Map<String, Object> where(Req r) {
        return LoopBack.map(r.filter.get("where"));
    }

    // ---------------------------------------------------------------- users

    private static final List<String> USER_FIELDS = Arrays.asList("username", "cellnumber", "email", "companyname", "gstin",
            "cityId", "devicetoken", "roleId", "groupId", "profilepic", "countryname");

    /** The profile fields of the body; an empty cityId is left out (the app reads it as a UUID). */
    private static void copyUserFields(JsonObject from, JsonObject user) {
        for (String k : USER_FIELDS) {
            if (from.has(k) && !(k.equals("cityId") && blank(str(from, k)))) user.add(k, from.get(k).deepCopy());
        }
    }

    private static Object signUp(Store s, Req r) {
        return createUser(s, null, r.body);
    }

    /** Sign-up: status ACTIVE when ALLOW is on, PENDING when only ADMINAPPROVE is; answers the user with its api token. */
    private static JsonObject createUser(Store s, String id, JsonObject b) {
        String cell = str(b, "cellnumber"), email = str(b, "email");
        if (s.emailLogin() ? blank(email) : blank(cell)) throw new ApiError(422, s.emailLogin() ? "Email is required" : "Mobile number is required");
        if (!blank(cell) && s.findBy("users", "cellnumber", cell) != null) throw new ApiError(422, "This mobile number is already registered");
        if (!blank(email) && s.findBy("users", "email", email) != null) throw new ApiError(422, "This email is already registered");
        String via = s.on("ALLOW") ? "ALLOW" : s.on("ADMINAPPROVE") ? "ADMINAPPROVE" : null;
        if (via == null) throw new ApiError(422, "Sign up is closed");
        JsonObject u = new JsonObject();
        if (id != null) u.addProperty("id", id);
        copyUserFields(b, u);
        if (!u.has("roleId")) u.addProperty("roleId", 2);
        if (!u.has("countryname")) u.addProperty("countryname", "");
        u.addProperty("userstatus", via.equals("ALLOW") ? "ACTIVE" : "PENDING");
        u.addProperty("registervia", via);
        u.addProperty("masterdetailId", s.tenant);
        u.add("shippingaddress", JsonNull.INSTANCE);
        u.add("billingaddress", JsonNull.INSTANCE);
        s.insert("users", u);
        s.insert("usermetaauths", obj("userId", str(u, "id"), "pushnotification", 1));
        JsonObject v = s.userView(u);
        v.addProperty("apitoken", s.issueToken(str(u, "id")));
        return v;
    }

    private static Object login(Store s, Req r) {
        String cell = str(r.body, "cellnumber"), email = str(r.body, "email");
        JsonObject u = null;
        if (!blank(cell)) {
            u = s.findBy("users", "cellnumber", cell.trim());
        } else if (!blank(email)) {
            for (JsonObject x : s.table("users")) if (email.trim().equalsIgnoreCase(str(x, "email"))) u = x;
        } else {
            throw new ApiError(400, "cellnumber or email is required");
        }
        if (u == null) throw new ApiError(404, "No account is registered with this " + (blank(cell) ? "email" : "mobile number"));
        if (!"ACTIVE".equals(str(u, "userstatus"))) throw new ApiError(422, "Your account is not active yet");
        if (!blank(str(r.body, "devicetoken"))) u.addProperty("devicetoken", str(r.body, "devicetoken"));
        return obj("userId", str(u, "id"), "apitoken", s.issueToken(str(u, "id")), "ttl", 1209600);
    }

    private static Object logout(Store s, Req r) {
        if (r.token != null) s.revoke(r.token);
        return new JsonObject();
    }

    /** Records the cart reminder push for the user and answers how many cart lines it is about. */
    private static Object cartPush(Store s, Req r) {
        String userId = String.valueOf(r.query.get("userId"));
        s.recordCartPush(userId);
        int cart = s.cartCount(userId);
        return obj("userId", userId, "cart", cart, "sent", cart > 0);
    }

    private static Object getUser(Store s, Req r) {
        return s.userView(need(s.find("users", r.params.get("id")), "User"));
    }

    /** Profile and address changes; an unknown id (the open-store guest) signs up under that id. */
    private static Object patchUser(Store s, Req r) {
        JsonObject u = s.find("users", r.params.get("id"));
        if (u == null) return createUser(s, r.params.get("id"), r.body);
        copyUserFields(r.body, u);
        for (String k : Arrays.asList("shippingaddress", "billingaddress")) {
            if (r.body.has(k)) u.add(k, s.normalizeAddress(r.body.get(k)));
        }
        if (r.body.has("billingaddress") && u.get("billingaddress").isJsonObject()) {
            u.addProperty("countryname", str(u.getAsJsonObject("billingaddress"), "countryname"));
        }
        return s.userView(u);
    }

    private static Object sendOtp(Store s, Req r) {
        String userId = String.valueOf(r.query.get("userId"));
        String type = String.valueOf(r.query.get("type"));
        need(s.find("users", userId), "User");
        if (!type.equals("signupotp") && !type.equals("signinotp")) throw new ApiError(400, "type must be signupotp or signinotp");
        return obj(type, s.newOtp(userId, type), "message", "The code has been sent");
    }

    /** Checks the code; answers the user (with userstatus and an api token). */
    private static Object verifyOtp(Store s, Req r) {
        String type = r.body.has("signupotp") ? "signupotp" : "signinotp";
        String userId = required(r.body, "userId");
        JsonObject u = need(s.find("users", userId), "User");
        if (!s.checkOtp(userId, type, str(r.body, type))) throw new ApiError(400, "Invalid OTP");
        if (!blank(str(r.body, "devicetoken"))) u.addProperty("devicetoken", str(r.body, "devicetoken"));
        JsonObject v = s.userView(u);
        v.addProperty("apitoken", userId.equals(r.userId) ? r.token : s.issueToken(userId));
        return v;
    }

    private static Object findMeta(Store s, Req r) {
        List<JsonObject> rows = LoopBack.apply(s.table("usermetaauths"), r.filter);
        if (rows.isEmpty()) throw new ApiError(404, "Unknown \"usermetaauth\"");
        return rows.get(0).deepCopy();
    }

    private static Object patchMeta(Store s, Req r) {
        JsonObject m = need(s.find("usermetaauths", r.params.get("id")), "Usermetaauth");
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!e.getKey().equals("id") && !e.getKey().equals("userId")) m.add(e.getKey(), e.getValue().deepCopy());
        }
        return m.deepCopy();
    }

    // ---------------------------------------------------------------- settings

    /** Settings rows; filtered to Merchant_Information it answers the merchant object the app reads. */
    private static Object settings(Store s, Req r) {
        List<JsonObject> rows = LoopBack.apply(s.table("settings"), r.filter);
        if ("Merchant_Information".equals(where(r).get("registerallow"))) {
            if (rows.isEmpty()) throw new ApiError(404, "Merchant information not found");
            JsonObject m = rows.get(0).get("text").getAsJsonObject().deepCopy();
            m.addProperty("id", str(rows.get(0), "id"));
            return m;
        }
        return array(rows);
    }

    private static Object banners(Store s, Req r) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject b : LoopBack.apply(s.table("banners"), r.filter)) if (integer(b, "status", 0) == 1) rows.add(b);
        return array(rows);
    }

    private static Object brochures(Store s, Req r) {
        JsonArray a = new JsonArray();
        for (JsonObject b : s.table("brochures")) a.add(obj("key", str(b, "key"), "value", str(b, "value")));
        return a;
    }

    /** Creates a payment-gateway order for the amount (rupees as text) and answers its id; nothing is paid. */
    private static Object razorpayOrder(Store s, Req r) {
        double amount = num(r.body, "amount");
        if (amount <= 0) throw new ApiError(400, "Invalid amount");
        StringBuilder id = new StringBuilder("order_");
        Random random = new Random();
        for (int i = 0; i < 14; i++) id.append("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(62)));
        JsonObject o = s.insert("razorpayorders", obj("id", id.toString(), "amount", Math.round(amount * 100), "currency", "INR",
                "status", "created", "userId", r.actor()));
        return obj("orderId", str(o, "id"), "amount", o.get("amount"), "currency", "INR");
    }

    /** Issues an access token for one Sadad transaction (this is the url the Sadad key_id names). */
    private static Object sadadToken(Store s, Req r) {
        JsonObject t = s.insert("sadadtokens", obj("accessToken", java.util.UUID.randomUUID().toString().replace("-", "")));
        return obj("accessToken", str(t, "accessToken"));
    }

    private static Object language(Store s, Req r) {
        Map<String, Object> filter = new LinkedHashMap<>(r.filter);
        Map<String, Object> where = new LinkedHashMap<>(where(r));
        if (filter.get("key") != null) where.put("key", filter.get("key"));
        filter.put("where", where);
        List<JsonObject> rows = LoopBack.apply(s.table("languages"), filter);
        return rows.isEmpty() ? new JsonObject() : rows.get(0).get("value").deepCopy();
    }

    /** Cart lines of the user's cart and unread notifications. */
    private static Object counters(Store s, Req r) {
        JsonArray a = new JsonArray();
        Object userId = where(r).get("userId");
        if (userId instanceof String) a.add(obj("userId", userId, "cart", s.cartCount((String) userId), "notifications", s.unread((String) userId)));
        return a;
    }

    // ---------------------------------------------------------------- catalogue

    /** The main category of a sub-category (or the category itself when it is a main one). */
    private static Object parentCategory(Store s, Req r) {
        JsonObject c = need(s.find("categories", required(r.body, "subcatId")), "Category");
        JsonObject parent = s.find("categories", str(c, "parentId"));
        return (parent != null ? parent : c).deepCopy();
    }

    private static Object products(Store s, Req r) {
        List<JsonObject> live = new ArrayList<>();
        for (JsonObject p : s.table("products")) if (str(p, "deletedAt") == null) live.add(p);
        JsonArray a = new JsonArray();
        List<String> include = LoopBack.includes(r.filter);
        for (JsonObject p : LoopBack.apply(live, r.filter)) a.add(s.productView(p, include));
        return a;
    }

    private static Object singleProduct(Store s, Req r) {
        JsonObject p = s.find("products", String.valueOf(r.query.get("id")));
        if (p == null || str(p, "deletedAt") != null || !LoopBack.matches(p, where(r))) throw new ApiError(404, "Product not found");
        return s.productView(p, Arrays.asList("productmedia", "category", "productbrand"));
    }

    /** Stores a short link for the url (one per url) on the url's own host, served at /s/{code}. */
    private static Object shorten(Store s, Req r) {
        String url = required(r.body, "url");
        JsonObject link = s.findBy("shortlinks", "url", url);
        if (link == null) {
            String code;
            Random random = new Random();
            do {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < 7; i++) b.append("abcdefghijkmnpqrstuvwxyz23456789".charAt(random.nextInt(32)));
                code = b.toString();
            } while (s.find("shortlinks", code) != null);
            String host = url.matches("^[a-zA-Z]+://[^/]+.*") ? url.replaceFirst("^([a-zA-Z]+://[^/]+).*$", "$1") : "https://manage.example";
            link = s.insert("shortlinks", obj("id", code, "url", url, "shortUrl", host + "/s/" + code));
        }
        return obj("shortUrl", str(link, "shortUrl"), "url", url, "id", str(link, "id"));
    }

    private static Object shortLink(Store s, Req r) {
        JsonObject link = s.find("shortlinks", r.params.get("code"));
        if (link == null) return page(404, "Not found", "This link does not exist.");
        Resp resp = Resp.bytes(302, "text/html; charset=utf-8", new byte[0]);
        resp.location = str(link, "url");
        return resp;
    }

    // ---------------------------------------------------------------- orders

    private static final List<String> ALL = Arrays.asList("orderdetails", "category", "productmedia");

    private static JsonObject withCounter(Store s, JsonObject order) {
        JsonObject v = s.orderView(order, ALL);
        v.addProperty("cartCounter", s.cartCount(str(order, "userId")));
        return v;
    }

    /**
     * orders/addtocart and orders/productInquiry: inshoppingcart 1 adds the lines to the caller's
     * cart; 2 (inquiry of an in-inquiry product) and 4 (sample request) are placed at once.
     */
    private static Object addToCart(Store s, Req r) {
        String userId = blank(str(r.body, "userId")) ? r.actor() : str(r.body, "userId");
        if (blank(userId)) throw new ApiError(400, "userId is required");
        if (!r.body.has("orderdetails") || r.body.getAsJsonArray("orderdetails").size() == 0) throw new ApiError(400, "orderdetails is required");
        int kind = integer(r.body, "inshoppingcart", 1);
        List<JsonObject> products = new ArrayList<>();
        for (JsonElement e : r.body.getAsJsonArray("orderdetails")) {
            JsonObject p = s.find("products", str(e.getAsJsonObject(), "productId"));
            if (!s.orderable(p)) throw new ApiError(404, "Product not found or not available");
            if (integer(e.getAsJsonObject(), "quantity", 1) <= 0) throw new ApiError(400, "quantity must be at least 1");
            products.add(p);
        }
        JsonObject order = kind == 1 ? s.cartOf(userId, true) : s.newOrder(userId, kind);
        if (!blank(str(r.body, "cityId"))) order.addProperty("cityId", str(r.body, "cityId"));
        int i = 0;
        for (JsonElement e : r.body.getAsJsonArray("orderdetails")) {
            JsonObject l = e.getAsJsonObject();
            s.addLine(order, products.get(i++), integer(l, "quantity", 1), l.get("variation"), str(l, "size"), kind == 1);
        }
        if (kind != 1) s.place(order);
        s.recompute(order, null);
        return withCounter(s, order);
    }

    /** Places the cart (inshoppingcart 0) or sends it as an inquiry (2), with the addresses; totals are computed here. */
    private static Object placeOrder(Store s, Req r) {
        JsonObject order = need(s.find("orders", required(r.body, "orderId")), "Order");
        if (integer(order, "inshoppingcart", -1) != 1) throw new ApiError(422, "This order has already been placed");
        if (!blank(str(r.body, "userId")) && !str(r.body, "userId").equals(str(order, "userId"))) {
            throw new ApiError(422, "This cart belongs to another user");
        }
        if (s.lines(order).isEmpty()) throw new ApiError(422, "The cart is empty");
        int kind = integer(r.body, "inshoppingcart", 0);
        if (kind == 1) throw new ApiError(400, "inshoppingcart must not be 1");
        JsonObject address = new JsonObject();
        for (String k : Arrays.asList("shippingaddress", "billingaddress")) {
            if (r.body.has(k)) address.add(k, s.normalizeAddress(r.body.get(k)));
        }
        JsonObject billing = address.has("billingaddress") && address.get("billingaddress").isJsonObject() ? address.getAsJsonObject("billingaddress") : null;
        address.addProperty("gstin", !blank(str(r.body, "gstin")) ? str(r.body, "gstin") : str(billing, "gstin"));
        order.add("address", address);
        order.addProperty("inshoppingcart", kind);
        order.addProperty("description", blank(str(r.body, "description")) ? "" : str(r.body, "description"));
        s.place(order);
        s.recompute(order, null);
        return s.orderView(order, ALL);
    }

    private static Object cancelOrder(Store s, Req r) {
        JsonObject order = need(s.find("orders", required(r.body, "orderId")), "Order");
        String now = s.statusName(integer(order, "orderstatus", 1));
        if (integer(order, "inshoppingcart", 0) == 1 || Arrays.asList("DELIVERED", "CANCELLED", "REJECTED").contains(now)) {
            throw new ApiError(422, "This order can no longer be cancelled");
        }
        s.changeStatus(order, integer(r.body, "orderstatus", s.statusId("CANCELLED")));
        return s.orderView(order, ALL);
    }

    /** A new order (same kind) with the lines of the old one at today's prices. */
    private static Object repeatOrder(Store s, Req r) {
        JsonObject old = need(s.find("orders", required(r.body, "orderId")), "Order");
        int kind = integer(old, "inshoppingcart", 0);
        if (kind == 1) throw new ApiError(422, "A cart can't be repeated");
        JsonObject order = s.newOrder(str(old, "userId"), kind);
        for (String k : Arrays.asList("cityId", "address", "description", "categoryId", "productmedia")) {
            if (old.has(k)) order.add(k, old.get(k).deepCopy());
        }
        for (JsonObject l : s.lines(old)) {
            JsonObject p = s.find("products", str(l, "productId"));
            if (s.orderable(p)) s.addLine(order, p, integer(l, "quantity", 1), l.get("variation"), str(l, "size"), false);
        }
        if (kind != 3 && s.lines(order).isEmpty()) {
            s.table("orders").remove(order);
            throw new ApiError(422, "None of these products can be ordered any more");
        }
        s.place(order);
        s.recompute(order, null);
        return s.orderView(order, ALL);
    }

    /** A product request (inshoppingcart 3): text, category and uploaded pictures. */
    private static Object requestProduct(Store s, Req r) {
        String userId = blank(str(r.body, "userId")) ? r.actor() : str(r.body, "userId");
        if (blank(userId)) throw new ApiError(400, "userId is required");
        JsonObject order = s.newOrder(userId, 3);
        order.addProperty("description", blank(str(r.body, "description")) ? "" : str(r.body, "description"));
        order.addProperty("categoryId", str(r.body, "categoryId"));
        JsonArray media = new JsonArray();
        if (r.body.has("productmedia")) {
            for (JsonElement e : r.body.getAsJsonArray("productmedia")) media.add(obj("productname", str(e.getAsJsonObject(), "productname")));
        }
        order.add("productmedia", media);
        s.place(order);
        s.recompute(order, null);
        return s.orderView(order, ALL);
    }

    private static Object orders(Store s, Req r) {
        Map<String, Object> filter = new LinkedHashMap<>(r.filter);
        Map<String, Object> where = new LinkedHashMap<>(where(r));
        Object pincode = where.remove("pincode");
        filter.put("where", where);
        List<String> include = new ArrayList<>(LoopBack.includes(r.filter));
        JsonArray a = new JsonArray();
        for (JsonObject o : LoopBack.apply(s.table("orders"), filter)) {
            if (integer(o, "inshoppingcart", 0) == 1) {
                s.recompute(o, pincode instanceof String ? (String) pincode : null);
                if (!include.contains("orderdetails")) include.add("orderdetails");
            }
            a.add(s.orderView(o, include));
        }
        return a;
    }

    private static Object salesmanOrders(Store s, Req r) {
        JsonArray a = new JsonArray();
        List<JsonObject> placed = new ArrayList<>();
        for (JsonObject o : s.table("orders")) if (integer(o, "inshoppingcart", 0) != 1) placed.add(o);
        for (JsonObject o : LoopBack.apply(placed, r.filter)) a.add(s.orderView(o, LoopBack.includes(r.filter)));
        return a;
    }

    /** Upsert by the id in the body (the app's order-notes edit): the given fields are written. */
    private static Object upsertOrder(Store s, Req r) {
        // LoopBack's own PATCH and PUT on a collection create the instance when the id is missing
        // or unknown, and its POST always creates one. Here all three methods need an existing id
        // and answer 404 otherwise.
        JsonObject order = need(s.find("orders", required(r.body, "id")), "Order");
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (!COMPUTED.contains(e.getKey())) order.add(e.getKey(), e.getValue().deepCopy());
        }
        return s.orderView(order, ALL);
    }

    private static Object getOrder(Store s, Req r) {
        return s.orderView(need(s.find("orders", r.params.get("id")), "Order"), ALL);
    }

    private static final List<String> COMPUTED = Arrays.asList("id", "orderdetails", "userId", "inshoppingcart", "orderno",
            "baseprice", "tax", "shippingprice", "totalamount", "totalquantity");

    /**
     * Cart and order edits (lines: {id,quantity} update, {id,deletedAt} delete, {productId,quantity} add)
     * and other fields such as paymentDetail; totals are computed again.
     */
    private static Object patchOrder(Store s, Req r) {
        JsonObject order = need(s.find("orders", r.params.get("id")), "Order");
        JsonArray changes = r.body.has("orderdetails") && r.body.get("orderdetails").isJsonArray() ? r.body.getAsJsonArray("orderdetails") : new JsonArray();
        boolean placed = integer(order, "inshoppingcart", 0) != 1;
        if (changes.size() > 0 && placed && integer(order, "orderstatus", 0) != s.statusId("PENDING")) {
            throw new ApiError(422, "Only pending orders can be edited");
        }
        for (JsonElement e : changes) {
            JsonObject c = e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
            if (!blank(str(c, "id"))) {
                JsonObject line = s.find("orderdetails", str(c, "id"));
                if (line == null || !str(order, "id").equals(str(line, "orderId"))) throw new ApiError(404, "Order line not found");
                if (!blank(str(c, "deletedAt")) || (c.has("quantity") && integer(c, "quantity", 0) <= 0)) {
                    line.addProperty("deletedAt", blank(str(c, "deletedAt")) ? Store.now() : str(c, "deletedAt"));
                } else if (c.has("quantity")) {
                    line.addProperty("quantity", integer(c, "quantity", 1));
                }
            } else {
                JsonObject p = s.find("products", str(c, "productId"));
                if (s.orderable(p)) s.addLine(order, p, integer(c, "quantity", 1), c.get("variation"), str(c, "size"), !placed);
            }
        }
        for (Map.Entry<String, JsonElement> e : r.body.entrySet()) {
            if (COMPUTED.contains(e.getKey())) continue;
            if (e.getKey().equals("orderstatus") && placed) {
                if (integer(order, "orderstatus", 0) != e.getValue().getAsInt()) s.changeStatus(order, e.getValue().getAsInt());
            } else {
                order.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        s.recompute(order, null);
        return withCounter(s, order);
    }

    // ---------------------------------------------------------------- notifications, feedback

    /** The user's notifications with their notification and order; the ones answered count as read. */
    private static Object notifications(Store s, Req r) {
        List<String> include = LoopBack.includes(r.filter);
        JsonArray a = new JsonArray();
        String now = Store.now();
        for (JsonObject n : LoopBack.apply(s.table("notificationreceivers"), r.filter)) {
            JsonObject v = n.deepCopy();
            if (include.contains("notification")) v.add("notification", s.copyOf("notifications", str(n, "notificationId")));
            if (include.contains("order")) {
                JsonObject o = s.find("orders", str(n, "orderId"));
                v.add("order", o == null ? JsonNull.INSTANCE : o.deepCopy());
            }
            v.addProperty("currentDateTime", now);
            a.add(v);
            n.addProperty("isread", 1);
        }
        return a;
    }

    private static Object feedback(Store s, Req r) {
        if (blank(str(r.body, "description"))) throw new ApiError(422, "description is required");
        return s.insert("feedbacks", obj("description", str(r.body, "description"), "email", str(r.body, "email"),
                "userId", r.actor())).deepCopy();
    }

    // ---------------------------------------------------------------- files and places

    /** Multipart upload: stores each file part and answers {"result":{"files":{part:[{name,..}]}}}. */
    private static Object upload(Store s, Req r) {
        String type = String.valueOf(r.headers.getFirst("Content-Type"));
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || b < 0) throw new ApiError(400, "A multipart/form-data body is required");
        byte[] boundary = ("--" + type.substring(b + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        String container = r.params.get("container");
        JsonObject files = new JsonObject();
        int at = indexOf(r.raw, boundary, 0);
        while (at >= 0) {
            int start = at + boundary.length + 2;
            int next = indexOf(r.raw, boundary, start);
            if (next < 0) break;
            int split = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(r.raw, start, Math.max(0, split - start), StandardCharsets.UTF_8);
            String field = attribute(head, "name"), fileName = attribute(head, "filename");
            if (split > 0 && split < next && fileName != null) {
                byte[] data = Arrays.copyOfRange(r.raw, split + 4, Math.max(split + 4, next - 2));
                String name = s.putFile(container, fileName, data);
                String partType = head.replaceAll("(?is).*content-type:\\s*([^\\r\\n]+).*", "$1");
                if (!files.has(field)) files.add(field, new JsonArray());
                files.getAsJsonArray(field).add(obj("container", container, "name", name, "originalFilename", fileName,
                        "type", partType.equals(head) ? "application/octet-stream" : partType.trim(), "size", data.length));
            }
            at = next;
        }
        if (files.size() == 0) throw new ApiError(400, "No file in the request");
        JsonObject result = new JsonObject();
        result.add("files", files);
        result.add("fields", new JsonObject());
        JsonObject out = new JsonObject();
        out.add("result", result);
        out.add("productList", new JsonArray());
        return out;
    }

    private static String attribute(String head, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) if (data[i + j] != what[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static Object download(Store s, Req r) {
        String name = r.params.get("name");
        byte[] data = s.getFile(r.params.get("container"), name);
        if (data == null) throw new ApiError(404, "File not found: " + name);
        String lower = name.toLowerCase();
        String type = lower.endsWith(".png") ? "image/png" : lower.matches(".*\\.jpe?g") ? "image/jpeg"
                : lower.endsWith(".pdf") ? "application/pdf" : "application/octet-stream";
        return Resp.bytes(200, type, data);
    }

    /** Countries (getCountries) or states of a country, as {"data":[..]}. */
    private static Object states(Store s, Req r) {
        Map<String, Object> filter = new LinkedHashMap<>(r.filter);
        if (r.query.containsKey("getCountries")) {
            Map<String, Object> where = new LinkedHashMap<>();
            where.put("parentId", "0");
            filter.put("where", where);
        }
        JsonObject out = new JsonObject();
        out.add("data", array(LoopBack.apply(s.table("states"), filter)));
        return out;
    }

    /** Cities: of a state as {"data":[..]} (address screens), else a plain array (sign-up, order filter). */
    private static Object cities(Store s, Req r) {
        JsonArray rows = array(LoopBack.apply(s.table("cities"), r.filter));
        if (!where(r).containsKey("stateId")) return rows;
        JsonObject out = new JsonObject();
        out.add("data", rows);
        return out;
    }

    /** The about-us web page of the shop (shop.example / manage.example aboutuswebview). */
    private static Object aboutUs(Store s, Req r) {
        if (!s.tenant.equals(r.params.get("id"))) return page(404, "Not found", "");
        JsonObject m = s.merchant();
        return page(200, str(m, "companyname"), esc(str(m, "address1")) + "</p><p>" + esc(str(m, "cellnumber")) + " &middot; " + esc(str(m, "email")));
    }

    /** The privacy-policy web page of the shop (manage.example privacypolicywebview). */
    private static Object privacyPolicy(Store s, Req r) {
        if (!s.tenant.equals(r.params.get("id"))) return page(404, "Not found", "");
        return page(200, "Privacy policy", esc(str(s.merchant(), "companyname")) + " keeps your name, phone number, e-mail and addresses"
                + " only to take and deliver your orders, and shares them with no one else.");
    }

    /** The shared product link's page (shop.example/p, products.example/p, manage.example/store/p). */
    private static Object productPage(Store s, Req r) {
        JsonObject p = s.find("products", r.params.get("id"));
        if (p == null || !s.orderable(p)) return page(404, "Not found", "This product is not available.");
        String currency = s.text("CURRENCY").isJsonPrimitive() ? s.text("CURRENCY").getAsString() : "";
        return page(200, str(p, "name"), esc(str(p, "description")) + "</p><p>" + esc(currency + str(p, "price")));
    }

    /** The shared order link's page (manage.example/store/o). */
    private static Object orderPage(Store s, Req r) {
        JsonObject o = s.find("orders", r.params.get("id"));
        if (o == null || integer(o, "inshoppingcart", 0) == 1) return page(404, "Not found", "This order does not exist.");
        return page(200, "Order #" + str(o, "orderno"), s.statusName(integer(o, "orderstatus", 1)) + " &middot; " + esc(str(o, "date")));
    }

    private static Resp page(int status, String title, String html) {
        return Resp.bytes(status, "text/html; charset=utf-8", ("<html><head><meta name=\"viewport\" content=\"width=device-width\"></head><body><h1>"
                + esc(title) + "</h1><p>" + html + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String t) {
        return t == null ? "" : t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
