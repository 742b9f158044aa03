package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-ins, on this machine, for the servers that the app calls and that can't be had here: the
 * app's API server (config by key, policy, feedback), the weather API (HTTPS) and the temperature
 * ranking page. They answer only from the data that their runner puts in the fields below; what
 * they hold nothing for is HTTP 404. The host names that the app calls reach them through the JVM
 * hosts file, stubs/hosts.
 */
public final class StubServers {

    private static final String WEATHER_HOST = "weatherapi.market.xiaomi.com", PASSWORD = "stand-in";

    /** api/queryConfigByKey answers (JSON) by key. */
    public static final Map<String, String> configs = new ConcurrentHashMap<>();

    /** The api/getPolicy answer (JSON). */
    public static volatile String policy;

    /** Weather API answers (JSON) by locationKey. */
    public static final Map<String, String> weather = new ConcurrentHashMap<>();

    /** Ranking rows: province, city, temperature. */
    public static final List<String[]> ranking = new CopyOnWriteArrayList<>();

    /** Each API request received: its path and its form parameters. */
    public static final List<String> requests = new CopyOnWriteArrayList<>();

    private static boolean started;

    /** Starts the three servers once: the API server on the port of the app's api_base_url. */
    public static synchronized void start(String apiBaseUrl) throws Exception {
        if (started) {
            return;
        }
        HttpServer api = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(apiBaseUrl).getPort()), 0);
        api.createContext("/api/", StubServers::api);
        api.start();
        HttpsServer weatherApi = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        weatherApi.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        weatherApi.createContext("/wtr-v3/weather/all",
                exchange -> reply(exchange, weather.get(parse(exchange.getRequestURI().getRawQuery()).get("locationKey"))));
        weatherApi.start();
        HttpServer rankingPage = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        rankingPage.createContext("/temperature-rank.htm", exchange -> reply(exchange, rankingPage()));
        rankingPage.start();
        started = true;
    }

    private static void api(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = parse(new String(exchange.getRequestBody().readAllBytes(), UTF_8));
        requests.add(path + " " + params);
        String answer = null;
        if (path.equals("/api/queryConfigByKey")) {
            answer = configs.get(String.valueOf(params.get("key")));
        } else if (path.equals("/api/getPolicy")) {
            answer = policy;
        } else if (path.equals("/api/addFeedback") && params.containsKey("content")) {
            answer = "{\"code\":200}";
        }
        reply(exchange, answer);
    }

    /** The ranking rows, warmest first, in a list of the page's markup. */
    private static String rankingPage() {
        if (ranking.isEmpty()) {
            return null;
        }
        List<String[]> rows = new ArrayList<>(ranking);
        rows.sort(Comparator.comparingDouble(row -> -Double.parseDouble(row[2])));
        StringBuilder page = new StringBuilder("<ul class=\"temperList\">");
        for (String[] row : rows) {
            page.append("<li><span class=\"te2\"><i>").append(row[0]).append("</i><a>").append(row[1])
                    .append("</a></span><span class=\"te3\">").append(row[2]).append("℃</span></li>");
        }
        return page.append("</ul>").toString();
    }

    private static void reply(HttpExchange exchange, String body) throws IOException {
        byte[] bytes = (body == null ? "not found" : body).getBytes(UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> params = new LinkedHashMap<>();
        if (form != null && !form.isEmpty()) {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                params.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
            }
        }
        return params;
    }

    /** Makes the weather server's certificate with keytool, and has this JVM alone trust it. */
    private static SSLContext sslContext() throws Exception {
        File store = File.createTempFile("weather", ".p12");
        store.delete();
        store.deleteOnExit();
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "weather", "-keyalg", "RSA", "-dname", "CN=" + WEATHER_HOST, "-ext", "SAN=dns:" + WEATHER_HOST,
                "-keystore", store.getPath(), "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD)
                .inheritIO().start();
        if (keytool.waitFor() != 0) {
            throw new IOException("keytool failed");
        }
        KeyStore keys = KeyStore.getInstance(store, PASSWORD.toCharArray());
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, PASSWORD.toCharArray());
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keyManagers.getKeyManagers(), null, null);
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return context;
    }
}
