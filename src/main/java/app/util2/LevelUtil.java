/*
 * Maps a level letter to drawable resources and a rank number through three parallel switches over
 * the letters S, A, B, C and D. Any other string, including "E" and lowercase letters, falls to
 * the E icon and index 1. A null level throws NullPointerException, because a Java switch on a
 * String calls its hashCode.
 */
package app.util2;

import com.pelnetra.app.ball.R;

/**
 * 级别工具类
 * 统一管理级别相关的工具方法
 */
public class LevelUtil {

    /**
     * 根据级别字母获取大级别图标资源ID
     * 
     * @param level 级别字母（S、A、B、C、D、E）
     * @return 图标资源ID
     */
    public static int getLevelIconRes(String level) {
        // The letter cases match those in getLevelSmallIconRes and getLevelIndex, so a new level
        // has to be added to all three switches.
        switch (level) {
            case "S":
                return R.drawable.level_s_icon;
            case "A":
                return R.drawable.level_a_icon;
            case "B":
                return R.drawable.level_b_icon;
            case "C":
                return R.drawable.level_c_icon;
            case "D":
                return R.drawable.level_d_icon;
            default:
                return R.drawable.level_e_icon;
        }
    }

    /**
     * 根据级别字母获取小级别图标资源ID
     * 
     * @param level 级别字母（S、A、B、C、D、E）
     * @return 小图标资源ID
     */
    public static int getLevelSmallIconRes(String level) {
        switch (level) {
            case "S":
                return R.drawable.level_s_small;
            case "A":
                return R.drawable.level_a_small;
            case "B":
                return R.drawable.level_b_small;
            case "C":
                return R.drawable.level_c_small;
            case "D":
                return R.drawable.level_d_small;
            default:
                return R.drawable.level_e_small;
        }
    }

    /**
     * 根据级别字母获取索引
     * S=6, A=5, B=4, C=3, D=2, E=1
     * 
     * @param level 级别字母
     * @return 索引值
     */
    public static int getLevelIndex(String level) {
        // Higher levels get larger numbers, so comparing two indexes orders the levels: "A" (5)
        // outranks "C" (3).
        switch (level) {
            case "S":
                return 6;
            case "A":
                return 5;
            case "B":
                return 4;
            case "C":
                return 3;
            case "D":
                return 2;
            default:
                return 1;
        }
    }
}
