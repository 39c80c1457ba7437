// Stand-in for Amazon S3's object service (not S3 itself), for tests and local runs: a small working HTTP
// server on 127.0.0.1 that the real AWS Android SDK (aws-android-sdk-s3 2.81.1, AmazonS3Client) talks to with
// path-style requests when the client's endpoint is this server's endpoint(). It keeps objects in memory and
// serves what the app's upload path uses: PUT object (AmazonS3Client.putObject: one request, the body
// aws-chunked when signed with SigV4, "STREAMING-AWS4-HMAC-SHA256-PAYLOAD"), and GET/HEAD object to read
// them back. Answers carry what the SDK reads: ETag (the hex MD5 of the object), Content-Type,
// Content-Length, Last-Modified, x-amz-request-id, user metadata (x-amz-meta-*), and S3's XML error bodies
// (NoSuchKey, BadDigest, IncompleteBody, InvalidBucketName, MethodNotAllowed). Credentials and signatures
// are not checked; any bucket with a valid name takes objects.
package stubs.s3;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class S3Server {

    private static final Pattern BUCKET_NAME = Pattern.compile("[a-z0-9][a-z0-9.-]{1,61}[a-z0-9]");

    private record StoredObject(byte[] data, String contentType, String etag, long lastModified,
            Map<String, String> userMetadata) {}

    private static final class S3Error extends Exception {
        final int status;
        final String code;

        S3Error(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor;
    /** bucket + "/" + key -> object. */
    private final Map<String, StoredObject> objects = new ConcurrentHashMap<>();

    private S3Server(HttpServer http, ExecutorService executor) {
        this.http = http;
        this.executor = executor;
    }

    /** Starts on 127.0.0.1 at the given port (0: a free one). */
    public static S3Server start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "s3-stub");
            t.setDaemon(true);
            return t;
        });
        S3Server server = new S3Server(http, executor);
        http.createContext("/", server::handle);
        http.setExecutor(executor);
        http.start();
        return server;
    }

    /** "http://127.0.0.1:PORT", the value for AmazonS3Client.setEndpoint. */
    public String endpoint() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The stored bytes of an object, or null when there is none. */
    public byte[] object(String bucket, String key) {
        StoredObject o = objects.get(bucket + "/" + key);
        return o == null ? null : o.data().clone();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String requestId = UUID.randomUUID().toString().replace("-", "").substring(0, 16).toUpperCase();
        exchange.getResponseHeaders().set("x-amz-request-id", requestId);
        String bucket = null;
        String key = null;
        try {
            String path = decodePath(exchange.getRequestURI().getRawPath());
            String rest = path.startsWith("/") ? path.substring(1) : path;
            int slash = rest.indexOf('/');
            bucket = slash < 0 ? rest : rest.substring(0, slash);
            key = slash < 0 ? "" : rest.substring(slash + 1);
            if (!BUCKET_NAME.matcher(bucket).matches()) {
                throw new S3Error(400, "InvalidBucketName", "The specified bucket is not valid.");
            }
            // A path with no key, as in GET /bucket, answers 405 here. S3 serves bucket operations
            // on such paths, such as listing a bucket's objects on GET or creating a bucket on
            // PUT.
            if (key.isEmpty()) {
                throw new S3Error(405, "MethodNotAllowed", "Only object requests are served here.");
            }
            switch (exchange.getRequestMethod()) {
                case "PUT" -> put(exchange, bucket, key);
                case "GET" -> get(exchange, bucket, key, true);
                case "HEAD" -> get(exchange, bucket, key, false);
                // DELETE also gets 405 here, whereas S3 removes the object and answers 204. POST,
                // which S3 uses for multipart uploads, is refused the same way.
                default -> throw new S3Error(405, "MethodNotAllowed",
                        "The specified method is not allowed against this resource.");
            }
        } catch (S3Error e) {
            sendError(exchange, e, bucket, key, requestId);
        } catch (RuntimeException e) {
            sendError(exchange, new S3Error(500, "InternalError", String.valueOf(e.getMessage())), bucket, key,
                    requestId);
        } finally {
            exchange.close();
        }
    }

    private void put(HttpExchange exchange, String bucket, String key) throws IOException, S3Error {
        Headers in = exchange.getRequestHeaders();
        byte[] raw = exchange.getRequestBody().readAllBytes();
        String contentSha = in.getFirst("x-amz-content-sha256");
        String encoding = in.getFirst("Content-Encoding");
        byte[] data = (contentSha != null && contentSha.startsWith("STREAMING-"))
                || (encoding != null && encoding.contains("aws-chunked"))
                ? decodeAwsChunked(raw) : raw;
        String decodedLength = in.getFirst("x-amz-decoded-content-length");
        if (decodedLength != null && Long.parseLong(decodedLength) != data.length) {
            throw new S3Error(400, "IncompleteBody",
                    "You did not provide the number of bytes specified by the Content-Length HTTP header.");
        }
        byte[] md5 = md5(data);
        String contentMd5 = in.getFirst("Content-MD5");
        if (contentMd5 != null && !contentMd5.equals(Base64.getEncoder().encodeToString(md5))) {
            throw new S3Error(400, "BadDigest", "The Content-MD5 you specified did not match what we received.");
        }
        Map<String, String> meta = new LinkedHashMap<>();
        for (Map.Entry<String, List<String>> h : in.entrySet()) {
            if (h.getKey() != null && h.getKey().toLowerCase().startsWith("x-amz-meta-") && !h.getValue().isEmpty()) {
                meta.put(h.getKey().toLowerCase(), h.getValue().get(0));
            }
        }
        String contentType = in.getFirst("Content-Type");
        String etag = "\"" + HexFormat.of().formatHex(md5) + "\"";
        // With no Content-Type header the object is kept as application/octet-stream, where S3
        // stores binary/octet-stream.
        objects.put(bucket + "/" + key, new StoredObject(data,
                contentType == null ? "application/octet-stream" : contentType, etag, System.currentTimeMillis(),
                meta));
        exchange.getResponseHeaders().set("ETag", etag);
        exchange.sendResponseHeaders(200, -1);
    }

    private void get(HttpExchange exchange, String bucket, String key, boolean withBody) throws IOException, S3Error {
        StoredObject o = objects.get(bucket + "/" + key);
        if (o == null) {
            throw new S3Error(404, "NoSuchKey", "The specified key does not exist.");
        }
        Headers out = exchange.getResponseHeaders();
        out.set("ETag", o.etag());
        out.set("Content-Type", o.contentType());
        out.set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                ZonedDateTime.ofInstant(java.time.Instant.ofEpochMilli(o.lastModified()), ZoneOffset.UTC)));
        // Accept-Ranges is advertised, but a Range request header is ignored: the whole object
        // always comes back with 200. S3 answers a satisfiable range with 206 Partial Content and
        // only those bytes.
        out.set("Accept-Ranges", "bytes");
        o.userMetadata().forEach(out::set);
        if (withBody) {
            exchange.sendResponseHeaders(200, o.data().length == 0 ? -1 : o.data().length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(o.data());
            }
        } else {
            out.set("Content-Length", Integer.toString(o.data().length));
            exchange.sendResponseHeaders(200, -1);
        }
    }

    private static void sendError(HttpExchange exchange, S3Error e, String bucket, String key, String requestId)
            throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + e.code + "</Code><Message>"
                + escape(e.getMessage()) + "</Message>"
                + (bucket == null ? "" : "<BucketName>" + escape(bucket) + "</BucketName>")
                + (key == null || key.isEmpty() ? "" : "<Key>" + escape(key) + "</Key>")
                + "<RequestId>" + requestId + "</RequestId></Error>";
        byte[] body = xml.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/xml");
        if ("HEAD".equals(exchange.getRequestMethod())) {
            exchange.sendResponseHeaders(e.status, -1);
            return;
        }
        exchange.sendResponseHeaders(e.status, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }

    /**
     * The payload of an aws-chunked body: chunks of "HEX-SIZE;chunk-signature=SIG\r\n" + data + "\r\n", ending
     * with a chunk of size 0.
     */
    private static byte[] decodeAwsChunked(byte[] raw) throws S3Error {
        ByteArrayOutputStream out = new ByteArrayOutputStream(raw.length);
        int pos = 0;
        while (true) {
            int lineEnd = indexOfCrLf(raw, pos);
            if (lineEnd < 0) {
                throw new S3Error(400, "IncompleteBody", "The aws-chunked body ended before its last chunk.");
            }
            String header = new String(raw, pos, lineEnd - pos, StandardCharsets.US_ASCII);
            int semicolon = header.indexOf(';');
            int size;
            try {
                size = Integer.parseInt((semicolon < 0 ? header : header.substring(0, semicolon)).trim(), 16);
            } catch (NumberFormatException e) {
                throw new S3Error(400, "InvalidRequest", "Bad aws-chunked chunk header: " + header);
            }
            pos = lineEnd + 2;
            if (size == 0) {
                return out.toByteArray();
            }
            if (pos + size > raw.length) {
                throw new S3Error(400, "IncompleteBody", "An aws-chunked chunk is shorter than its size.");
            }
            out.write(raw, pos, size);
            pos += size + 2;
        }
    }

    private static int indexOfCrLf(byte[] b, int from) {
        for (int i = from; i + 1 < b.length; i++) {
            if (b[i] == '\r' && b[i + 1] == '\n') {
                return i;
            }
        }
        return -1;
    }

    /** Percent-decodes a raw path; '+' stays '+' as in S3 keys. */
    private static String decodePath(String raw) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < raw.length(); i++) {
            char c = raw.charAt(i);
            if (c == '%' && i + 2 < raw.length()) {
                out.write(Integer.parseInt(raw.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                byte[] b = String.valueOf(c).getBytes(StandardCharsets.UTF_8);
                out.write(b, 0, b.length);
            }
        }
        return out.toString(StandardCharsets.UTF_8);
    }

    private static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** Runs alone: prints the endpoint and serves until killed. */
    public static void main(String[] args) throws Exception {
        S3Server server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(server.endpoint());
        Thread.currentThread().join();
    }
}
