/*
 * Serves one fixed UTF-8 body with status 200 for every path, from a server on the loopback
 * address. It returns the app-style base URL for that server.
 */
package com.calvotix.customer;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * For replies that the server stand-in never gives: a server on this machine that answers every
 * request with the same body.
 */
public final class FixedReply {

    private FixedReply() {
    }

    /** Starts the server and returns its base URL as the app stores it ("http://.../lordevex/"). */
    public static String serve(String body) throws IOException {
        final byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the system pick a free port, which is read back for the URL, so several of
        // these servers can run at once.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // For HttpServer, a length of 0 means chunked and -1 means no body, so an empty reply
            // is sent with -1.
            exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/lordevex/";
    }
}
