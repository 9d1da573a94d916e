// Stand-in for the app's server (registration, WeChat binding, config, locks, clip list, reports, pages, stats):
// a plain local HTTP server on 127.0.0.1, not a rebuilt backend. Runs inside a test or as a plain JVM program (needs Gson).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

public class AppServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    public volatile boolean lockOne, lockTwo;
    public volatile boolean recordCheck;
    public volatile long recordUsageTime;
    public volatile boolean hitPvFlag;
    /** Every request received: {path, body}. */
    public final List<String[]> received = Collections.synchronizedList(new ArrayList<>());
    /** Set by main: prints each request to stdout. */
    volatile boolean printRequests;

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final SecureRandom random = new SecureRandom();
    private final AtomicLong nextUserId = new AtomicLong(10001);
    private final Map<String, Long> wechatUsers = new ConcurrentHashMap<>();

    private AppServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
    }

    public static AppServer start(int port) throws IOException {
        AppServer appServer = new AppServer(port);
        appServer.server.start();
        return appServer;
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The bodies received on a path, in order. */
    public List<String> bodies(String path) {
        List<String> list = new ArrayList<>();
        synchronized (received) {
            for (String[] r : received) {
                if (r[0].equals(path)) {
                    list.add(r[1]);
                }
            }
        }
        return list;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            String body = readBody(ex.getRequestBody());
            received.add(new String[]{path, body});
            if (printRequests) {
                System.out.println(method + " " + path + " " + body);
            }
            if ("GET".equals(method)) {
                switch (path) {
                    case "/clip/video.mp4":
                        send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 0x18, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
                        return;
                    case "/page/agreement.html":
                        sendPage(ex, "用户协议", "这是本应用的用户协议。");
                        return;
                    case "/page/privacy.html":
                        sendPage(ex, "隐私政策", "这是本应用的隐私政策。");
                        return;
                    default:
                        send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                        return;
                }
            }
            if (!"POST".equals(method)) {
                send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if ("/stat".equals(path)) {
                sendJson(ex, "{\"code\":0}");
                return;
            }
            JsonObject req = parseObject(body);
            switch (path) {
                case "/user/register":
                    ok(ex, obj("accessKey", "tmp" + randomHex() + "_" + nextUserId.getAndIncrement()));
                    break;
                case "/user/bindWechat": {
                    String code = str(req, "code");
                    if (code == null || code.trim().isEmpty()) {
                        error(ex, 4001, "code为空");
                    } else {
                        long userId = wechatUsers.computeIfAbsent(code, c -> nextUserId.getAndIncrement());
                        ok(ex, obj("accessKey", "ak" + randomHex() + "_" + userId));
                    }
                    break;
                }
                case "/app/common":
                    ok(ex, common());
                    break;
                case "/app/lock": {
                    JsonObject data = new JsonObject();
                    data.addProperty("lockOne", lockOne);
                    data.addProperty("lockTwo", lockTwo);
                    ok(ex, data);
                    break;
                }
                case "/app/screenRecord": {
                    JsonObject data = new JsonObject();
                    data.addProperty("enabledScreenRecordCheck", recordCheck);
                    data.addProperty("screenRecordingUsageTime", recordUsageTime);
                    data.addProperty("hitPvFlag", hitPvFlag);
                    ok(ex, data);
                    break;
                }
                case "/clip/list": {
                    JsonArray list = new JsonArray();
                    list.add(clip(5000));
                    list.add(clip(8000));
                    JsonObject data = new JsonObject();
                    data.add("list", list);
                    ok(ex, data);
                    break;
                }
                case "/ad/video/report": {
                    String num = str(req, "num");
                    String sign = str(req, "sign");
                    String accessKey = str(req, "accessKey");
                    String expected = num == null ? null : md5(decimal(num) + accessKey);
                    if (expected != null && expected.equals(sign)) {
                        ok(ex, new JsonPrimitive(true));
                    } else {
                        error(ex, 4003, "签名错误");
                    }
                    break;
                }
                case "/ad/video/reportG5": {
                    String sign = str(req, "sign");
                    String accessKey = str(req, "accessKey");
                    int colon = sign == null ? -1 : sign.indexOf(':');
                    long ecpm;
                    try {
                        ecpm = colon > 0 ? Long.parseLong(sign.substring(0, colon)) : -1;
                    } catch (NumberFormatException e) {
                        ecpm = -1;
                    }
                    if (ecpm >= 0 && sign.substring(colon + 1).equals(md5(ecpm + accessKey))) {
                        JsonObject data = new JsonObject();
                        data.addProperty("reward", String.format(Locale.ROOT, "%.2f", ecpm / 1000.0));
                        data.addProperty("gold", ecpm);
                        JsonElement position = req.get("position");
                        data.add("saving", position == null ? JsonNull.INSTANCE : position);
                        ok(ex, data);
                    } else {
                        error(ex, 4003, "签名错误");
                    }
                    break;
                }
                case "/ad/huoshan":
                    ok(ex, new JsonPrimitive(true));
                    break;
                default:
                    send(ex, 404, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject common() {
        JsonObject adIds = new JsonObject();
        adIds.addProperty("gdtAppId", "gdt-1535");
        adIds.addProperty("ksAppId", "ks-1535");
        adIds.addProperty("ttAppId", "tt-1535");
        adIds.addProperty("splash", 1005754);
        adIds.addProperty("staticImage", 1005755);
        adIds.addProperty("fixedImage", 1005756);
        adIds.addProperty("rewardVideo", 1005757);
        adIds.addProperty("insert", 1005758);
        adIds.addProperty("banner", 1005759);
        adIds.addProperty("fullVideo", 1005760);
        JsonObject data = new JsonObject();
        data.addProperty("hotTime", 30000);
        data.addProperty("isShowAd", 2);
        data.addProperty("adTimeout", 10);
        data.addProperty("splashAdTimeOut", 5000);
        data.addProperty("scanVideoLimit", 30);
        data.addProperty("limitAdExposureMsg", "今日观看次数已达上限");
        data.addProperty("showInsertAd", true);
        data.addProperty("insertSkipTimes", 2);
        data.add("adIds", adIds);
        return data;
    }

    private JsonObject clip(int duration) {
        JsonObject clip = new JsonObject();
        clip.addProperty("videoUrl", url() + "/clip/video.mp4");
        clip.addProperty("duration", duration);
        return clip;
    }

    private void ok(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        answer.addProperty("time", System.currentTimeMillis());
        answer.add("data", data);
        sendJson(ex, GSON.toJson(answer));
    }

    private void error(HttpExchange ex, int code, String msg) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        answer.addProperty("time", System.currentTimeMillis());
        answer.add("data", JsonNull.INSTANCE);
        sendJson(ex, GSON.toJson(answer));
    }

    private void sendPage(HttpExchange ex, String title, String text) throws IOException {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><p>" + text + "</p></body></html>";
        send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void sendJson(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private static JsonObject parseObject(String body) {
        try {
            JsonElement e = JsonParser.parseString(body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : e.getAsString();
    }

    private static JsonObject obj(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty(key, value);
        return o;
    }

    /** The decimal string of a number: 350 for 350 or 350.0. */
    private static String decimal(String num) {
        try {
            return new BigDecimal(num).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return num;
        }
    }

    private String randomHex() {
        return String.format("%016x", random.nextLong());
    }

    private static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        AppServer appServer = new AppServer(port);
        for (int i = 1; i < args.length; i++) {
            switch (args[i]) {
                case "--lock-one":
                    appServer.lockOne = true;
                    break;
                case "--lock-two":
                    appServer.lockTwo = true;
                    break;
                case "--record-check":
                    appServer.recordCheck = true;
                    appServer.recordUsageTime = Long.parseLong(args[++i]);
                    break;
                default:
                    System.err.println("unknown argument: " + args[i]);
            }
        }
        appServer.printRequests = true;
        appServer.server.start();
        System.out.println("AppServer listening on " + appServer.url());
    }
}
