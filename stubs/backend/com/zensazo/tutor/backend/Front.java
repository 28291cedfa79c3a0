/*
 * The backend stand-in's public port. The JDK's HttpServer can't take a WebSocket upgrade, and the live speaking
 * cards open theirs on the API host (Speaking), so this front reads each HTTP/1.1 request head on a connection: a
 * WebSocket upgrade for the speaking paths goes to Speaking on that socket, one for the speech host (through the
 * stand-in as a proxy) to Asr; every other request goes unchanged (head,
 * then its body by Content-Length or chunked) to the JDK server on its loopback port, over one upstream socket per
 * connection, whose answers are pumped back raw.
 */
package com.zensazo.tutor.backend;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

final class Front {
    private final ServerSocket socket;
    private final int serverPort;

    /** Listens on a free loopback port and hands plain requests to the JDK server at serverPort. */
    Front(int serverPort) throws IOException {
        this.serverPort = serverPort;
        socket = new ServerSocket(0, 0, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (true) {
                Socket client = socket.accept();
                daemon(() -> serve(client));
            }
        });
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() throws IOException {
        socket.close();
    }

    interface Job {
        void run() throws Exception;
    }

    static void daemon(Job job) {
        Thread t = new Thread(() -> {
            try {
                job.run();
            } catch (Exception ignored) {
                // a side closed the connection
            }
        }, "tutor-backend-front");
        t.setDaemon(true);
        t.start();
    }

    private void serve(Socket client) throws Exception {
        // the upstream socket; its pump closes the client when the JDK server ends it, unless the client has left it
        AtomicReference<Socket> server = new AtomicReference<>();
        try (client) {
            InputStream in = new BufferedInputStream(client.getInputStream());
            for (String head = readHead(in); head != null; head = readHead(in)) {
                String lower = head.toLowerCase();
                boolean asr = head.startsWith("GET http://" + Asr.HOST + "/");
                if ((asr || head.startsWith("GET " + Speaking.PATH_PREFIX)) && lower.contains("\nupgrade: websocket")) {
                    close(server.getAndSet(null));
                    if (asr) {
                        Asr.session(head, in, client.getOutputStream());
                    } else {
                        Speaking.session(head, in, client.getOutputStream());
                    }
                    return;
                }
                if (server.get() == null) {
                    Socket upstream = new Socket(InetAddress.getLoopbackAddress(), serverPort);
                    server.set(upstream);
                    daemon(() -> {
                        try {
                            upstream.getInputStream().transferTo(client.getOutputStream());
                        } finally {
                            if (server.get() == upstream) {
                                client.close();
                            }
                        }
                    });
                }
                OutputStream out = server.get().getOutputStream();
                out.write(head.getBytes(StandardCharsets.ISO_8859_1));
                if (lower.contains("\ntransfer-encoding: chunked")) {
                    for (String size = copyLine(in, out); ; size = copyLine(in, out)) {
                        int length = Integer.parseInt(size.split(";")[0].trim(), 16);
                        if (length == 0) {
                            while (!copyLine(in, out).isEmpty()) {
                                // the trailers, up to the empty line
                            }
                            break;
                        }
                        out.write(in.readNBytes(length));
                        copyLine(in, out);
                    }
                } else {
                    int at = lower.indexOf("\ncontent-length:");
                    if (at >= 0) {
                        out.write(in.readNBytes(Integer.parseInt(lower.substring(at + 16, lower.indexOf('\r', at)).trim())));
                    }
                }
                out.flush();
            }
        } finally {
            close(server.get());
        }
    }

    private static void close(Socket socket) throws IOException {
        if (socket != null) {
            socket.close();
        }
    }

    /** The request head up to and with its empty line (ISO-8859-1), or null at the connection's end. */
    private static String readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        for (int c = in.read(); c >= 0; c = in.read()) {
            head.write(c);
            // A head ends only at CRLF CRLF, while HTTP/1.1 also lets a server accept a bare LF as
            // a line end.
            if (c == '\n' && head.toString(StandardCharsets.ISO_8859_1).endsWith("\r\n\r\n")) {
                return head.toString(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }

    /** Copies one CRLF-ended line to out and returns it without the CRLF. */
    private static String copyLine(InputStream in, OutputStream out) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            line.write(c);
        }
        out.write(line.toByteArray());
        out.write('\n');
        String text = line.toString(StandardCharsets.ISO_8859_1);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }
}
