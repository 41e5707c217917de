package app.util2;

import app.service.UserSession;

public class UserUtils {

    /**
     * Drops the cached account of the user who logs out.
     */
    public static void clearUserData() {
        UserSession.saveAccount(null);
    }
}
