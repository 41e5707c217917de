package standin.backend;

import com.google.gson.JsonObject;

import java.util.List;

import static standin.backend.BackendServer.fail;
import static standin.backend.Store.obj;
import static standin.backend.Store.str;

/**
 * Backend stand-in: handing in a lesson's homework (punch card) video and reading it back, as
 * app.ball.api.CourseHomeworkApi calls them. A new homework waits for the coach (status 0).
 */
class HomeworkRoutes {

    static final String L = "/lesson/api/";

    static void register(BackendServer s) {
        Store d = s.store;

        // body {indexedLessonId, video, content, courseId, watchDuration, homeworkToPost}; video is
        // the key of an uploaded file, or the key or URL of the user's earlier homework video
        s.on("POST", L + "homeworks", r -> {
            JsonObject u = r.user();
            JsonObject b = r.body();
            CourseRoutes.punchCard(d, u, str(b, "courseId"), str(b, "indexedLessonId"), false);
            String video = str(b, "video");
            if (video == null || video.isEmpty()) {
                throw fail(400, "请上传打卡视频");
            }
            JsonObject h = obj("uid", str(u, "id"), "courseId", str(b, "courseId"), "indexedLessonId", str(b, "indexedLessonId"),
                    "content", str(b, "content"), "status", 0, "submitTime", Store.now(), "like", 0,
                    "watchDuration", Store.num(b, "watchDuration"), "playground", false,
                    "homeworkToPost", Store.bool(b, "homeworkToPost"));
            if (d.files.containsKey(video)) {
                h.addProperty("video", d.baseUrl + "files/" + video);
                h.addProperty("videoCover", BackendServer.frame(d, video));
                h.addProperty("videoKey", video);
            } else {
                JsonObject old = null;
                for (JsonObject e : d.where("homeworks", "uid", str(u, "id"))) {
                    old = video.equals(str(e, "videoKey")) || video.equals(str(e, "video")) ? e : old;
                }
                if (old == null) {
                    throw fail(400, "视频不存在");
                }
                h.add("video", old.get("video"));
                h.add("videoCover", old.get("videoCover"));
                h.add("videoKey", old.get("videoKey"));
            }
            return obj("id", str(d.add("homeworks", h), "id"));
        });

        // ?courseId&indexedLessonId: the user's last homework of the lesson
        s.on("GET", L + "homeworks", r -> {
            JsonObject u = r.user();
            CourseRoutes.access(d, u, d.get("courses", r.query("courseId")));
            List<JsonObject> hws = d.where("homeworks", "uid", str(u, "id"), "indexedLessonId", r.query("indexedLessonId"));
            if (hws.isEmpty()) {
                throw fail(400, "还没有打卡");
            }
            return LessonRoutes.homework(d, hws.get(hws.size() - 1), u);
        });
    }
}
