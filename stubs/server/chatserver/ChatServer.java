package chatserver;

import com.google.gson.*;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Stand-in for the chat server the app talks to (not rebuilt here): one in-memory program that
 * answers every call of {@code LoginApi} over HTTP and feeds the push socket that {@code TcpClient}
 * reads (newline-delimited JSON). It really registers users, checks SMS codes, passwords and
 * tokens, keeps contacts, friend requests and messages, and stores uploaded files and serves them
 * back at the URLs it answers. SMS codes are printed ("SMS to <mobile>: <code>") and can be read
 * in-process through {@link #lastCode(String)}. Both sockets listen on 127.0.0.1 only.
 *
 * <p>Failures answer HTTP 200 with {"response_code":"FAIL","response_msg":"..."}; calls that need a
 * user read the token from the Authorization header.
 */
public final class ChatServer {

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern CONTACT = Pattern.compile("/api/contacts/([^/]+)(/accepts)?/?");
    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))");
    private static final String APK = "app-release.apk";
    private static final String SUCCESS = "SUCCESS";
    private static final String FAIL = "FAIL";

    /** Calls that work without a token. */
    private static final Set<String> OPEN = new HashSet<>(Arrays.asList(
            "POST /api/code", "POST /api/code/verify", "POST /api/users", "POST /api/authorizations",
            "POST /api/user/forget_password", "GET /api/version", "GET /api/version/update"));
    /** Calls that need the token of a logged-in user. */
    private static final Set<String> SECURED = new HashSet<>(Arrays.asList(
            "POST /api/user/reset_password", "POST /api/user/reset_mobile", "POST /api/user",
            "POST /api/user/reset_avatar", "POST /api/file", "GET /api/users", "GET /api/contacts/all",
            "GET /api/contacts", "POST /api/contacts/{uid}", "POST /api/contacts/{uid}/accepts",
            "DELETE /api/contacts/{uid}", "POST /api/messages", "GET /api/messages/unread",
            "POST /api/bind"));

    private final HttpServer http;
    private final ServerSocket push;
    private final ExecutorService pool;
    private final SecureRandom random = new SecureRandom();

    private final Map<String, String> codes = new ConcurrentHashMap<>();          // mobile -> last code
    private final Map<String, User> users = new ConcurrentHashMap<>();            // uid -> user
    private final Map<String, User> tokens = new ConcurrentHashMap<>();           // token -> user
    private final Map<String, Set<String>> friends = new ConcurrentHashMap<>();   // uid -> friend uids
    private final List<Request> requests = new CopyOnWriteArrayList<>();          // newest first
    private final Map<String, List<JsonObject>> unread = new ConcurrentHashMap<>(); // uid -> bodies
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();          // name -> bytes
    private final Map<String, Client> clients = new ConcurrentHashMap<>();        // client_id -> socket
    private final Map<String, Client> bound = new ConcurrentHashMap<>();          // uid -> socket
    private final AtomicInteger uidSeq = new AtomicInteger();
    private final AtomicInteger midSeq = new AtomicInteger();
    private final AtomicInteger fileSeq = new AtomicInteger();

    private String versionName = "1.1.0";
    private int versionCode = 2;
    private String versionDescription = "修复了一些问题，提升了稳定性";

    /** Starts both servers; a port of 0 takes a free port. */
    public ChatServer(int httpPort, int pushPort) throws IOException {
        InetAddress local = InetAddress.getByName("127.0.0.1");
        pool = Executors.newCachedThreadPool(r -> daemon(r, "chat-stub-http"));
        http = HttpServer.create(new InetSocketAddress(local, httpPort), 0);
        try {
            push = new ServerSocket(pushPort, 50, local);
        } catch (IOException e) {
            http.stop(0);
            pool.shutdownNow();
            throw e;
        }
        files.put(APK, makeApk());
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
        daemon(this::acceptLoop, "chat-stub-push").start();
    }

    public int httpPort() {
        return http.getAddress().getPort();
    }

    public int pushPort() {
        return push.getLocalPort();
    }

    /** The last code "sent" by SMS to this mobile, or null. */
    public String lastCode(String mobile) {
        return mobile == null ? null : codes.get(mobile);
    }

    /** What GET /api/version answers; the size is that of the package served at the update URL. */
    public synchronized void setVersion(String name, int code, String description) {
        versionName = name;
        versionCode = code;
        versionDescription = description;
    }

    public void stop() {
        http.stop(0);
        quietly(push);
        clients.values().forEach(this::drop);
        pool.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int pushPort = args.length > 1 ? Integer.parseInt(args[1]) : 8282;
        ChatServer server = new ChatServer(httpPort, pushPort);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("HTTP on 127.0.0.1:" + server.httpPort()
                + ", push on 127.0.0.1:" + server.pushPort());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(ex);
            if ("GET".equals(c.method) && c.path.startsWith("/files/")) {
                serveFile(ex, c.path.substring("/files/".length()));
                return;
            }
            JsonElement answer;
            synchronized (this) {
                answer = route(c);
            }
            if (answer == null) {
                reply(ex, 404, fail("接口不存在: " + c.method + " " + c.path));
                return;
            }
            reply(ex, 200, answer);
            c.pushes.forEach(p -> deliver(p.getKey(), p.getValue()));
        } catch (Refused e) {
            reply(ex, 200, fail(e.getMessage()));
        } catch (JsonParseException | IllegalStateException e) {
            reply(ex, 200, fail("请求格式错误"));
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, fail("服务器错误"));
        } finally {
            ex.close();
        }
    }

    private JsonElement route(Call c) {
        String key = c.method + " " + c.path;
        Matcher m = CONTACT.matcher(c.path);
        if (m.matches() && !"all".equals(m.group(1))) {
            c.pathUid = m.group(1);
            key = c.method + " /api/contacts/{uid}" + (m.group(2) == null ? "" : m.group(2));
        }
        if (!OPEN.contains(key)) {
            if (!SECURED.contains(key)) {
                return null;
            }
            require(c.me != null, "请先登录");
        }
        switch (key) {
            case "POST /api/code": return sendCode(c);
            case "POST /api/code/verify":
                return codeOk(c.str("mobile"), c.str("verify_code")) ? ok() : fail("验证码错误");
            case "POST /api/users": return register(c);
            case "POST /api/authorizations": return login(c);
            case "POST /api/user/forget_password": return forgetPassword(c);
            case "POST /api/user/reset_password": return resetPassword(c);
            case "POST /api/user/reset_mobile": return resetMobile(c);
            case "POST /api/user": return updateName(c);
            case "POST /api/user/reset_avatar": return upload(c, true);
            case "POST /api/file": return upload(c, false);
            case "GET /api/users": return search(c);
            case "GET /api/contacts/all": return listRequests(c);
            case "GET /api/contacts": return listFriends(c);
            case "POST /api/contacts/{uid}": return addContact(c);
            case "POST /api/contacts/{uid}/accepts": return accept(c);
            case "DELETE /api/contacts/{uid}": return deleteContact(c);
            case "POST /api/messages": return sendMessage(c);
            case "GET /api/messages/unread": return takeUnread(c);
            case "GET /api/version": return version(c);
            case "GET /api/version/update": return obj("url", url(APK));
            case "POST /api/bind": return bind(c);
            default: return null;
        }
    }

    private JsonObject sendCode(Call c) {
        String mobile = c.str("mobile");
        require(!blank(mobile), "请输入手机号");
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        codes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return ok();
    }

    private JsonObject register(Call c) {
        String snId = c.str("sn_id");
        String mobile = c.str("mobile");
        require(!blank(snId) && !blank(mobile), "请填写完整的注册信息");
        String password = newPassword(c);
        require(codeOk(mobile, c.str("verify_code")), "验证码错误");
        require(find(snId) == null, "该账号已存在");
        require(find(mobile) == null, "该手机号已注册");
        User u = new User(String.valueOf(uidSeq.incrementAndGet()), snId, mobile, password);
        users.put(u.uid, u);
        return ok();
    }

    private JsonObject login(Call c) {
        User u = find(c.str("username"));
        require(u != null && u.password.equals(c.str("password")), "用户名或密码错误");
        String token = newId();
        tokens.put(token, u);
        JsonObject answer = u.json();
        answer.addProperty("token", token);
        return answer;
    }

    private JsonObject forgetPassword(Call c) {
        String mobile = c.str("mobile");
        User u = find(mobile);
        require(u != null && u.mobile.equals(mobile), "该手机号未注册");
        require(codeOk(mobile, c.str("verify_code")), "验证码错误");
        u.password = newPassword(c);
        return ok();
    }

    private JsonObject resetPassword(Call c) {
        require(c.me.password.equals(c.str("old_password")), "原密码错误");
        c.me.password = newPassword(c);
        return ok();
    }

    private JsonObject resetMobile(Call c) {
        String mobile = c.str("mobile");
        require(!blank(mobile), "请输入手机号");
        require(codeOk(mobile, c.str("verify_code")), "验证码错误");
        User other = find(mobile);
        require(other == null || other == c.me, "该手机号已被使用");
        c.me.mobile = mobile;
        return ok();
    }

    private JsonObject updateName(Call c) {
        String name = c.str("name");
        require(!blank(name), "昵称不能为空");
        c.me.name = name.trim();
        JsonObject answer = c.me.json();
        answer.addProperty("response_code", SUCCESS);
        return answer;
    }

    /** reset_avatar (part "avatar") and file (part "media"): both answer {response_code, url}. */
    private JsonObject upload(Call c, boolean avatar) {
        byte[] data = c.firstPart();
        require(data != null && data.length > 0, "上传失败");
        String name = "upload-" + fileSeq.incrementAndGet() + extension(data);
        files.put(name, data);
        String url = url(name);
        if (avatar) {
            c.me.avatar = url;
        }
        return obj("response_code", SUCCESS, "url", url);
    }

    private JsonObject search(Call c) {
        User u = find(c.query.get("username"));
        if (u == null) {
            return new JsonObject();
        }
        JsonObject answer = u.json();
        answer.addProperty("contact_status", friendsOf(c.me.uid).contains(u.uid));
        return answer;
    }

    private JsonArray listRequests(Call c) {
        JsonArray answer = new JsonArray();
        for (Request r : requests) {
            if (r.from.equals(c.me.uid) || r.to.equals(c.me.uid)) {
                User other = users.get(r.from.equals(c.me.uid) ? r.to : r.from);
                answer.add(obj("uid", r.from, "status", r.status, "remark", r.remark, "user", other.json()));
            }
        }
        return answer;
    }

    private JsonArray listFriends(Call c) {
        JsonArray answer = new JsonArray();
        for (String uid : friendsOf(c.me.uid)) {
            answer.add(users.get(uid).json());
        }
        return answer;
    }

    private JsonObject addContact(Call c) {
        User to = users.get(c.pathUid);
        require(to != null, "用户不存在");
        require(to != c.me, "不能添加自己为好友");
        require(!friendsOf(c.me.uid).contains(to.uid), "你们已经是好友了");
        Request r = request(c.me.uid, to.uid);
        if (r == null) {
            r = new Request(c.me.uid, to.uid);
        } else {
            requests.remove(r);
        }
        requests.add(0, r);
        r.remark = c.str("remark") == null ? "" : c.str("remark");
        r.status = 0;
        c.pushes.add(Map.entry(to.uid, event("friend_applied", c.me, to, r.remark)));
        return ok();
    }

    private JsonObject accept(Call c) {
        Request r = request(c.pathUid, c.me.uid);
        require(r != null && r.status == 0, "没有待处理的好友申请");
        r.status = 1;
        Request back = request(c.me.uid, r.from);
        if (back != null) {
            back.status = 1;
        }
        friendsOf(r.from).add(r.to);
        friendsOf(r.to).add(r.from);
        User requester = users.get(r.from);
        c.pushes.add(Map.entry(r.from, event("friend_accepted", c.me, requester, "我通过了你的好友申请")));
        return ok();
    }

    private JsonObject deleteContact(Call c) {
        require(friendsOf(c.me.uid).remove(c.pathUid), "对方不是你的好友");
        friendsOf(c.pathUid).remove(c.me.uid);
        return ok();
    }

    private JsonObject sendMessage(Call c) {
        String target = c.str("target");
        User to = target == null ? null : users.get(target);
        require(to != null && friendsOf(c.me.uid).contains(to.uid), "对方不是你的好友，无法发送消息");
        String targetType = c.str("target_type");
        require(targetType == null || "users".equals(targetType), "不支持的消息对象");
        String msg = c.str("msg");
        require(!blank(msg), "消息不能为空");
        String type = blank(c.str("type")) ? "text" : c.str("type");
        String now = LocalDateTime.now().format(TIME);
        JsonObject body = obj("mid", midSeq.incrementAndGet(), "target_type", "users", "target", to.uid,
                "type", type, "msg", msg, "from", c.me.json(), "created_at", now, "reviewed_at", now);
        JsonElement ext = c.json().get("extends");
        if (ext != null && ext.isJsonObject()) {
            body.add("extends", ext);
        }
        c.pushes.add(Map.entry(to.uid, body));
        return obj("body", body, "response_type", "message");
    }

    private JsonArray takeUnread(Call c) {
        JsonArray answer = new JsonArray();
        List<JsonObject> pending = unread.remove(c.me.uid);
        if (pending != null) {
            pending.forEach(answer::add);
        }
        return answer;
    }

    private JsonObject version(Call c) {
        require(!blank(c.headers.getFirst("X-Platform")), "缺少 X-Platform");
        return obj("version", obj("version", versionName, "versionCode", versionCode,
                "description", versionDescription, "size", size(files.get(APK).length)));
    }

    /** A file's size as a number with one decimal and a unit, such as "1.2M". */
    private static String size(long bytes) {
        double size = bytes / 1024.0;
        String units = "KMG";
        int unit = 0;
        while (size >= 1024 && unit < units.length() - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f%c", size, units.charAt(unit));
    }

    private JsonObject bind(Call c) {
        String id = c.str("client_id");
        Client client = id == null ? null : clients.get(id);
        require(client != null, "推送连接不存在");
        if (client.uid != null) {
            bound.remove(client.uid, client);
        }
        client.uid = c.me.uid;
        bound.put(c.me.uid, client);
        return obj("response_code", SUCCESS, "client_id", id);
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            reply(ex, 404, fail("文件不存在"));
            return;
        }
        String type = ".png".equals(extension(data)) ? "image/png"
                : ".jpg".equals(extension(data)) ? "image/jpeg" : "application/octet-stream";
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, data.length);
        ex.getResponseBody().write(data);
    }

    private static void reply(HttpExchange ex, int status, JsonElement json) throws IOException {
        byte[] out = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
    }

    // ---------------------------------------------------------------- push socket

    private void acceptLoop() {
        while (!push.isClosed()) {
            try {
                Socket socket = push.accept();
                Client c = new Client(newId(), socket);
                clients.put(c.id, c);
                daemon(() -> serve(c), "chat-stub-push-" + c.id).start();
            } catch (IOException e) {
                if (!push.isClosed()) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Client c) {
        try {
            if (!c.send(obj("client_id", c.id))) {
                return;
            }
            BufferedReader in = new BufferedReader(
                    new InputStreamReader(c.socket.getInputStream(), StandardCharsets.UTF_8));
            while (in.readLine() != null) {
                // the app only listens; whatever it writes is ignored
            }
        } catch (IOException ignored) {
            // connection gone
        } finally {
            drop(c);
        }
    }

    private void drop(Client c) {
        clients.remove(c.id, c);
        if (c.uid != null) {
            bound.remove(c.uid, c);
        }
        c.close();
    }

    /** Pushes {body, response_type:"message"} to the user's bound socket, else keeps it for unread. */
    private void deliver(String uid, JsonObject body) {
        Client c = bound.get(uid);
        if (c != null && c.send(obj("body", body, "response_type", "message"))) {
            return;
        }
        if (c != null) {
            drop(c);
        }
        synchronized (this) {
            unread.computeIfAbsent(uid, k -> new ArrayList<>()).add(body);
        }
    }

    // ---------------------------------------------------------------- helpers

    private boolean codeOk(String mobile, String code) {
        return !blank(mobile) && code != null && code.trim().equals(codes.get(mobile));
    }

    /** The user whose sn_id or mobile is the given name. */
    private User find(String name) {
        return blank(name) ? null : users.values().stream()
                .filter(u -> u.snId.equals(name) || u.mobile.equals(name)).findFirst().orElse(null);
    }

    private Set<String> friendsOf(String uid) {
        return friends.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    private Request request(String from, String to) {
        return requests.stream().filter(r -> r.from.equals(from) && r.to.equals(to)).findFirst().orElse(null);
    }

    /** The call's new password, once it is non-blank and equal to password_confirmation. */
    private static String newPassword(Call c) {
        String password = c.str("password");
        require(!blank(password), "请输入密码");
        require(password.equals(c.str("password_confirmation")), "两次输入的密码不一致");
        return password;
    }

    private static JsonObject event(String targetType, User from, User to, String msg) {
        String now = LocalDateTime.now().format(TIME);
        return obj("target_type", targetType, "target", to.uid, "msg", msg == null ? "" : msg,
                "from", from.json(), "created_at", now, "reviewed_at", now);
    }

    private String url(String file) {
        return "http://127.0.0.1:" + httpPort() + "/files/" + file;
    }

    private static String extension(byte[] data) {
        if (data.length > 3 && (data[0] & 0xff) == 0x89 && data[1] == 'P' && data[2] == 'N') {
            return ".png";
        }
        if (data.length > 2 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8) {
            return ".jpg";
        }
        return ".bin";
    }

    /** A small zip made here, served as the "new version" package. */
    private static byte[] makeApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("README.txt"));
            zip.write("Placeholder package made by the chat server stand-in.\n"
                    .getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** Refuses the call with {"response_code":"FAIL","response_msg":msg} unless the condition holds. */
    private static void require(boolean condition, String msg) {
        if (!condition) {
            throw new Refused(msg);
        }
    }

    /** A JSON object from key/value pairs; values are JSON elements or plain values. */
    private static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            Object v = pairs[i + 1];
            o.add((String) pairs[i], v instanceof JsonElement ? (JsonElement) v : GSON.toJsonTree(v));
        }
        return o;
    }

    private static JsonObject ok() {
        return obj("response_code", SUCCESS);
    }

    private static JsonObject fail(String msg) {
        return obj("response_code", FAIL, "response_msg", msg);
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static void quietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    private static Thread daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        return t;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // ---------------------------------------------------------------- model

    private static final class User {
        final String uid;
        final String snId;
        String mobile;
        String password;
        String name;
        String avatar = "";

        User(String uid, String snId, String mobile, String password) {
            this.uid = uid;
            this.snId = snId;
            this.mobile = mobile;
            this.password = password;
            this.name = snId;
        }

        JsonObject json() {
            return obj("uid", uid, "name", name, "sn_id", snId, "mobile", mobile, "avatar", avatar);
        }
    }

    /** A friend request from one uid to another; status 0 = waiting, 1 = accepted. */
    private static final class Request {
        final String from;
        final String to;
        String remark = "";
        int status;

        Request(String from, String to) {
            this.from = from;
            this.to = to;
        }
    }

    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    /** One push connection; writes are serialized, a failed write closes it. */
    private static final class Client {
        final String id;
        final Socket socket;
        volatile String uid;

        Client(String id, Socket socket) {
            this.id = id;
            this.socket = socket;
        }

        synchronized boolean send(JsonObject line) {
            try {
                OutputStream out = socket.getOutputStream();
                out.write((GSON.toJson(line) + "\n").getBytes(StandardCharsets.UTF_8));
                out.flush();
                return true;
            } catch (IOException e) {
                close();
                return false;
            }
        }

        void close() {
            quietly(socket);
        }
    }

    /** One HTTP request: method, path, query, raw body, the caller (from its token) and pushes to make. */
    private final class Call {
        final String method;
        final String path;
        final Headers headers;
        final Map<String, String> query = new HashMap<>();
        final byte[] raw;
        final User me;
        final List<Map.Entry<String, JsonObject>> pushes = new ArrayList<>();
        String pathUid;
        private JsonObject json;

        Call(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getPath();
            headers = ex.getRequestHeaders();
            raw = ex.getRequestBody().readAllBytes();
            String rawQuery = ex.getRequestURI().getRawQuery();
            if (rawQuery != null) {
                for (String pair : rawQuery.split("&")) {
                    int eq = pair.indexOf('=');
                    String k = eq < 0 ? pair : pair.substring(0, eq);
                    String v = eq < 0 ? "" : pair.substring(eq + 1);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8),
                            URLDecoder.decode(v, StandardCharsets.UTF_8));
                }
            }
            String token = headers.getFirst("Authorization");
            me = blank(token) ? null : tokens.get(token.trim());
        }

        JsonObject json() {
            if (json == null) {
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonElement e = text.isEmpty() ? new JsonObject() : new JsonParser().parse(text);
                if (!e.isJsonObject()) {
                    throw new JsonParseException("not a JSON object");
                }
                json = e.getAsJsonObject();
            }
            return json;
        }

        /** A body field as text (numbers too), or null. */
        String str(String key) {
            JsonElement e = json().get(key);
            if (e == null || e.isJsonNull()) {
                return null;
            }
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The bytes of the first part of a multipart/form-data body, or null. */
        byte[] firstPart() {
            String type = headers.getFirst("Content-Type");
            Matcher m = BOUNDARY.matcher(type == null ? "" : type);
            if (type == null || !type.toLowerCase(Locale.ROOT).startsWith("multipart/") || !m.find()) {
                return null;
            }
            String boundary = m.group(1) != null ? m.group(1) : m.group(2);
            int start = indexOf(raw, ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), 0);
            int headEnd = start < 0 ? -1 : indexOf(raw, new byte[] {'\r', '\n', '\r', '\n'}, start);
            if (headEnd < 0) {
                return null;
            }
            int end = indexOf(raw, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
            return end < 0 ? null : Arrays.copyOfRange(raw, headEnd + 4, end);
        }
    }
}
