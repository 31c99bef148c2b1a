// Stand-in for the shop's backend server, which can't be had here: a small in-memory HTTP server
// (the JDK's com.sun.net.httpserver) serving only the endpoints the app's Api calls, in the
// envelope {"code":200,"msg":...,"data":...} (401 when the sessionId header is missing or unknown).
// It keeps accounts, sessions, SMS codes (printed on the console instead of sent), uploaded files,
// catches and goods in memory; the category, shop category and brand trees and the species
// catalogue come from stubserver/data.json on the class path. Recognition is a plain stand-in:
// species are ranked by how near their reference colour is to the picture's average colour.
// Run: java stubserver.StubServer [port]   (default 18080). Seeded account 13800000000 / 123456.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.*;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.*;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Every request goes through handle. Paths under files/, species/ and views/forward/ go to
 * serveFile, which answers with raw bytes. All other paths go through api while this server's
 * monitor is held, so only one request at a time reads or changes the in-memory maps. A Fail is
 * answered in the envelope with its code and message, and the HTTP status is 200 unless that code
 * is 404. Any other runtime error is printed and answered as code 500. start keeps one server per
 * port in RUNNING, and stop removes it from RUNNING before stopping the HTTP server.
 */
public class StubServer {

    /** A stored catch, with FreshInfoDto's fields. */
    public static class Catch {
        public Long id;
        public String batch, weight, registerDate, currentAddress, lauraceae, fishName, imageUrl;
    }

    /** A stored goods record, with the fields updateFishGoods sends (names are looked up when answered). */
    public static class Goods {
        public String id, goodsName, brandId, fishCatchId, pcId, gcId, tcId, storePcId, storeGcId;
        public String goodsBanner, goodsMarketPrice, goodsStorePrice, mobileBody;
        public Integer sort, stock, goodsShow = 0;
        public int saleNum;
    }

    private static class Account {
        long userId;
        String mobile, password;
    }

    /** A refusal answered in the envelope with its code and message. */
    private static class Fail extends RuntimeException {
        final int code;
        Fail(int code, String msg) { super(msg); this.code = code; }
    }

    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
    private static final Pattern PICTURE = Pattern.compile("species/(\\d+)-([12])\\.png");

    private final Gson gson = new Gson();
    private final Random random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong(1000);
    private final JsonObject data;
    private final HttpServer server;
    private final int port;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();   // sessionId -> mobile
    private final Map<String, String> codes = new HashMap<>();      // mobile -> SMS code
    private final Map<Long, byte[]> files = new HashMap<>();
    private final Map<String, List<Catch>> catches = new HashMap<>(); // newest first
    private final Map<String, List<Goods>> goods = new HashMap<>();   // newest first

    private StubServer(int port) throws IOException {
        try (InputStream in = resource("data.json")) {
            data = gson.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        normalise(data.getAsJsonArray("categories"));
        normalise(data.getAsJsonArray("storeCategories"));
        addAccount("13800000000", "123456");
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    public static synchronized StubServer start(int port) {
        StubServer running = RUNNING.get(port);
        if (running != null) return running;
        try {
            running = new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RUNNING.put(running.port, running);
        return running;
    }

    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.remove(port);
        }
        server.stop(0);
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("StubServer listening on http://localhost:" + port + "/ (all interfaces)"
                + "; seeded account 13800000000 / 123456");
    }

    // ---- accessors for tests ----

    /** The SMS code last made for mobile and not used up yet, or null. */
    public synchronized String lastCode(String mobile) {
        return codes.get(mobile);
    }

    public synchronized List<Goods> goodsOf(String mobile) {
        return new ArrayList<>(list(goods, mobile));
    }

    public synchronized List<Catch> catchesOf(String mobile) {
        return new ArrayList<>(list(catches, mobile));
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("files/") || path.startsWith("species/") || path.startsWith("views/forward/")) {
                serveFile(ex, path);
                return;
            }
            Map<String, Object> envelope = new LinkedHashMap<>();
            int status = 200;
            try {
                Object result;
                synchronized (this) {
                    result = api(ex, path, params(ex, body), body);
                }
                envelope.put("code", 200);
                envelope.put("msg", "成功");
                envelope.put("data", result);
            } catch (Fail f) {
                status = f.code == 404 ? 404 : 200;
                envelope.put("code", f.code);
                envelope.put("msg", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                envelope.put("code", 500);
                envelope.put("msg", "服务器错误");
            }
            send(ex, status, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object api(HttpExchange ex, String path, Map<String, String> p, byte[] body) {
        switch (path) {
            case "api/auths/loginFishUser.json": return login(p);
            case "api/common/msgFishUser.json": return sendCode(p);
            case "api/common/msgCheck.json": checkCode(p); return new JsonObject();
            case "api/auths/registerFishUser.json": return register(p);
            case "api/auths/resetPasswordFishUser.json": return resetPassword(p);
            case "api/index/categoriesTree.json": return data.get("categories");
            case "api/index/storeCategoriesTree.json": return data.get("storeCategories");
            case "api/index/brandsKey.json": return data.get("brands");
        }
        String sessionId = ex.getRequestHeaders().getFirst("sessionId");
        String mobile = sessionId == null ? null : sessions.get(sessionId);
        if (mobile == null) throw new Fail(401, "登录已失效，请重新登录");
        switch (path) {
            case "api/auths/authsResetOldPassword.json": return changePassword(mobile, sessionId, p);
            case "api/fish/uploadFishCatchsImage": return upload(ex, body);
            case "api/fish/fishDiscriminateImage.json": return recognise(ex, body);
            case "api/fish/catchs.json": return page(list(catches, mobile), p);
            case "api/fish/updateFishCatch.json": updateCatch(mobile, p); return new JsonObject();
            case "api/index/searchFishGoods.json": return searchGoods(mobile, p);
            case "api/fishGoodsDetail.json": return goodsDetail(findGoods(mobile, p.get("goodsId")));
            case "api/index/updateFishGoods.json": updateGoods(mobile, p); return new JsonObject();
            case "api/index/updateGoodShows.json": setShelf(mobile, p); return new JsonObject();
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---- accounts ----

    private Account addAccount(String mobile, String password) {
        Account a = new Account();
        a.userId = ids.incrementAndGet();
        a.mobile = mobile;
        a.password = password;
        accounts.put(mobile, a);
        return a;
    }

    private Map<String, Object> loginDto(Account a, String sessionId) {
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("userId", a.userId);
        dto.put("userIds", String.valueOf(a.userId));
        dto.put("mobile", a.mobile);
        dto.put("balance", 0.0);
        dto.put("points", 0);
        dto.put("vipState", 0);
        dto.put("sessionId", sessionId);
        dto.put("serverPhone", data.get("serverPhone").getAsString());
        return dto;
    }

    private Map<String, Object> newSession(Account a) {
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, a.mobile);
        return loginDto(a, sessionId);
    }

    private Object login(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入账号");
        String password = need(p, "password", "请输入密码");
        Account a = accounts.get(mobile);
        if (a == null) throw new Fail(500, "账号不存在");
        if (!a.password.equals(password)) throw new Fail(500, "密码错误");
        return newSession(a);
    }

    private Object sendCode(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new Fail(500, "请输入正确的手机号");
        String msgType = p.get("msgType");
        if ("1".equals(msgType) && accounts.containsKey(mobile)) throw new Fail(500, "账号已存在");
        if ("2".equals(msgType) && !accounts.containsKey(mobile)) throw new Fail(500, "账号不存在");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, code);
        System.out.println("[StubServer] SMS code for " + mobile + ": " + code);
        return new JsonObject();
    }

    private String checkCode(Map<String, String> p) {
        String mobile = need(p, "mobile", "请输入手机号");
        String code = need(p, "code", "请输入验证码");
        if (!code.equals(codes.get(mobile))) throw new Fail(500, "验证码错误");
        return mobile;
    }

    private static String password(Map<String, String> p, String name) {
        String password = need(p, name, "请输入密码");
        if (password.length() < 6) throw new Fail(500, "密码长度不能少于6位");
        return password;
    }

    private Object register(Map<String, String> p) {
        String mobile = checkCode(p);
        if (accounts.containsKey(mobile)) throw new Fail(500, "账号已存在");
        Account a = addAccount(mobile, password(p, "password"));
        codes.remove(mobile);
        return newSession(a);
    }

    private Object resetPassword(Map<String, String> p) {
        String mobile = checkCode(p);
        Account a = accounts.get(mobile);
        if (a == null) throw new Fail(500, "账号不存在");
        a.password = password(p, "password");
        codes.remove(mobile);
        return newSession(a);
    }

    private Object changePassword(String mobile, String sessionId, Map<String, String> p) {
        Account a = accounts.get(mobile);
        if (!a.password.equals(need(p, "oldPassword", "请输入原密码"))) throw new Fail(500, "原密码错误");
        a.password = password(p, "newPassword");
        return loginDto(a, sessionId);
    }

    // ---- pictures and recognition ----

    private Object upload(HttpExchange ex, byte[] body) {
        byte[] file = filePart(ex, body);
        if (file == null || file.length == 0) throw new Fail(400, "请选择图片");
        long id = ids.incrementAndGet();
        files.put(id, file);
        Map<String, Object> dto = new LinkedHashMap<>();
        dto.put("id", id);
        dto.put("filePath", "files/" + id + ".jpg");
        dto.put("imageUrl", base(ex) + "files/" + id + ".jpg");
        return dto;
    }

    private Object recognise(HttpExchange ex, byte[] body) {
        byte[] file = filePart(ex, body);
        if (file == null || file.length == 0) throw new Fail(400, "请选择图片");
        BufferedImage image;
        try {
            image = ImageIO.read(new ByteArrayInputStream(file));
        } catch (IOException | RuntimeException e) {
            image = null;
        }
        List<Map<String, Object>> found = new ArrayList<>();
        if (image == null) return found;
        long r = 0, g = 0, b = 0, n = 0;
        int stepX = Math.max(1, image.getWidth() / 100), stepY = Math.max(1, image.getHeight() / 100);
        for (int y = 0; y < image.getHeight(); y += stepY) {
            for (int x = 0; x < image.getWidth(); x += stepX, n++) {
                int rgb = image.getRGB(x, y);
                r += (rgb >> 16) & 0xFF;
                g += (rgb >> 8) & 0xFF;
                b += rgb & 0xFF;
            }
        }
        final Color average = new Color((int) (r / n), (int) (g / n), (int) (b / n));
        JsonArray species = data.getAsJsonArray("species");
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < species.size(); i++) order.add(i);
        order.sort(Comparator.comparingDouble(i -> distance(average, colour(species.get(i)))));
        for (int i : order.subList(0, Math.min(3, order.size()))) {
            JsonObject s = species.get(i).getAsJsonObject();
            Map<String, Object> info = new LinkedHashMap<>();
            for (String key : new String[]{"fishName", "englishFishName", "lauraceae", "weight",
                    "geographical", "characteristic", "habit", "basicsInfo"}) {
                info.put(key, s.get(key).getAsString());
            }
            String picture = base(ex) + "species/" + i + "-";
            info.put("fishImages", picture + "1.png," + picture + "2.png");
            info.put("images", picture + "1.png");
            info.put("recommends", new ArrayList<>());
            found.add(info);
        }
        return found;
    }

    private static Color colour(JsonElement species) {
        return Color.decode(species.getAsJsonObject().get("color").getAsString());
    }

    private static double distance(Color a, Color b) {
        int dr = a.getRed() - b.getRed(), dg = a.getGreen() - b.getGreen(), db = a.getBlue() - b.getBlue();
        return Math.sqrt(dr * dr + dg * dg + db * db);
    }

    /** Picture 1 of a species is its reference colour; picture 2 a drawn fish of that colour. */
    private byte[] speciesPicture(int index, int kind) throws IOException {
        Color colour = colour(data.getAsJsonArray("species").get(index));
        BufferedImage image = new BufferedImage(240, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(kind == 1 ? colour : new Color(0xDDEEF7));
        g.fillRect(0, 0, 240, 160);
        if (kind == 2) {
            g.setColor(colour);
            g.fillOval(40, 45, 140, 70);
            g.fillPolygon(new int[]{170, 215, 215}, new int[]{80, 50, 110}, 3);
            g.setColor(Color.WHITE);
            g.fillOval(65, 65, 14, 14);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = "image/jpeg";
        Matcher picture = PICTURE.matcher(path);
        if (path.matches("files/\\d+\\.jpg")) {
            synchronized (this) {
                bytes = files.get(Long.parseLong(path.substring(6, path.length() - 4)));
            }
            if (bytes != null && bytes.length > 4 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P') type = "image/png";
        } else if (picture.matches() && Integer.parseInt(picture.group(1)) < data.getAsJsonArray("species").size()) {
            bytes = speciesPicture(Integer.parseInt(picture.group(1)), Integer.parseInt(picture.group(2)));
            type = "image/png";
        } else if (path.matches("views/forward/(6390121552716763138|6561514397938749441)\\.html")) {
            try (InputStream in = resource(path.substring("views/forward/".length()))) {
                bytes = readAll(in);
            }
            type = "text/html; charset=utf-8";
        }
        if (bytes == null) {
            send(ex, 404, "text/plain; charset=utf-8", "Not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 200, type, bytes);
        }
    }

    // ---- catches ----

    private void updateCatch(String mobile, Map<String, String> p) {
        List<Catch> mine = list(catches, mobile);
        Catch c;
        if (empty(p.get("id"))) {
            need(p, "fishName", "请输入渔货名称");
            c = new Catch();
            c.id = ids.incrementAndGet();
            mine.add(0, c);
        } else {
            c = null;
            for (Catch each : mine) if (String.valueOf(each.id).equals(p.get("id"))) c = each;
            if (c == null) throw new Fail(500, "渔获不存在");
        }
        copy(p, c);
    }

    // ---- goods ----

    private Goods findGoods(String mobile, String id) {
        for (Goods g : list(goods, mobile)) if (g.id.equals(id)) return g;
        throw new Fail(500, "商品不存在");
    }

    private Object searchGoods(String mobile, Map<String, String> p) {
        String keyword = p.containsKey("keyword") ? p.get("keyword").trim() : "";
        List<Goods> found = new ArrayList<>();
        for (Goods g : list(goods, mobile)) {
            if (g.goodsName != null && g.goodsName.contains(keyword) || keyword.isEmpty()) found.add(g);
        }
        List<Map<String, Object>> dtos = new ArrayList<>();
        for (Goods g : page(found, p)) {
            Map<String, Object> dto = new LinkedHashMap<>();
            dto.put("goodsId", g.id);
            String banner = g.goodsBanner == null ? "" : g.goodsBanner.replaceFirst("^,+", "");
            dto.put("goodsImage", banner.isEmpty() ? null : banner.split(",")[0]);
            dto.put("goodsName", g.goodsName);
            dto.put("brandName", brandName(g.brandId));
            dto.put("storePrice", g.goodsStorePrice);
            dto.put("saleNum", g.saleNum);
            dto.put("state", g.goodsShow);
            dtos.add(dto);
        }
        return dtos;
    }

    private Object goodsDetail(Goods g) {
        JsonObject dto = gson.toJsonTree(g).getAsJsonObject();
        JsonArray tree = data.getAsJsonArray("categories"), store = data.getAsJsonArray("storeCategories");
        dto.addProperty("pcName", nameOf(tree, g.pcId));
        dto.addProperty("gcName", nameOf(tree, g.gcId));
        dto.addProperty("tcName", nameOf(tree, g.tcId));
        dto.addProperty("storePcName", nameOf(store, g.storePcId));
        dto.addProperty("storeGcName", nameOf(store, g.storeGcId));
        dto.addProperty("brandName", brandName(g.brandId));
        return dto;
    }

    private void updateGoods(String mobile, Map<String, String> p) {
        boolean create = empty(p.get("id"));
        if (create) {
            need(p, "brandId", "请选择品牌信息");
            need(p, "pcId", "请选择平台分类信息");
            need(p, "storePcId", "请选择店铺分类信息");
            need(p, "goodsStorePrice", "请输入商品价格");
            need(p, "stock", "请输入库存数据");
        }
        JsonArray tree = data.getAsJsonArray("categories"), store = data.getAsJsonArray("storeCategories");
        if (!empty(p.get("brandId")) && brandName(p.get("brandId")) == null) throw new Fail(500, "品牌不存在");
        for (String key : new String[]{"pcId", "gcId", "tcId"}) {
            if (!empty(p.get(key)) && nameOf(tree, p.get(key)) == null) throw new Fail(500, "平台分类不存在");
        }
        for (String key : new String[]{"storePcId", "storeGcId"}) {
            if (!empty(p.get(key)) && nameOf(store, p.get(key)) == null) throw new Fail(500, "店铺分类不存在");
        }
        number(p, "goodsStorePrice", "商品价格格式不正确", false);
        number(p, "goodsMarketPrice", "划线价格格式不正确", false);
        number(p, "stock", "库存格式不正确", true);
        number(p, "sort", "排序格式不正确", true);
        number(p, "goodsShow", "上下架状态不正确", true);
        Goods g;
        if (create) {
            g = new Goods();
            g.id = String.valueOf(ids.incrementAndGet());
            list(goods, mobile).add(0, g);
        } else {
            g = findGoods(mobile, p.get("id"));
        }
        copy(p, g);
    }

    private void setShelf(String mobile, Map<String, String> p) {
        number(p, "goodsShow", "上下架状态不正确", true);
        int show = Integer.parseInt(need(p, "goodsShow", "上下架状态不正确"));
        List<Goods> chosen = new ArrayList<>();
        for (String id : need(p, "ids", "请选择商品").split(",")) {
            if (!id.trim().isEmpty()) chosen.add(findGoods(mobile, id.trim()));
        }
        if (chosen.isEmpty()) throw new Fail(500, "请选择商品");
        for (Goods g : chosen) g.goodsShow = show;
    }

    private String brandName(String brandId) {
        for (JsonElement group : data.getAsJsonArray("brands")) {
            for (JsonElement brand : group.getAsJsonObject().getAsJsonArray("child")) {
                JsonObject b = brand.getAsJsonObject();
                if (b.get("brandId").getAsString().equals(brandId)) return b.get("brandName").getAsString();
            }
        }
        return null;
    }

    /** The name of the category with this id anywhere in the tree, or null. */
    private static String nameOf(JsonArray tree, String id) {
        if (id == null) return null;
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (id.equals(o.get("categoryId").getAsString())) return o.get("categoryName").getAsString();
            String name = nameOf(o.getAsJsonArray("childCategories"), id);
            if (name != null) return name;
        }
        return null;
    }

    /** Gives every node a childCategories list, empty for leaves. */
    private static void normalise(JsonArray tree) {
        for (JsonElement e : tree) {
            JsonObject o = e.getAsJsonObject();
            if (!o.has("childCategories")) o.add("childCategories", new JsonArray());
            normalise(o.getAsJsonArray("childCategories"));
        }
    }

    // ---- helpers ----

    private static <T> List<T> list(Map<String, List<T>> byMobile, String mobile) {
        List<T> list = byMobile.get(mobile);
        if (list == null) byMobile.put(mobile, list = new ArrayList<>());
        return list;
    }

    /** pageNumber is 1-based; defaults 1 and 20. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        int number = Math.max(1, parse(p.get("pageNumber"), 1)), size = Math.max(1, parse(p.get("pageSize"), 20));
        int from = Math.min(all.size(), (number - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static int parse(String value, int otherwise) {
        return value != null && value.trim().matches("\\d{1,9}") ? Integer.parseInt(value.trim()) : otherwise;
    }

    private static void number(Map<String, String> p, String key, String message, boolean integer) {
        String value = p.get(key);
        if (value != null && !value.trim().matches(integer ? "-?\\d{1,9}" : "\\d+(\\.\\d+)?")) throw new Fail(500, message);
    }

    /** Copies every sent form field onto the record's field of the same name (not its id). */
    private static void copy(Map<String, String> p, Object record) {
        try {
            for (Field f : record.getClass().getFields()) {
                String value = p.get(f.getName());
                if (value == null || f.getName().equals("id") || f.getType() == int.class) continue;
                f.set(record, f.getType() == Integer.class ? Integer.valueOf(value.trim()) : value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean empty(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static String need(Map<String, String> p, String key, String message) {
        if (empty(p.get(key))) throw new Fail(500, message);
        return p.get(key);
    }

    private String base(HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return "http://" + (host == null ? "localhost:" + port : host) + "/";
    }

    /** Query parameters, plus the form fields of a form-urlencoded body. */
    private static Map<String, String> params(HttpExchange ex, byte[] body) {
        Map<String, String> p = new HashMap<>();
        decode(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            decode(new String(body, StandardCharsets.UTF_8), p);
        }
        return p;
    }

    private static void decode(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        try {
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The bytes of the multipart part named "file", or null. */
    private static byte[] filePart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type == null || !type.startsWith("multipart/") || !boundary.find()) return null;
        // ISO-8859-1 maps each byte to one char and back, so the binary content survives.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote("--" + boundary.group(1)))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0 || !Pattern.compile("(?i)[; ]name=\"file\"").matcher(part.substring(0, headEnd)).find()) continue;
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    private static InputStream resource(String name) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream("/stubserver/" + name);
        if (in == null) throw new IOException("missing resource stubserver/" + name);
        return in;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
    }
}
