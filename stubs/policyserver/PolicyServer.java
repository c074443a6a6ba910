// Stand-in for the policy server behind ApiConfig.baseUrl (not reachable, no fixed IP in runs/tests): a small local HTTP server holding the policy pages.
package policyserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Binds 127.0.0.1 only. Paths are matched by their ending, so the base address may carry a prefix
 * (e.g. http://127.0.0.1:PORT/m/):
 * POST .../api/getPolicyInfo (form umengid, channelId) answers {"code":200,"obj":{"pageUrl":"..."}}
 * for a umengid it holds a page for, {"code":404,"msg":"..."} otherwise;
 * GET .../<pageUrl> serves that page (pageUrl is relative to the same base address).
 */
public class PolicyServer {

    /** umengid -> pageUrl */
    private static final Map<String, String> PAGE_URLS = new HashMap<>();
    /** pageUrl -> html */
    private static final Map<String, String> PAGES = new LinkedHashMap<>();

    static {
        PAGE_URLS.put("temeng.ckqoi.camera", "page/privacy_policy.html");
        PAGE_URLS.put("temeng.ckqoi.camera.UserRule", "page/user_agreement.html");
        PAGES.put("page/privacy_policy.html", page("隐私政策",
                "<p><span class=\"company\"></span>（以下简称“我们”）重视您的隐私。本政策说明<span class=\"app\"></span>如何收集、使用和保护您的信息。</p>"
                        + "<p>我们仅在您授权后使用存储、定位等权限，用于选择图片视频和连接投屏设备。</p>"));
        PAGES.put("page/user_agreement.html", page("用户协议",
                "<p>欢迎使用<span class=\"app\"></span>。本协议是您与<span class=\"company\"></span>之间关于使用本应用的约定。</p>"
                        + "<p>使用本应用即表示您同意本协议的全部内容。</p>"));
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title>"
                + "<script>"
                + "function fill(cls,v){var e=document.getElementsByClassName(cls);for(var i=0;i<e.length;i++){e[i].textContent=v;}}"
                + "function setCompany(name){fill('company',name);}"
                + "function textModify(name){fill('app',name);}"
                + "</script></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private final HttpServer server;

    private PolicyServer(HttpServer server) {
        this.server = server;
    }

    /**
     * @param port 0 picks a free port
     */
    public static PolicyServer start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
            server.createContext("/", PolicyServer::handle);
            server.start();
            return new PolicyServer(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (path.endsWith("/api/getPolicyInfo")) {
                if (!"POST".equals(method)) {
                    send(exchange, 405, "text/plain", "POST only");
                    return;
                }
                Map<String, String> form = parseForm(readBody(exchange.getRequestBody()));
                String pageUrl = PAGE_URLS.get(form.get("umengid"));
                if (pageUrl != null) {
                    send(exchange, 200, "application/json", "{\"code\":200,\"obj\":{\"pageUrl\":\"" + pageUrl + "\"}}");
                } else {
                    send(exchange, 200, "application/json", "{\"code\":404,\"msg\":\"no page for this umengid\"}");
                }
                return;
            }
            if ("GET".equals(method)) {
                for (Map.Entry<String, String> page : PAGES.entrySet()) {
                    if (path.endsWith("/" + page.getKey())) {
                        send(exchange, 200, "text/html; charset=UTF-8", page.getValue());
                        return;
                    }
                }
            }
            send(exchange, 404, "text/plain", "not found");
        } finally {
            exchange.close();
        }
    }

    private static String readBody(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> parseForm(String body) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type.contains("charset") ? type : type + "; charset=UTF-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        PolicyServer server = start(port);
        System.out.println("Policy server on http://127.0.0.1:" + server.port() + "/");
    }
}
