package app.constants;

import app.common.ApiUrls;

/**
 * Web pages the app opens. The page URLs are built on BASE_URL when this class loads; the
 * environment switch in SettingActivity replaces BASE_URL only.
 */
public class WebUrls {

    public static String BASE_URL = ApiUrls.webUrlOrDefault("https://web.app.example/");

    public static final String USER_AGREEMENT_URL = BASE_URL + "agreement/user";
    public static final String PRIVACY_POLICY_URL = BASE_URL + "agreement/privacy";
    public static final String VIP_PAY_URL = BASE_URL + "vip/pay";
    public static final String INVITATION_CODE_URL = BASE_URL + "vip/invitation_code";
    /**
     * The report id is appended.
     */
    public static final String SUMMARY_REPORT_URL = BASE_URL + "report/summary?id=";
    public static final String RED_PACKET_GUIDE_URL = BASE_URL + "redpacket/guide";
    public static final String WITHDRAW_GUIDE_URL = BASE_URL + "redpacket/withdraw_guide";
    public static final String RANK_URL = BASE_URL + "redpacket/rank";
    public static final String POSTER_INVITES_URL = BASE_URL + "redpacket/poster_invites";
    public static final String GROUP_GUIDE_URL = BASE_URL + "group/guide";
}
