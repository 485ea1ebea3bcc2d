// Stands in for the shop's backend API, which can't be had here: LoopBack-style query handling
// (filter[where] with [like]/[neq]/[gt]../[inq], and/or, [order][i], [include], [skip], [limit]).
package standin.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/** Parses a raw query string into nested maps and applies a LoopBack filter to rows. */
final class LoopBack {
    private LoopBack() {
    }

    /** "filter[where][name][like]=%a%" becomes {filter:{where:{name:{like:"%a%"}}}}; a repeated key becomes a list. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> parseQuery(String rawQuery) {
        Map<String, Object> root = new LinkedHashMap<>();
        if (rawQuery == null) return root;
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            List<String> path = new ArrayList<>();
            int b = key.indexOf('[');
            path.add(b < 0 ? key : key.substring(0, b));
            while (b >= 0) {
                int e = key.indexOf(']', b);
                if (e < 0) break;
                path.add(key.substring(b + 1, e));
                b = key.indexOf('[', e);
            }
            Map<String, Object> node = root;
            for (int i = 0; i < path.size() - 1; i++) {
                Object next = node.get(path.get(i));
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(path.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            String leaf = path.get(path.size() - 1);
            Object old = node.get(leaf);
            if (old == null) {
                node.put(leaf, value);
            } else if (old instanceof List) {
                ((List<Object>) old).add(value);
            } else {
                List<Object> list = new ArrayList<>();
                list.add(old);
                list.add(value);
                node.put(leaf, list);
            }
        }
        return root;
    }

    /** Percent-decoding as the app escapes (no '+' to space). */
    static String decode(String s) {
        // A '+' is kept as '+' here. The qs parser that LoopBack's Express layer uses for query
        // strings turns '+' into a space, so a value written with '+' for spaces differs between
        // the two, while %20 decodes the same in both.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] in = s.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < in.length; i++) {
            if (in[i] == '%' && i + 2 < in.length && hex(in[i + 1]) >= 0 && hex(in[i + 2]) >= 0) {
                out.write(hex(in[i + 1]) * 16 + hex(in[i + 2]));
                i += 2;
            } else {
                out.write(in[i]);
            }
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(byte c) {
        return Character.digit((char) c, 16);
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> map(Object o) {
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    /** Values of a list, or of an index-keyed map, or the single value. */
    @SuppressWarnings("unchecked")
    static List<Object> values(Object o) {
        List<Object> out = new ArrayList<>();
        if (o instanceof List) out.addAll((List<Object>) o);
        else if (o instanceof Map) out.addAll(((Map<String, Object>) o).values());
        else if (o != null) out.add(o);
        return out;
    }

    static List<String> includes(Map<String, Object> filter) {
        List<String> out = new ArrayList<>();
        // LoopBack also accepts an include given as an object with relation and scope. Here such a
        // map becomes only its toString text, which names no relation, so nothing is included for
        // it.
        for (Object o : values(filter.get("include"))) out.add(String.valueOf(o));
        return out;
    }

    /** where, order, skip and limit of the filter applied to the rows (which are not copied). */
    static List<JsonObject> apply(Collection<JsonObject> rows, Map<String, Object> filter) {
        // LoopBack's fields key, which narrows each row to the listed properties, is not read
        // anywhere in this method, so rows come back with all their properties.
        Map<String, Object> where = map(filter.get("where"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) if (matches(row, where)) out.add(row);
        Comparator<JsonObject> order = null;
        for (Object o : values(filter.get("order"))) {
            String[] p = String.valueOf(o).trim().split("\\s+");
            final String field = p[0];
            Comparator<JsonObject> c = (a, b) -> compare(a.get(field), b.get(field));
            if (p.length > 1 && p[1].equalsIgnoreCase("DESC")) c = c.reversed();
            order = order == null ? c : order.thenComparing(c);
        }
        if (order != null) out.sort(order);
        // LoopBack takes offset as another name for skip. Only skip is read here, so a request
        // that pages with offset always starts at the first row.
        int skip = toInt(filter.get("skip"), 0);
        int limit = toInt(filter.get("limit"), Integer.MAX_VALUE);
        if (skip >= out.size()) return new ArrayList<>();
        return new ArrayList<>(out.subList(skip, (int) Math.min(out.size(), (long) skip + limit)));
    }

    static int toInt(Object o, int dflt) {
        try {
            return o == null ? dflt : Integer.parseInt(String.valueOf(o).trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    static boolean matches(JsonObject row, Map<String, Object> where) {
        for (Map.Entry<String, Object> e : where.entrySet()) {
            String k = e.getKey();
            Object v = e.getValue();
            if (k.equals("and") || k.equals("or")) {
                boolean any = false, all = true;
                for (Object sub : values(v)) {
                    boolean m = matches(row, map(sub));
                    any |= m;
                    all &= m;
                }
                if (k.equals("and") ? !all : !any) return false;
            } else if (v instanceof Map) {
                if (!test(row.get(k), map(v))) return false;
            } else if (v instanceof List) {
                boolean any = false;
                for (Object x : (List<?>) v) any |= eq(row.get(k), x);
                if (!any) return false;
            } else if (!eq(row.get(k), v)) {
                return false;
            }
        }
        return true;
    }

    private static final List<String> OPS = java.util.Arrays.asList("like", "ilike", "nlike", "neq", "gt", "gte", "lt", "lte", "inq", "nin");

    /** Operator object such as {like:"%a%"}; one without operators matches a nested object. */
    private static boolean test(JsonElement value, Map<String, Object> ops) {
        // LoopBack has operators that OPS lacks, such as between, regexp, nilike and exists. Any
        // of these lands in this nested-object branch, so against a plain value it matches nothing
        // instead of being applied.
        if (!OPS.containsAll(ops.keySet())) {
            return value != null && value.isJsonObject() && matches(value.getAsJsonObject(), ops);
        }
        for (Map.Entry<String, Object> op : ops.entrySet()) {
            Object arg = op.getValue();
            String name = op.getKey();
            if (name.endsWith("like")) {
                String regex = Pattern.quote(String.valueOf(arg)).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                boolean m = value != null && value.isJsonPrimitive()
                        && Pattern.compile(regex, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value.getAsString()).matches();
                if (name.equals("nlike") == m) return false;
            } else if (name.equals("inq") || name.equals("nin")) {
                boolean any = false;
                for (Object x : values(arg)) {
                    for (String part : String.valueOf(x).split(",")) any |= eq(value, part.trim());
                }
                if (name.equals("nin") == any) return false;
            } else if (name.equals("neq")) {
                if (eq(value, arg)) return false;
            } else {
                int c = compare(value, prim(arg));
                boolean ok = name.equals("gt") ? c > 0 : name.equals("gte") ? c >= 0 : name.equals("lt") ? c < 0 : c <= 0;
                if (!ok || value == null || value.isJsonNull()) return false;
            }
        }
        return true;
    }

    private static JsonElement prim(Object arg) {
        String s = String.valueOf(arg);
        try {
            return new JsonPrimitive(Double.parseDouble(s));
        } catch (NumberFormatException e) {
            return new JsonPrimitive(s);
        }
    }

    /** Equality of a stored value with a query value (a string from the URL, or a JSON value). */
    static boolean eq(JsonElement stored, Object query) {
        String q = query instanceof JsonElement && ((JsonElement) query).isJsonPrimitive()
                ? ((JsonElement) query).getAsString() : String.valueOf(query);
        if (stored == null || stored.isJsonNull()) return q.equals("null");
        if (!stored.isJsonPrimitive()) return false;
        JsonPrimitive p = stored.getAsJsonPrimitive();
        if (p.isNumber()) {
            try {
                return Double.parseDouble(q) == p.getAsDouble();
            } catch (NumberFormatException e) {
                return false;
            }
        }
        if (p.isBoolean()) {
            return p.getAsBoolean() ? (q.equals("true") || q.equals("1")) : (q.equals("false") || q.equals("0"));
        }
        return p.getAsString().equals(q);
    }

    /** Nulls first, then numbers by value, booleans, and text without case. */
    static int compare(JsonElement a, JsonElement b) {
        boolean an = a == null || a.isJsonNull(), bn = b == null || b.isJsonNull();
        if (an || bn) return an == bn ? 0 : an ? -1 : 1;
        if (a.isJsonPrimitive() && b.isJsonPrimitive()) {
            JsonPrimitive x = a.getAsJsonPrimitive(), y = b.getAsJsonPrimitive();
            if (x.isNumber() && y.isNumber()) return Double.compare(x.getAsDouble(), y.getAsDouble());
            if (x.isNumber() || y.isNumber()) {
                try {
                    return Double.compare(x.getAsDouble(), y.getAsDouble());
                } catch (NumberFormatException ignored) {
                    // compared as text below
                }
            }
            return x.getAsString().compareToIgnoreCase(y.getAsString());
        }
        return a.toString().compareTo(b.toString());
    }
}
