/*
 * Part of the stand-in for the app's own server: the loopback port the app talks to. The JDK HttpServer
 * refuses request paths that start with "//" (the app sends "//sms/index" when it joins a domain ending
 * in "/" with a path starting with "/"), so this front merges repeated slashes in each request line, as
 * a web server does, and passes everything else through to the HttpServer behind it (keep-alive too).
 */
package standin.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class SlashMergingFront {
    private final ServerSocket server;
    private final int target;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();

    SlashMergingFront(int port, int target) {
        this.target = target;
        try {
            server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        daemon(this::acceptLoop);
    }

    int port() {
        return server.getLocalPort();
    }

    void close() {
        try {
            server.close();
            for (Socket s : open) s.close();
        } catch (IOException ignored) {
        }
    }

    private static void daemon(Runnable r) {
        Thread t = new Thread(r, "backend-standin-front");
        t.setDaemon(true);
        t.start();
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept(), up = new Socket(InetAddress.getLoopbackAddress(), target);
                open.add(client);
                open.add(up);
                daemon(() -> pass(client, up, true, () -> up.getInputStream().transferTo(client.getOutputStream())));
                daemon(() -> pass(client, up, false, () -> {
                    requests(new BufferedInputStream(client.getInputStream()), up.getOutputStream());
                    up.shutdownOutput(); // the answer still comes back through the other thread
                }));
            } catch (IOException e) {
                return;
            }
        }
    }

    private interface Io {
        void run() throws IOException;
    }

    /** Runs one direction; both sockets close when it fails, or when it ends and closeAtEnd is set. */
    private void pass(Socket client, Socket up, boolean closeAtEnd, Io io) {
        boolean failed = false;
        try {
            io.run();
        } catch (IOException e) {
            failed = true;
        }
        if (!failed && !closeAtEnd) return;
        for (Socket s : new Socket[]{client, up}) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
            open.remove(s);
        }
    }

    /** Copies request after request, merging slashes in each request line's path. */
    private static void requests(InputStream in, OutputStream out) throws IOException {
        String line;
        while ((line = readLine(in)) != null) {
            String[] parts = line.split(" ", 3);
            if (parts.length == 3) {
                int q = parts[1].indexOf('?');
                String path = q < 0 ? parts[1] : parts[1].substring(0, q), query = q < 0 ? "" : parts[1].substring(q);
                line = parts[0] + " " + path.replaceAll("/{2,}", "/") + query + " " + parts[2];
            }
            StringBuilder head = new StringBuilder(line).append("\r\n");
            long length = 0;
            boolean chunked = false;
            while ((line = readLine(in)) != null && !line.isEmpty()) {
                head.append(line).append("\r\n");
                String lower = line.toLowerCase(Locale.ROOT);
                if (lower.startsWith("content-length:")) length = Long.parseLong(lower.substring(15).trim());
                if (lower.startsWith("transfer-encoding:") && lower.contains("chunked")) chunked = true;
            }
            out.write(head.append("\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
            if (chunked) { // not sent by the app; pass the rest through unparsed
                in.transferTo(out);
                return;
            }
            byte[] buf = new byte[8192];
            for (int n; length > 0 && (n = in.read(buf, 0, (int) Math.min(buf.length, length))) > 0; length -= n) out.write(buf, 0, n);
            out.flush();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') if (b != '\r') line.write(b);
        return b == -1 && line.size() == 0 ? null : line.toString(StandardCharsets.ISO_8859_1);
    }
}
