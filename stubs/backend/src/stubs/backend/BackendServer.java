// Stand-in for the app's REST backend (not the real server), for tests and local runs: a small working
// HTTP server on 127.0.0.1 that answers from its own in-memory state (seed in stubs/backend/seed/).
package stubs.backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import javax.net.ssl.SSLContext;

public final class BackendServer {

    private final HttpServer http;
    private final ExecutorService executor;
    private final State state;
    private AnalyticsHandler.Store analytics;

    private BackendServer(HttpServer http, ExecutorService executor, State state) {
        this.http = http;
        this.executor = executor;
        this.state = state;
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static BackendServer start(int port) throws IOException {
        return start(port, null);
    }

    /**
     * Starts on 127.0.0.1 serving HTTPS with the given TLS context (the OpenID provider's endpoints
     * are reached over HTTPS only, as AppAuth requires); null: plain HTTP.
     */
    public static BackendServer start(int port, SSLContext tls) throws IOException {
        State state = new State(State.seedFolder());
        Router router = new Router(state);
        ConfigurationHandler.register(router);
        SessionHandler.register(router);
        AccountHandler.register(router);
        PurchaseHandler.register(router);
        PubNubKeyHandler.register(router);
        CommunityHandler.register(router);
        SettingsHandler.register(router);
        ActivityHandler.register(router);
        AnalyticsHandler.Store analytics = new AnalyticsHandler.Store();
        AnalyticsHandler.register(router, analytics);
        ScheduledPostsHandler.register(router);
        PostsHandler.register(router);
        CommentsHandler.register(router);
        SignUpHandler.register(router);
        LiveStreamHandler.register(router);
        MessagesHandler.register(router);
        MembersHandler.register(router);
        LinkPreviewHandler.register(router);
        FolderHandler.register(router);
        MediaHandler.register(router);
        AvatarHandler.register(router);
        SamlHandler.register(router);
        FriendsHandler.register(router);
        OpenidHandler.register(router);
        ArticleHandler.register(router);
        BookmarksHandler.register(router);
        GroupInfoHandler.register(router);
        LmsHandler.register(router);
        MusicHandler.register(router);
        MemberFiltersHandler.register(router);
        FollowsHandler.register(router);
        HashtagsHandler.register(router);
        StickersHandler.register(router);
        HeaderLogoHandler.register(router);
        SearchHandler.register(router);

        InetSocketAddress address = new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port);
        HttpServer http;
        if (tls == null) {
            http = HttpServer.create(address, 0);
        } else {
            HttpsServer https = HttpsServer.create(address, 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls));
            http = https;
        }
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", router);
        http.setExecutor(executor);
        http.start();
        BackendServer server = new BackendServer(http, executor, state);
        state.baseUrl = server.url();
        server.analytics = analytics;
        return server;
    }

    /** "http://127.0.0.1:PORT/" (https when started with TLS) */
    public String url() {
        return (http instanceof HttpsServer ? "https" : "http") + "://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * A setting. Keys starting with "server." tune the server ("server.accessTokenSeconds",
     * "server.refreshTokenSeconds"); any other key is a dotted path in the served configuration,
     * e.g. set("analytics.url", url), set("pubNub.origin", host); a null value removes it.
     */
    /**
     * The stand-in store's side of a purchase: records it and answers the purchase token that
     * POST /api/v1/purchases/verify will accept (once, for one account).
     */
    public String issueStorePurchase(String productId, String packageName) {
        return state.issueStorePurchase(productId, packageName);
    }

    /** The store reports, late, a purchase it made under [token]: from now on verify accepts it. */
    public void reportStorePurchase(String token, String productId, String packageName) {
        state.reportStorePurchase(token, productId, packageName);
    }

    /** The last link "mailed" to the address (password reset, magic link, e-mail confirmation), or null. */
    public String lastMailLink(String email) {
        return SignUpHandler.lastMailLink(state, email);
    }

    /** The FCM push tokens (distribution "community_fcm") the account with this e-mail registered (one per installation). */
    public java.util.List<String> pushTokens(String email) {
        return SignUpHandler.pushTokens(state, email);
    }

    public BackendServer set(String key, Object value) {
        state.set(key, value);
        return this;
    }

    /** Adds an unread activity to the notification centre of the account with this e-mail; answers its id. */
    public String addActivity(String email, String text, String url) {
        return ActivityHandler.add(state, state.accountByEmail(email), text, url).get("id").getAsString();
    }

    /** Ends every session of the account with this e-mail: its access and refresh tokens are refused from now on. */
    public void endSessions(String email) {
        state.revokeAll(state.accountByEmail(email).get("id").getAsString());
    }

    /** Records a friend request between two accounts (by e-mail), shown in the receiver's inbox; answers its id. */
    public long addFriendRequest(String fromEmail, String toEmail) {
        return MessagesHandler.addFriendRequest(state, fromEmail, toEmail);
    }

    /** Makes the account with this e-mail an admin of the group with this key. */
    public void addGroupAdmin(String email, String key) {
        synchronized (state) {
            state.community.groups.get(key).admins.add(state.accountByEmail(email).get("id").getAsString());
        }
    }

    /** The analytics packets received so far (JSON text, oldest first). */
    public java.util.List<String> analyticsPackets() {
        synchronized (analytics) {
            return analytics.packets.stream().map(Object::toString).toList();
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Usage: BackendServer [port] [key=value ...]; prints the URL and serves until killed. */
    public static void main(String[] args) throws IOException {
        int port = 0;
        int first = 0;
        if (args.length > 0 && args[0].matches("\\d+")) {
            port = Integer.parseInt(args[0]);
            first = 1;
        }
        BackendServer server = start(port);
        for (int i = first; i < args.length; i++) {
            int eq = args[i].indexOf('=');
            if (eq < 1) continue;
            String value = args[i].substring(eq + 1);
            server.set(args[i].substring(0, eq), value.matches("true|false") ? (Object) Boolean.valueOf(value)
                    : value.matches("-?\\d{1,18}") ? (Object) Long.valueOf(value) : value);
        }
        System.out.println(server.url());
        System.out.flush();
    }
}
