package standin.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import static standin.backend.Store.num;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: what a course offers for offline download (CourseHomeworkApi.getCourseCaches):
 * its plans (locked unless status 1) with their lessons and each action's video, sizes in bytes.
 * Only a user who may open the course gets it (else 403). The videos are served by a download
 * host of their own: a plain socket server on 127.0.0.1 that answers every GET with a placeholder
 * MP4 and a "Content-Length" header as written, since Aria reads the length under that exact name
 * and the JDK's HttpURLConnection (which Aria uses under Robolectric) keeps header names as sent,
 * while com.sun.net.httpserver always sends "Content-length".
 */
class CacheRoutes {

    /** The placeholder video: an MP4 file-type box, then zeros (1.5 MiB). */
    static final byte[] MP4 = Arrays.copyOf(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm'}, 1536 << 10);
    private static ServerSocket downloadHost;

    static void register(BackendServer s) {
        Store d = s.store;

        s.on("GET", CourseRoutes.L + "user/courses/id/{id}/caches", r -> {
            JsonObject c = d.get("courses", r.param("id"));
            CourseRoutes.access(d, r.user(), c);
            JsonArray plans = new JsonArray();
            for (JsonElement e : c.getAsJsonArray("plans")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray lessons = new JsonArray();
                long planSize = 0;
                for (JsonElement le : p.getAsJsonArray("lessons")) {
                    JsonObject l = le.getAsJsonObject();
                    JsonArray actions = new JsonArray();
                    for (JsonElement a : l.getAsJsonArray("actionVideos")) {
                        String id = str(a.getAsJsonObject(), "id");
                        actions.add(obj("actionId", id, "video", downloadHost() + "video/" + id + ".mp4"));
                    }
                    long size = (long) actions.size() * MP4.length;
                    planSize += size;
                    lessons.add(obj("lessonId", str(l, "id"), "lessonTitle", str(l, "title"), "lock", num(p, "status") != 1,
                            "size", size, "actions", actions));
                }
                plans.add(obj("coursePlanId", str(p, "id"), "name", "第" + (plans.size() + 1) + "阶段",
                        "lock", num(p, "status") != 1, "size", planSize, "lessons", lessons));
            }
            return obj("courseId", str(c, "id"), "courseTitle", str(c, "title"), "coursePlans", plans);
        });
    }

    /** http://127.0.0.1:PORT/ of the download host, started on first use (one per JVM). */
    static synchronized String downloadHost() throws IOException {
        if (downloadHost == null) {
            downloadHost = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            Thread t = new Thread(() -> {
                while (true) {
                    try (Socket socket = downloadHost.accept()) {
                        sendVideo(socket);
                    } catch (IOException e) {
                        // the client went away (Aria closes its length probe early)
                    }
                }
            }, "download-host");
            t.setDaemon(true);
            t.start();
        }
        return "http://127.0.0.1:" + downloadHost.getLocalPort() + "/";
    }

    private static void sendVideo(Socket socket) throws IOException {
        BufferedReader in = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.ISO_8859_1));
        String request = String.valueOf(in.readLine());
        for (String line = in.readLine(); line != null && !line.isEmpty(); line = in.readLine()) {
            // the request headers (a Range is answered with the whole file)
        }
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 200 OK\r\nContent-Type: video/mp4\r\nContent-Length: " + MP4.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        if (request.startsWith("GET ")) {
            out.write(MP4);
        }
        out.flush();
    }
}
