/*
 * MerchantServer: a stand-in for the app's merchant server, for tests and the README's start. Not
 * part of the app. It serves every endpoint of com.brametra.mallback.net.Api from state kept in
 * memory, loaded fresh from seed.json (beside this file) on each start and reset(), plus the
 * stored pictures, uploads and the upgrade file by their relative paths. The app reaches it through the JVM's (the
 * device's) HTTP proxy, http.proxyHost=127.0.0.1 and http.proxyPort=port(): requests arrive with
 * absolute URIs naming the app's fixed hosts and are routed by path alone.
 * The "params" field of each form request and every /v1 reply are AES/ECB/PKCS5Padding with the key
 * EndecryptionInterceptor.KEY, Base64 encoded, as the app's EndecryptionInterceptor does.
 * Run alone: mvn -q test-compile exec:java [-Dexec.args=PORT] (default port 8080).
 */
package stubserver;

import com.brametra.mallback.net.Api;
import com.brametra.mallback.net.EndecryptionInterceptor;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.apache.shiro.crypto.hash.SimpleHash;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class MerchantServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** Goods fields by their type in entry/Goods.java; id and is_on_market are set by the server. */
    private static final Set<String> GOODS_TEXT = Set.of("goods_name", "goods_logo_url", "slideImgList",
            "detailImgList", "introduce", "barcode", "brand_id", "distribution_des", "keywords", "pycode");
    private static final Set<String> GOODS_INT = Set.of("limit_num", "belong_category", "distribution_method",
            "integral_val", "is_discount", "is_integral_pay", "sort");
    private static final Set<String> GOODS_DECIMAL = Set.of("discount_price", "price", "stock_count", "freight_amt");
    private static final List<String> BRAND_FIELDS = List.of("brand_ch_name", "brand_en_name",
            "brand_introduction", "brand_logo_url");

    private final HttpServer http;
    private final ExecutorService pool;
    private JsonObject merchant;
    private JsonObject version;
    private JsonObject goodsDefaults;
    private JsonArray categories;
    private List<JsonObject> brands;
    private List<JsonObject> goods;
    private List<JsonObject> flow;
    private List<JsonObject> applications;
    private List<JsonObject> messages;
    private final Map<String, byte[]> files = new HashMap<>();
    private final Set<String> issuedTokens = new HashSet<>();
    private String currentToken;

    /** A failed call: answered as {errorCode: code, errorMsg: message}. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;

        Fail(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    private record Part(String name, String filename, byte[] data) {
    }

    private MerchantServer(int port) throws IOException {
        reset();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "merchant-server");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    /** Drops every change, upload and token: the state is the seed's again. */
    public synchronized void reset() throws IOException {
        files.clear();
        issuedTokens.clear();
        currentToken = null;
        JsonObject seed;
        try (InputStream in = resource("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        merchant = seed.getAsJsonObject("merchant");
        version = seed.getAsJsonObject("version");
        goodsDefaults = seed.getAsJsonObject("goods_defaults");
        categories = seed.getAsJsonArray("categories");
        for (JsonElement path : seed.getAsJsonArray("files")) {
            try (InputStream in = resource("files/" + path.getAsString())) {
                files.put(path.getAsString(), in.readAllBytes());
            }
        }
        brands = objects(seed, "brands");
        for (JsonObject brand : brands) {
            brand.addProperty("create_user", str(merchant, "username"));
            brand.addProperty("create_user_name", str(merchant, "merchant_name"));
            brand.addProperty("is_del", "0");
        }
        goods = new ArrayList<>();
        for (JsonObject item : objects(seed, "goods")) {
            goods.add(newGoods(str(item, "id"), str(item, "is_on_market"), item));
        }
        // flow records: running balance from the oldest, then listed newest first, all as text
        flow = objects(seed, "integral_flow");
        flow.sort(Comparator.comparing(r -> str(r, "create_date")));
        long balance = 0;
        for (JsonObject record : flow) {
            balance += record.get("count").getAsLong();
            record.addProperty("name", str(merchant, "merchant_name"));
            record.addProperty("balance", String.valueOf(balance));
            textValues(record);
        }
        flow.sort(Comparator.comparing((JsonObject r) -> str(r, "create_date")).reversed());
        applications = objects(seed, "applications");
        for (JsonObject apply : applications) {
            apply.addProperty("name", str(merchant, "merchant_name"));
            textValues(apply);
        }
        messages = objects(seed, "messages");
    }

    /** Starts a server on 127.0.0.1 at the port (0 = a free one) with the seed's state. */
    public static MerchantServer start(int port) {
        try {
            return new MerchantServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws InterruptedException {
        MerchantServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("MerchantServer port " + server.port()
                + " (point the app's HTTP proxy at 127.0.0.1:" + server.port() + ")");
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/upload/uploadMerchantFile")) {
                upload(ex);
            } else if (path.startsWith("/v1/")) {
                api(ex, path);
            } else {
                byte[] data;
                synchronized (this) {
                    data = files.get(path.substring(1));
                }
                if (data == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, contentType(path), data);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void api(HttpExchange ex, String path) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject reply = new JsonObject();
        String text;
        synchronized (this) {
            try {
                JsonElement data = call(path, ex.getRequestHeaders().getFirst("token"), body);
                if (data == null) {
                    send(ex, 404, "text/plain; charset=UTF-8", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                    return;
                }
                reply.addProperty("errorCode", "0000");
                reply.addProperty("errorMsg", "成功");
                reply.add("data", data);
            } catch (Fail f) {
                reply.addProperty("errorCode", f.code);
                reply.addProperty("errorMsg", f.getMessage());
            }
            text = GSON.toJson(reply); // inside the lock: data shares the live state
        }
        send(ex, 200, "text/plain; charset=UTF-8", encrypt(text).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
        if (!head && data.length > 0) {
            ex.getResponseBody().write(data);
        }
    }

    private static String contentType(String path) {
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase();
        return switch (ext) {
            case "png" -> "image/png";
            case "jpg", "jpeg" -> "image/jpeg";
            case "gif" -> "image/gif";
            case "webp" -> "image/webp";
            case "apk" -> "application/vnd.android.package-archive";
            default -> "application/octet-stream";
        };
    }

    // ---- the endpoints ----

    /** The data of a successful call, null for an unknown path; a Fail for an error reply. */
    private JsonElement call(String path, String token, String body) {
        JsonObject p = params(body);
        if (path.startsWith("/v1/auth/")) {
            if (token == null || !issuedTokens.contains(token)) {
                throw new Fail("0025", "登录已过期，请重新登录");
            }
            if (!token.equals(currentToken)) {
                throw new Fail("0087", "账号已在别处登录，请重新登录");
            }
        }
        switch (path) {
            case "/v1/merchant/login":
                return login(p);
            case "/v1/upgrademerchant":
                return upgrade(p);
            case "/v1/auth/product/list": {
                String state = str(p, "is_on_market");
                return page("product_list", where(goods, g -> state == null || state.isEmpty()
                        || state.equals(str(g, "is_on_market"))), p);
            }
            case "/v1/auth/product/detail":
                return findGoods(p);
            case "/v1/auth/product/add": {
                String id = str(p, "id");
                id = id == null || id.isEmpty() ? newId() : id;
                if (indexOf(goods, "id", id) >= 0) {
                    throw new Fail("0004", "商品已存在");
                }
                if (isBlank(p, "goods_name")) {
                    throw new Fail("0001", "请输入商品名称");
                }
                goods.add(0, newGoods(id, "1", p));
                return obj("id", id);
            }
            case "/v1/auth/product/edit": {
                JsonObject item = findGoods(p);
                copyGoodsFields(p, item);
                return obj("id", str(item, "id"));
            }
            case "/v1/auth/product/delete":
                goods.remove(findGoods(p));
                return obj("id", str(p, "id"));
            case "/v1/auth/product/downHandle":
                findGoods(p).addProperty("is_on_market", "1");
                return obj("id", str(p, "id"));
            case "/v1/auth/product/upHandle":
                findGoods(p).addProperty("is_on_market", "2");
                return obj("id", str(p, "id"));
            case "/v1/auth/product/category":
                return obj("category_list", categories);
            case "/v1/auth/merchant/brandList":
                return page("brand_list", brands, p);
            case "/v1/auth/merchant/addBrand": {
                if (isBlank(p, "brand_ch_name")) {
                    throw new Fail("0001", "请输入中文名称");
                }
                JsonObject brand = new JsonObject();
                brand.addProperty("brand_id", newId());
                for (String key : BRAND_FIELDS) {
                    brand.addProperty(key, isBlank(p, key) ? "" : str(p, key));
                }
                brand.addProperty("create_date", LocalDateTime.now().format(TIME));
                brand.addProperty("create_user", str(merchant, "username"));
                brand.addProperty("create_user_name", str(merchant, "merchant_name"));
                brand.addProperty("is_del", "0");
                brands.add(0, brand);
                return obj("brand_id", str(brand, "brand_id"));
            }
            case "/v1/auth/merchant/editBrand": {
                JsonObject brand = findBrand(p);
                for (String key : BRAND_FIELDS) {
                    if (p.has(key) && !p.get(key).isJsonNull()) {
                        brand.addProperty(key, str(p, key));
                    }
                }
                return obj("brand_id", str(brand, "brand_id"));
            }
            case "/v1/auth/merchant/deleteBrand":
                brands.remove(findBrand(p));
                return obj("brand_id", str(p, "brand_id"));
            case "/v1/auth/merchant/messageList":
                return page("message_list", messages, p);
            case "/v1/auth/merchant/integral": {
                JsonObject summary = new JsonObject();
                long balance = flow.stream().mapToLong(r -> Long.parseLong(str(r, "count"))).sum();
                summary.addProperty("integral_val", balance);
                summary.addProperty("count", applications.size());
                return summary;
            }
            case "/v1/auth/merchant/integralList": {
                String channel = str(p, "channel");
                return page("intergral_list", where(flow, r -> channel == null || channel.isEmpty()
                        || channel.equals(str(r, "channel"))), p);
            }
            case "/v1/auth/merchant/applyIntegral": {
                int count = intParam(p, "count", 0);
                if (count <= 0) {
                    throw new Fail("0001", "请输入正确的积分数量");
                }
                JsonObject apply = new JsonObject();
                apply.addProperty("name", str(merchant, "merchant_name"));
                apply.addProperty("count", String.valueOf(count));
                apply.addProperty("apply_date", LocalDateTime.now().format(TIME));
                apply.addProperty("status", "0");
                applications.add(0, apply);
                return apply;
            }
            case "/v1/auth/merchant/applyIntegralList":
                return page("apply_list", applications, p);
            default:
                return null;
        }
    }

    private JsonObject login(JsonObject p) {
        String username = str(merchant, "username");
        String hash = new SimpleHash("SHA-1", username, str(merchant, "password")).toHex();
        if (!username.equals(str(p, "username")) || !hash.equalsIgnoreCase(String.valueOf(str(p, "password")))) {
            throw new Fail("0002", "用户名或密码错误");
        }
        currentToken = newId();
        issuedTokens.add(currentToken);
        JsonObject data = new JsonObject();
        data.addProperty("merchant_name", str(merchant, "merchant_name"));
        data.addProperty("token", currentToken);
        data.addProperty("username", username);
        data.addProperty("merchant_logo", str(merchant, "merchant_logo"));
        data.addProperty("bussiness_id", merchant.get("bussiness_id").getAsInt());
        return data;
    }

    private JsonObject upgrade(JsonObject p) {
        JsonObject data = new JsonObject();
        if (compareVersions(str(version, "v_no"), str(p, "v_no")) <= 0) {
            data.addProperty("is_new", 0);
            return data;
        }
        data.addProperty("is_new", 1);
        data.addProperty("v_no", str(version, "v_no"));
        data.addProperty("upgrade_log", str(version, "upgrade_log"));
        data.addProperty("is_force", str(version, "is_force"));
        data.addProperty("url", Api.BASE_IMG + str(version, "file"));
        return data;
    }

    /** Dotted versions compared part by part as numbers ("2.0" > "1.10" > "1.9"; missing = 0). */
    static int compareVersions(String a, String b) {
        String[] x = a == null ? new String[0] : a.trim().split("\\.");
        String[] y = b == null ? new String[0] : b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(versionPart(x, i), versionPart(y, i));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }

    private static long versionPart(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    /** A goods of the merchant with the defaults, then the given fields, typed as entry/Goods.java. */
    private JsonObject newGoods(String id, String state, JsonObject fields) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("bussiness_id", merchant.get("bussiness_id").getAsInt());
        item.addProperty("is_on_market", state);
        copyGoodsFields(goodsDefaults, item);
        copyGoodsFields(fields, item);
        return item;
    }

    private static void copyGoodsFields(JsonObject from, JsonObject to) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            String key = e.getKey();
            if (e.getValue().isJsonNull() || !GOODS_TEXT.contains(key) && isBlank(from, key)) {
                continue; // an empty number keeps the value it had
            }
            if (GOODS_TEXT.contains(key)) {
                to.addProperty(key, str(from, key));
            } else if (GOODS_INT.contains(key)) {
                to.addProperty(key, intParam(from, key, 0));
            } else if (GOODS_DECIMAL.contains(key)) {
                try {
                    to.addProperty(key, Double.parseDouble(str(from, key).trim()));
                } catch (NumberFormatException ex) {
                    throw new Fail("0001", "参数格式错误: " + key);
                }
            }
        }
    }

    private JsonObject findGoods(JsonObject p) {
        int i = indexOf(goods, "id", str(p, "id"));
        if (i < 0) {
            throw new Fail("0003", "商品不存在");
        }
        return goods.get(i);
    }

    private JsonObject findBrand(JsonObject p) {
        int i = indexOf(brands, "brand_id", str(p, "brand_id"));
        if (i < 0) {
            throw new Fail("0003", "品牌不存在");
        }
        return brands.get(i);
    }

    // ---- the upload: multipart/form-data, plain JSON reply ----

    private void upload(HttpExchange ex) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        String contentType = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher m = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?").matcher(contentType);
        List<Part> parts = m.find() ? multipart(body, m.group(1).trim()) : List.of();
        String type = "misc";
        for (Part part : parts) {
            if (part.filename() == null && part.name().equals("type")) {
                type = new String(part.data(), StandardCharsets.UTF_8).trim().replaceAll("[^A-Za-z0-9_-]", "");
            }
        }
        List<String> paths = new ArrayList<>();
        synchronized (this) {
            for (Part part : parts) {
                if (part.filename() != null || part.name().equals("file")) {
                    String path = "upload/" + (type.isEmpty() ? "misc" : type) + "/" + newId() + "." + extension(part);
                    files.put(path, part.data());
                    paths.add(path);
                }
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("flag", !paths.isEmpty());
        reply.addProperty("url", String.join(",", paths));
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    private static List<Part> multipart(byte[] body, String boundary) {
        byte[] data = new byte[body.length + 2];
        data[0] = '\r';
        data[1] = '\n';
        System.arraycopy(body, 0, data, 2, body.length);
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("(?i)(?:^|;)\\s*name=\"([^\"]*)\"");
        Pattern filename = Pattern.compile("(?i)filename=\"([^\"]*)\"");
        List<Part> parts = new ArrayList<>();
        int at = indexOf(data, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < data.length && data[start] == '-' && data[start + 1] == '-') {
                break;
            }
            int headerEnd = indexOf(data, headEnd, start);
            int next = headerEnd < 0 ? -1 : indexOf(data, delimiter, headerEnd + headEnd.length);
            if (next < 0) {
                break;
            }
            String disposition = "";
            for (String line : new String(data, start, headerEnd - start, StandardCharsets.UTF_8).split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition:")) {
                    disposition = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            Matcher n = name.matcher(disposition);
            Matcher f = filename.matcher(disposition);
            parts.add(new Part(n.find() ? n.group(1) : "", f.find() ? f.group(1) : null,
                    Arrays.copyOfRange(data, headerEnd + headEnd.length, next)));
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String extension(Part part) {
        String name = part.filename() == null ? "" : part.filename();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        if (ext.matches("[a-z0-9]{1,5}")) {
            return ext;
        }
        byte[] d = part.data();
        if (d.length > 3 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "png";
        }
        return d.length > 2 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8 ? "jpg" : "bin";
    }

    // ---- params, cipher, JSON helpers ----

    /** The decrypted JSON object of the form field "params"; a Fail when it is missing or broken. */
    private static JsonObject params(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals("params") && eq >= 0) {
                // Base64 has no spaces: a '+' that was sent unescaped came out as ' '
                String text = URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8).replace(' ', '+');
                try {
                    return new JsonParser().parse(decrypt(text)).getAsJsonObject();
                } catch (RuntimeException e) {
                    break;
                }
            }
        }
        throw new Fail("0001", "参数错误");
    }

    public static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text) {
        return new String(cipher(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text.trim())), StandardCharsets.UTF_8);
    }

    private static byte[] cipher(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(EndecryptionInterceptor.KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalArgumentException("params cipher failed", e);
        }
    }

    private static JsonObject page(String key, List<JsonObject> all, JsonObject p) {
        int size = intParam(p, "showCount", 10);
        size = size < 1 ? 10 : size;
        int page = Math.max(1, intParam(p, "currentPage", 1));
        JsonArray list = new JsonArray();
        for (long i = (long) (page - 1) * size; i < Math.min(all.size(), (long) page * size); i++) {
            list.add(all.get((int) i));
        }
        JsonObject data = obj(key, list);
        data.addProperty("currentPage", page);
        data.addProperty("showCount", size);
        data.addProperty("total", all.size());
        return data;
    }

    private static List<JsonObject> where(List<JsonObject> all, Predicate<JsonObject> test) {
        return all.stream().filter(test).collect(Collectors.toList());
    }

    private static int indexOf(List<JsonObject> all, String key, String value) {
        for (int i = 0; i < all.size(); i++) {
            if (value != null && value.equals(str(all.get(i), key))) {
                return i;
            }
        }
        return -1;
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        seed.getAsJsonArray(key).forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    /** Turns every value of the object into JSON text, as the app holds those fields as String. */
    private static void textValues(JsonObject o) {
        for (Map.Entry<String, JsonElement> e : new ArrayList<>(o.entrySet())) {
            o.addProperty(e.getKey(), str(o, e.getKey()));
        }
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject obj(String key, String value) {
        return obj(key, new JsonPrimitive(value));
    }

    /** The value as text (a whole number without ".0"), null when absent or JSON null. */
    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (!e.isJsonPrimitive()) {
            return e.toString();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            return d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d);
        }
        return e.getAsString();
    }

    private static boolean isBlank(JsonObject o, String key) {
        String s = str(o, key);
        return s == null || s.trim().isEmpty();
    }

    private static int intParam(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) {
            return fallback;
        }
        try {
            double d = Double.parseDouble(s.trim());
            if (d != Math.rint(d)) {
                throw new NumberFormatException(s);
            }
            return (int) d;
        } catch (NumberFormatException e) {
            throw new Fail("0001", "参数格式错误: " + key);
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static InputStream resource(String name) {
        InputStream in = MerchantServer.class.getResourceAsStream(name);
        if (in == null) {
            throw new IllegalStateException("stubserver/" + name + " is not on the classpath");
        }
        return in;
    }
}
