/*
 * Collects the server paths used by the Retrofit interfaces as compile-time string constants,
 * which is what lets them appear inside annotations such as @GET(ApiEndpoints.COUPONS). Most paths
 * are relative and resolve under the Retrofit base URL. Names in braces are placeholders that a
 * same-named @Path argument fills.
 */
package app.ball.api;

/**
 * Holds only static constants; nothing here is instantiated or changes at run time.
 */
public class ApiEndpoints {

    public static final String HOME = "api/home";

    public static final String ACTIVITIES = "api/activities";

    public static final String SETTING = "api/setting";

    public static final String CLIENT_SETTING = "api/client/setting";

    public static final String COMMAND_BY_CODE = "api/commands/code/{code}";

    public static final String ABILITY_TEST_REPORT = "api/ability_tests/id/{id}/report";

    /**
     * Holds the same string as USER_ABILITY below, so either constant reaches the same resource.
     */
    public static final String USER_ABILITY_PATH = "api/ability_tests/user/ability";

    public static final String HOME_PLAYGROUNDS = "api/home/playgrounds";

    public static final String ACTIVITY_INVITES = "api/activities/invites";

    public static final String ACTIVITIES_HOMEWORKS = "api/activities/homeworks";

    /**
     * The leading slash makes Retrofit resolve this from the host root, dropping any path segment
     * of the base URL, unlike HOMEWORKS_BASE, which has the same path without the slash.
     */
    public static final String HOMEWORKS = "/api/homeworks";

    /**
     * Also starts with a slash, so it resolves from the host root like HOMEWORKS.
     */
    public static final String HOMEWORK_CALENDAR_PATH = "/api/homeworks/calendar";

    public static final String HOMEWORK_LIST = "api/homeworks/list";

    public static final String ABILITY_TESTS = "api/ability_tests";

    public static final String ACTIVITY_ROLL = "api/activities/roll";

    public static final String ROLLS_BY_TYPE = "api/rolls/type/{type}";

    public static final String COMMENTS_BY_TOPIC = "api/comments/topicId/{topicId}";

    public static final String HOMEWORK_LIKE = "api/homeworks/like";

    /**
     * Targets one comment by {id}; compare HOMEWORK_LIKE, which has no placeholder.
     */
    public static final String COMMENT_LIKE = "api/comments/id/{id}/like";

    /**
     * Same string as COMMENT_LIST; both name the comments collection.
     */
    public static final String COMMENTS = "api/comments";

    public static final String COMMENT_BY_ID = "api/comments/id/{id}";

    public static final String HOMEWORK_POSTER = "api/homeworks/poster";

    public static final String INVITE_POSTER = "api/activities/invites/poster";

    /**
     * Identical to POST_BY_ID, so changing only one of them would split callers between two paths.
     */
    public static final String POST_DETAIL_PATH = "api/posts/id/{id}";

    public static final String POSTS = "api/posts";

    public static final String POST_BY_ID = "api/posts/id/{id}";

    public static final String POST_BANNERS = "api/posts/banners";

    public static final String POST_SPECIAL = "api/posts/special/{special}";

    /**
     * Takes two placeholders, {id} and {interact}, and the caller must supply both.
     */
    public static final String POST_INTERACT = "api/posts/id/{id}/interact/{interact}";

    public static final String DISCUSSIONS = "api/discussions";

    public static final String CATEGORIES = "api/categories";

    public static final String HOMEWORKS_BASE = "api/homeworks";

    public static final String HOMEWORK_BY_ID = "api/homeworks/id/{id}";

    public static final String ASSISTS = "api/assists";

    public static final String ASSIST_BY_ID = "api/assists/id/{id}";

    /**
     * Same value as ASSIST_HELP_REQUEST further down.
     */
    public static final String ASSIST_HELP = "api/assists/id/{id}/help";

    /**
     * Unlike the other constants, this names a JSON file rather than an api/ route.
     */
    public static final String COUNTRY_CODE_FILE = "setting/country_code.json";

    public static final String SMS = "api/sms";

    /**
     * The only path here under a versioned v2 prefix.
     */
    public static final String MOBILE_LOGIN = "api/v2/login/pattern/mobile";

    public static final String BIND_WECHAT = "api/users/bind/wechat";

    public static final String USER_INFO = "api/users/info";

    public static final String USER_EXTRA = "api/users/extra";

    public static final String FOLLOWINGS = "api/relations/followings";

    public static final String FOLLOWERS = "api/relations/followers";

    public static final String RELATIONS = "api/relations";

    public static final String INTERACTS = "api/interacts";

    public static final String QINIU_TOKEN_BY_TYPE = "api/qiniu/token/type/{type}";

    public static final String COURSE_AUTH = "api/user/courses/auth";

    public static final String COURSES_CURRENT = "api/user/courses/current";

    public static final String PAY_ITEMS = "api/pay/items";

    public static final String PAY_ITEM_CATEGORIES = "api/pay/items/categories";

    public static final String PAY_ITEM_BY_ID = "api/pay/items/id/{id}";

    public static final String COURSE_LESSONS = "api/user/courses/lessons";

    /**
     * Under the user courses paths, {id} here is filled with a course id.
     */
    public static final String COURSE_CACHES = "api/user/courses/id/{id}/caches";

    public static final String COURSE_PLANS = "api/user/courses/plans";

    public static final String COURSE_BY_ID = "api/user/courses/id/{id}";

    public static final String COURSE_INTRODUCE = "api/user/courses/id/{id}/introduce";

    public static final String PAY_ORDERS = "api/pay/orders";

    public static final String PAY_ITEM_CONSULTATIONS = "api/pay/items/consultations";

    public static final String PAY_ITEM_SERVES = "api/pay/items/serves";

    /**
     * Unlike the other course paths, the id comes directly after lessons, with no id/ segment.
     */
    public static final String LESSON_INTRODUCE = "api/user/courses/lessons/{id}/introduce";

    public static final String ABILITY_TEST_ACTION_DETAIL = "api/ability_tests/id/{id}/actions/action_id/{actionId}";

    public static final String ABILITY_TEST_ACTION_RECORDS = "api/ability_tests/id/{id}/actions/records";

    /**
     * The records path without a test id, used with POST, while the version with an id is read
     * with GET.
     */
    public static final String ABILITY_TEST_ACTION_RECORDS_ROOT = "api/ability_tests/actions/records";

    /**
     * Used by GET for reading and by PUT for updating in AbilityTestApi.
     */
    public static final String USER_ABILITY = "api/ability_tests/user/ability";

    public static final String ABILITY_TEST_ACTION_CALENDAR = "api/ability_tests/id/{id}/actions/calendar";

    public static final String ABILITY_TEST_BY_ID = "api/ability_tests/id/{id}";

    public static final String ABILITY_TEST_GREET = "api/ability_tests/id/{id}/greet";

    public static final String VERSION_CHECK = "api/client/versions/check";

    public static final String WONDERFUL_VIDEOS = "api/home/wonderful_videos";

    public static final String WONDERFUL_VIDEO_BY_ID = "api/home/wonderful_videos/id/{id}";

    public static final String WONDERFUL_VIDEO_LIKE = "api/home/wonderful_videos/like";

    public static final String SHARE = "api/share";

    public static final String CONSULTATION_COACHS = "api/consultations/coachs";

    public static final String MY_CONSULTATIONS = "api/consultations/mine";

    public static final String CONSULTATION_SERVES_BY_CONSULTATION_ID = "api/consultations/serves/consultationId/{consultationId}";

    public static final String CONSULTATION_SERVE_RATE = "api/consultations/serves/id/{id}/rate";

    public static final String COMMENT_LIST = "api/comments";

    public static final String HIDE_COURSES = "api/user/courses/hide";

    public static final String ADVERTISE_QUERY = "api/advertises/query";

    public static final String ASSIST_HELP_REQUEST = "api/assists/id/{id}/help";

    /**
     * {id} selects the red packet to open; REDPACKET_WITHDRAW next to it takes no placeholder.
     */
    public static final String REDPACKET_OPEN = "api/redpackets/id/{id}/open";

    public static final String REDPACKET_WITHDRAW = "api/redpackets/withdraw";

    public static final String WITHDRAW_REQUIREMENT = "api/redpackets/withdraw/requirement";

    public static final String WATCHING_COURSES = "api/user/courses/watching";

    public static final String VIP_COURSES_BY_ITEM = "api/user/vip/courses/itemId/{itemId}";

    public static final String PAY_ITEM_REWARDS = "api/pay/items/rewards";

    public static final String FULL_CUT_BY_ID = "api/pay/full_cuts/id/{id}";

    public static final String COUPONS = "api/user/coupons";

    public static final String COUPON_GAIN_BY_ID = "api/coupons/activity/gain/{id}";

    public static final String USER_SERVES_BY_COURSE = "api/user/serves/courseId/{courseId}";

    public static final String REDPACKETS = "api/redpackets";

    /**
     * {code} is the activation code passed in by CommerceApi.useCdkey.
     */
    public static final String CDKEY_USE = "api/cdkeys/code/{code}/use";

    public static final String PAY_ORDER_INFOS = "api/pay/orders/infos";

    public static final String ACTIVITY_HOMEWORK_CALENDAR = "api/activities/homeworks/calendar";

    /**
     * Read by CommerceApi.getNoticeCenter; SYSTEM_NOTICES below backs getSystemNotices.
     */
    public static final String NOTICE_CENTER = "api/user/notices/center";

    public static final String ACTIVITY_HOMEWORK_RECORD = "api/activities/homeworks/record";

    public static final String SYSTEM_NOTICES = "api/user/notices/type/system";

    public static final String ACTIVITY_HOMEWORK_LIST = "api/activities/homeworks/list";

    public static final String USER_COURSES = "api/user/courses";

    public static final String USER_NOTICES = "api/user/notices";

    public static final String ACTIVITY_SHARE = "api/activities/share";

    /**
     * The status value solved is fixed in the path; only {id} varies.
     */
    public static final String NOTICE_SOLVED = "api/user/notices/id/{id}/status/solved";

    public static final String PAY_ITEM_COURSE_BY_ID = "api/pay/items/courses/id/{id}";

    public static final String ACQUIREABLE_COURSES = "api/user/courses/accquireable";

}
