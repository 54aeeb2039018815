// Stand-in (stubs/) for the app server and the dictionary API: the app's hosts app-server.example,
// appserver.example, api.server.example, server.example, api.zitie.example (https, port 443) and
// api.tianapi.com (plain http, port 80), mapped to 127.0.0.1 by the JVM's hosts file. Answers come
// from the data files in /standin/ (versions, texts, dictionary) and from what was sent; users,
// looked-up words and suggestions are kept in memory.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class AppServer {

    /**
     * Used both to open the key store and to unlock its keys, so the key entries must carry the
     * same password as the store.
     */
    private static final char[] PASSWORD = "changeit".toCharArray();

    // In-memory records: registered users by name, looked-up words, suggestions {Suggest, QQ}
    private static final Map<String, JSONObject> mUsers = new HashMap<>();
    /**
     * Guarded by locking the list itself: the two handler threads append to it while recordedWords
     * copies it.
     */
    private static final List<String> mWords = new ArrayList<>();
    /**
     * Each entry is a two-element array, Suggest then QQ; either element is null when the request
     * left that field out.
     */
    private static final List<String[]> mSuggestions = new ArrayList<>();

    /**
     * Starts both servers once per JVM. Robolectric loads this class again in its sandbox, so the
     * copy in the system class loader (when it can see this class) runs the server and holds the
     * records; every other copy hands its calls to that one.
     */
    public static synchronized void start() {
        // Inside Robolectric's sandbox the system loader's AppServer is a different class object
        // from this one, so the call is forwarded and this copy never binds a port or keeps
        // records.
        Class<?> home = home();
        if (home != AppServer.class) {
            call(home, "start");
            return;
        }
        // A system property is used rather than a static flag because every class-loader copy in
        // the JVM sees the same properties; once a start has succeeded, later calls return here.
        if (System.getProperty("standin.started") != null) {
            return;
        }
        try {
            KeyStore keyStore = KeyStore.getInstance("JKS");
            // If standin.keystore is unset, FileInputStream is given null and throws, and the
            // catch below turns that into the IllegalStateException.
            try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
                keyStore.load(in, PASSWORD);
            }
            // Naming SunJSSE here and below pins the JDK's own implementation instead of whichever
            // provider ranks first.
            KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            kmf.init(keyStore, PASSWORD);
            SSLContext sslContext = SSLContext.getInstance("TLS", "SunJSSE");
            // Null trust managers and random source leave both to the defaults; the server only
            // has to present its own key.
            sslContext.init(kmf.getKeyManagers(), null, null);
            // Robolectric puts Conscrypt first among the JVM's providers, and the JDK's own TLS can't
            // set up its EC groups through it: let that happen once without it.
            Provider first = Security.getProviders()[0];
            // Only the first provider is checked. If the first provider was not removed,
            // insertProviderAt leaves it where it is, since an installed provider is not added
            // twice; otherwise the same object goes back to the top even when createSSLEngine
            // throws.
            if ("Conscrypt".equals(first.getName())) {
                Security.removeProvider(first.getName());
            }
            try {
                sslContext.createSSLEngine();
            } finally {
                Security.insertProviderAt(first, 1);
            }

            // A backlog of 0 means the system default. Ports 80 and 443 are below 1024, which
            // Unix-like systems normally let only privileged processes bind.
            HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext));
            HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            // Both servers share these two daemon threads, so at most two requests are handled at
            // once and the pool never keeps the JVM alive after the tests end.
            ExecutorService executor = Executors.newFixedThreadPool(2, r -> {
                Thread t = new Thread(r, "standin-server");
                t.setDaemon(true);
                return t;
            });
            for (HttpServer server : new HttpServer[]{https, http}) {
                server.createContext("/", AppServer::handle);
                server.setExecutor(executor);
            }
            // The servers' dispatcher threads take the daemon flag of the thread that starts them
            Thread starter = new Thread(() -> {
                https.start();
                http.start();
            });
            starter.setDaemon(true);
            starter.start();
            // Waiting for the starter means both servers are listening before the property is set
            // and start returns.
            starter.join();
            // This is set only after every step has succeeded, so after a failed start a later
            // call tries again.
            System.setProperty("standin.started", "true");
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** A copy of the words that inertGblztZiLists has recorded, oldest first. */
    @SuppressWarnings("unchecked")
    public static List<String> recordedWords() {
        Class<?> home = home();
        if (home != AppServer.class) {
            // The cast holds across loaders because ArrayList is loaded by the bootstrap loader
            // and is the same class in every copy.
            return (List<String>) call(home, "recordedWords");
        }
        synchronized (mWords) {
            // Copying under the lock hands the caller a snapshot that later requests cannot
            // change.
            return new ArrayList<>(mWords);
        }
    }

    /** A copy of the suggestions that gotoGblztUserSuggest has stored, each {Suggest, QQ}. */
    @SuppressWarnings("unchecked")
    public static List<String[]> recordedSuggestions() {
        Class<?> home = home();
        if (home != AppServer.class) {
            return (List<String[]>) call(home, "recordedSuggestions");
        }
        synchronized (mSuggestions) {
            // Only the list is copied; the arrays in it are shared with the stored records.
            return new ArrayList<>(mSuggestions);
        }
    }

    private static Class<?> home() {
        try {
            // Passing true initializes the system copy, so its collections exist before it is
            // called. If the system loader cannot find the class, this copy acts as home.
            return Class.forName(AppServer.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException e) {
            return AppServer.class;
        }
    }

    private static Object call(Class<?> home, String name) {
        try {
            // Only public static methods without parameters can be reached this way. Any failure,
            // including an exception thrown inside the target, is wrapped in
            // IllegalStateException.
            Method method = home.getMethod(name);
            return method.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // Routes by path only; the host name does not matter
    private static void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        JSONObject answer;
        try {
            Map<String, String> params = params(exchange.getRequestURI().getRawQuery());
            // Body values are put over query values, so a name sent in both takes the body's
            // value; for example, ?word=a with body word=b records b.
            params.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            switch (exchange.getRequestURI().getPath()) {
                case "/getGblztMakeMoney":
                    answer = ok(new JSONArray().put(new JSONObject(read("versions.json"))));
                    break;
                case "/queryGblztTianXingDataLists":
                    // A missing or non-numeric type or startnum makes Integer.parseInt throw
                    // NumberFormatException, which this method does not catch.
                    answer = ok(textList(Integer.parseInt(params.get("type")), Integer.parseInt(params.get("startnum"))));
                    break;
                case "/queryGblztTianXingDataDetail":
                    answer = textDetail(params.get("id"));
                    break;
                case "/txapi/xhzd/index":
                    answer = dictionary(params.get("word"));
                    break;
                case "/inertGblztZiLists":
                    synchronized (mWords) {
                        // Every word is appended in arrival order, duplicates included, and the
                        // answer echoes it back.
                        mWords.add(params.get("word"));
                    }
                    answer = new JSONObject().put("code", 200).put("desc", "已记录：" + params.get("word"));
                    break;
                case "/inertGblztUserInfo":
                    answer = register(params.get("username"), params.get("password"), params.get("isMember"));
                    break;
                case "/queryGblztUserInfo":
                    synchronized (mUsers) {
                        JSONObject user = mUsers.get(params.get("username"));
                        // An unknown name gets code 200 with an empty data array; a known one gets
                        // a one-element array holding the stored record, password included.
                        answer = ok(user == null ? new JSONArray() : new JSONArray().put(user));
                    }
                    break;
                case "/gotoGblztUserSuggest":
                    synchronized (mSuggestions) {
                        mSuggestions.add(new String[]{params.get("Suggest"), params.get("QQ")});
                    }
                    answer = new JSONObject().put("code", 200).put("desc", "感谢您的建议");
                    break;
                default:
                    // Any other path gets HTTP 404 and a body with the same code and desc shape as
                    // the other answers.
                    status = 404;
                    answer = new JSONObject().put("code", 404).put("desc", "没有这个接口：" + exchange.getRequestURI().getPath());
            }
        } catch (JSONException e) {
            // Only JSON errors need wrapping here; failures while reading the data files are
            // already IOException.
            throw new IOException(e);
        }
        // The length sent is the count of UTF-8 bytes, not characters, because the desc texts hold
        // non-ASCII characters that take several bytes each.
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        // Headers go out before the body; closing the response stream afterwards ends the
        // exchange.
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    // Up to 20 texts of that type from index startNum: objectId, title, content
    private static JSONArray textList(int type, int startNum) throws IOException, JSONException {
        JSONArray texts = new JSONArray(read("texts.json"));
        JSONArray page = new JSONArray();
        int index = 0;
        // The data file is parsed again for each request. Trace with startNum 20: the first 20
        // texts of the type only raise index, and the 21st to 40th are added; texts of other types
        // never raise index, since && skips the increment for them.
        for (int i = 0; i < texts.length() && page.length() < 20; i++) {
            JSONObject text = texts.getJSONObject(i);
            if (text.getInt("type") == type && index++ >= startNum) {
                page.put(new JSONObject().put("objectId", text.getString("objectId"))
                        .put("title", text.getString("title")).put("content", text.getString("content")));
            }
        }
        return page;
    }

    private static JSONObject textDetail(String id) throws IOException, JSONException {
        JSONArray texts = new JSONArray(read("texts.json"));
        for (int i = 0; i < texts.length(); i++) {
            JSONObject text = texts.getJSONObject(i);
            // The first text whose objectId matches wins. A null id matches nothing, because
            // equals(null) is false, and so gets the code 250 answer.
            if (text.getString("objectId").equals(id)) {
                return ok(new JSONArray().put(new JSONObject().put("title", text.getString("title"))
                        .put("content", text.getString("content")).put("intro", text.getString("intro"))));
            }
        }
        // A miss still goes out as HTTP 200, with code 250 in the body and no data field.
        return new JSONObject().put("code", 250).put("desc", "没有找到该内容：" + id);
    }

    // The dictionary API's own answer shape: code and newslist
    private static JSONObject dictionary(String word) throws IOException, JSONException {
        JSONArray entries = new JSONArray(read("dictionary.json"));
        for (int i = 0; i < entries.length(); i++) {
            // Only the first entry with an equal hanzi is returned, passed through whole inside a
            // one-element newslist.
            if (entries.getJSONObject(i).getString("hanzi").equals(word)) {
                return new JSONObject().put("code", 200).put("msg", "success")
                        .put("newslist", new JSONArray().put(entries.getJSONObject(i)));
            }
        }
        // This answer has msg rather than desc, keeping the dictionary API's shape for a miss as
        // well.
        return new JSONObject().put("code", 250).put("msg", "数据返回为空：" + word);
    }

    private static JSONObject register(String username, String password, String isMember) throws JSONException {
        // Check and insert share one lock, so two registrations of the same name cannot both
        // succeed: the first wins and later ones get code 250.
        synchronized (mUsers) {
            if (mUsers.containsKey(username)) {
                return new JSONObject().put("code", 250).put("desc", "用户名已存在");
            }
            // isMember must be an integer string, so "1" is stored as the number 1. A missing
            // value makes parseInt throw before put runs, so nothing is stored.
            mUsers.put(username, new JSONObject().put("username", username).put("password", password)
                    .put("isMember", Integer.parseInt(isMember)));
        }
        return new JSONObject().put("code", 200).put("desc", "注册成功");
    }

    private static JSONObject ok(JSONArray data) throws JSONException {
        return new JSONObject().put("code", 200).put("data", data);
    }

    private static String read(String file) throws IOException {
        // The leading slash makes this an absolute name on the class path, looked up through this
        // class copy's loader.
        try (InputStream in = AppServer.class.getResourceAsStream("/standin/" + file)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    // Form or query values, decoded as UTF-8
    private static Map<String, String> params(String encoded) throws IOException {
        // LinkedHashMap keeps arrival order; a repeated name keeps its first position but takes
        // its last value.
        Map<String, String> params = new LinkedHashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                // A pair without '=' maps to an empty string, and an empty pair from "&&" maps the
                // empty name to an empty string. Only the first '=' splits, so "a=b=c" gives a the
                // value "b=c"; URLDecoder also turns '+' into a space.
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                params.put(URLDecoder.decode(name, "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }
}
