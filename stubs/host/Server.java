// Stand-in for the app's server and the hosts of its tunes: serves the files of stubs/host/files
// by the request path's last segment, on 127.0.0.1 and a free port. The app reaches it as its HTTP
// proxy (http.proxyHost, http.proxyPort), so the addresses the app names stay as written.
package com.fenrero.setjiobits.musicplayer;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Server {
    static final File FILES = new File("stubs/host/files");
    /** The paths asked for, in order. */
    final List<String> requests = new CopyOnWriteArrayList<>();
    final HttpServer http;

    Server() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(path);
            File file = new File(FILES, path.substring(path.lastIndexOf('/') + 1));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        http.start();
    }

    /** The tunes the server lists, as the app's Gson reads them. */
    static List<restulsong> tunes() throws IOException {
        try (Reader json = new FileReader(new File(FILES, "appprokey.json"))) {
            return new Gson().fromJson(json, restultnt.class).getData();
        }
    }

    int port() {
        return http.getAddress().getPort();
    }
}
