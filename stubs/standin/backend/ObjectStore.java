/*
 * Stand-in for the app's server side: the object store (Alibaba OSS) that the avatar upload talks to.
 * It keeps in memory what the OSS SDK PUTs at /<bucket>/<key> (path style), at /<key> on host
 * <bucket>.<endpoint> (virtual-host style) or at /<key> on host localhost, the bucket's own domain
 * (CNAME style: the SDK sends an IP endpoint a null Host header unless the app sets ipWithHeader,
 * and <bucket>.localhost needs a resolver), answers 200 with an ETag, and serves it back on GET/HEAD.
 * Only loopback; the access key id in the Authorization header must be the one members/setup gives.
 */
package standin.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectStore {
    private final HttpServer server;
    private final String keyId, domainBucket;
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, String> types = new ConcurrentHashMap<>();

    private ObjectStore(String keyId, String domainBucket) {
        this.keyId = keyId;
        this.domainBucket = domainBucket;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", this::handle);
    }

    static ObjectStore start(String keyId, String domainBucket) {
        ObjectStore store = new ObjectStore(keyId, domainBucket);
        store.server.start();
        return store;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The store by IP: reads are path style under the `domain` that members/setup gives. */
    public String endpoint() {
        return "127.0.0.1:" + port();
    }

    /** What the app saves as `endpoint` (it adds "http://" itself): the bucket's own domain on loopback. */
    public String domainEndpoint() {
        return "localhost:" + port();
    }

    /** The stored bytes of an object, or null. */
    public byte[] get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String id;
            if (host.equals("localhost")) {
                id = domainBucket + "/" + path; // the bucket's own domain
            } else if (host.matches("[\\d.]+") || !host.contains(".")) {
                id = path; // path style: <bucket>/<key>
            } else {
                id = host.substring(0, host.indexOf('.')) + "/" + path; // virtual-host style
            }
            int slash = id.indexOf('/');
            if (slash <= 0 || slash == id.length() - 1) {
                error(ex, 400, "InvalidObjectName", "bucket and key are required");
                return;
            }
            String method = ex.getRequestMethod();
            if (method.equals("PUT")) {
                String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization"));
                // Only the key id before the colon is checked, and the signature after it is never
                // verified; real OSS also verifies that signature and refuses a mismatch with
                // SignatureDoesNotMatch.
                if (!auth.startsWith("OSS " + keyId + ":")) {
                    error(ex, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist.");
                    return;
                }
                byte[] body = ex.getRequestBody().readAllBytes();
                objects.put(id, body);
                String type = ex.getRequestHeaders().getFirst("Content-Type");
                types.put(id, type == null ? "application/octet-stream" : type);
                ex.getResponseHeaders().set("ETag", etag(body));
                ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString());
                ex.sendResponseHeaders(200, -1);
            } else if (method.equals("GET") || method.equals("HEAD")) {
                byte[] body = objects.get(id);
                if (body == null) {
                    error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                    return;
                }
                ex.getResponseHeaders().set("Content-Type", types.get(id));
                ex.getResponseHeaders().set("ETag", etag(body));
                if (method.equals("HEAD")) {
                    ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                    ex.sendResponseHeaders(200, -1);
                } else {
                    ex.sendResponseHeaders(200, body.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(body);
                    }
                }
            } else {
                // DELETE, POST and any other method get 405 in this stub, whereas OSS itself
                // accepts DELETE for removing an object.
                error(ex, 405, "MethodNotAllowed", "The specified method is not allowed.");
            }
        } finally {
            ex.close();
        }
    }

    private static String etag(byte[] body) {
        try {
            StringBuilder sb = new StringBuilder("\"");
            for (byte b : MessageDigest.getInstance("MD5").digest(body)) sb.append(String.format("%02X", b));
            return sb.append('"').toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId></Error>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        ex.sendResponseHeaders(status, xml.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(xml);
        }
    }
}
