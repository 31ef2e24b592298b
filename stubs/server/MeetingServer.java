/*
 * Stand-in for the meeting server and for WeChat's token service, on 127.0.0.1, in plain JDK.
 * It logs in its own accounts (user:password from its arguments) and QQ or WeChat identities,
 * offers one latest version, and exchanges the WeChat auth codes it issued for access tokens.
 * Every reply is computed from the request.
 *
 * Manual run: java -cp target/classes server.MeetingServer PORT VERSION_CODE VERSION_NAME OLD_SERVER user:password...
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class MeetingServer {
    private final HttpServer httpServer;
    private final Map<String, String> accounts = new HashMap<>();
    private final int versionCode;
    private final String versionName;
    private final boolean oldServer;
    // WeChat auth code -> openid, and access token -> openid.
    private final Map<String, String> wxCodes = new ConcurrentHashMap<>();
    private final Map<String, String> wxTokens = new ConcurrentHashMap<>();

    /**
     * @param port 0 for any free port
     */
    public MeetingServer(int port, int versionCode, String versionName, boolean oldServer, String... accounts)
            throws IOException {
        for (String account : accounts) {
            int colon = account.indexOf(':');
            this.accounts.put(account.substring(0, colon), account.substring(colon + 1));
        }
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.oldServer = oldServer;
        httpServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        httpServer.createContext("/login", this::login);
        httpServer.createContext("/update", this::update);
        httpServer.createContext("/sns/oauth2/access_token", this::wxAccessToken);
        httpServer.start();
    }

    public int getPort() {
        return httpServer.getAddress().getPort();
    }

    /**
     * What WeChat's app does when its user signs in: an auth code for that user's openid.
     */
    public String issueWxCode(String openId) {
        String code = UUID.randomUUID().toString();
        wxCodes.put(code, openId);
        return code;
    }

    public void stop() {
        httpServer.stop(0);
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String type = form.get("type");
        String userName;
        if (type == null) {
            String account = form.get("account");
            String password = form.get("password");
            if (isEmpty(account) || isEmpty(password)) {
                reply(exchange, "{\"code\":400}");
                return;
            }
            userName = password.equals(accounts.get(account)) ? account : null;
        } else {
            String openId = form.get("openId");
            String token = form.get("token");
            if (isEmpty(openId) || isEmpty(token) || !(type.equals("QQ") || type.equals("WeChat"))) {
                reply(exchange, "{\"code\":400}");
                return;
            }
            boolean valid = type.equals("QQ") || openId.equals(wxTokens.get(token));
            userName = valid ? type + "_" + openId : null;
        }
        if (userName == null) {
            reply(exchange, "{\"code\":8449}");
        } else {
            reply(exchange, "{\"code\":0,\"userName\":" + quote(userName) + ",\"oldServer\":" + oldServer + "}");
        }
    }

    private void update(HttpExchange exchange) throws IOException {
        String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/download/meeting-" + versionName + ".apk";
        reply(exchange, "{\"versionCode\":" + versionCode + ",\"versionName\":" + quote(versionName)
                + ",\"url\":" + quote(url) + ",\"description\":" + quote("Version " + versionName) + "}");
    }

    private void wxAccessToken(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String code = query.get("code");
        // Removing the code on lookup makes each code usable once, as WeChat's are, but codes
        // issued here never expire, unlike WeChat's.
        String openId = code == null ? null : wxCodes.remove(code);
        // WeChat's real token endpoint also requires the app secret and returns refresh_token,
        // expires_in and scope, but this stub checks only code, appid and grant_type and replies
        // with access_token and openid alone.
        if (openId == null || isEmpty(query.get("appid")) || !"authorization_code".equals(query.get("grant_type"))) {
            reply(exchange, "{\"errcode\":40029,\"errmsg\":\"invalid code\"}");
            return;
        }
        String token = UUID.randomUUID().toString();
        wxTokens.put(token, openId);
        reply(exchange, "{\"access_token\":" + quote(token) + ",\"openid\":" + quote(openId) + "}");
    }

    private static Map<String, String> parse(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new HashMap<>();
        if (encoded != null) {
            for (String pair : encoded.split("&")) {
                int equals = pair.indexOf('=');
                if (equals > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, equals), "UTF-8"),
                            URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                }
            }
        }
        return fields;
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static void main(String[] args) throws IOException {
        String[] accounts = new String[args.length - 4];
        System.arraycopy(args, 4, accounts, 0, accounts.length);
        MeetingServer server = new MeetingServer(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args[2],
                Boolean.parseBoolean(args[3]), accounts);
        System.out.println("MeetingServer on http://127.0.0.1:" + server.getPort() + " with " + accounts.length + " accounts");
    }
}
