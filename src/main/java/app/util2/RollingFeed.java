/*
 * Builds randomly generated ticker entries for scrolling displays: recent purchases, group-buy
 * team status, withdrawals and a few avatar URLs. create returns the one shared instance from
 * SingletonHolder and re-runs initData every time, replacing every list. Lists obtained from an
 * earlier call therefore keep their old contents. The getters hand out the live lists, and every
 * field is public and mutable.
 */
package app.util2;

import com.pelnetra.app.ball.entity.RollingEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RollingFeed {

    public static RollingFeed create() {
        RollingFeed rollingFeed = SingletonHolder.getInstance();
        rollingFeed.initData();
        return rollingFeed;
    }


    /**
     * Avatar indices come from nextInt(15), so each avatar URL ends in user0 through user14
     * followed by .jpg.
     */
    private void initData() {
        userNames = new String[]{
                "梦醒时分",
                "久**分",
                "爱吃大土豆",
                "夜难以释怀",
                "木蜻蜓",
                "小楼夜听雨",
                "球场无敌手",
                "树狸",
                "卡蹦脆",
                "凭感觉脱单",
        };


        purchaseMessages = new ArrayList<>();
        phoneNumbers = new String[]{
                "138****0789",
                "136****0729",
                "136****0689",
                "137****2456",
                "135****0489",
                "139****2289",
                "137****0789",
                "138****0789",
                "132****3489",
                "134****2189",
        };

        withdrawMessages = new ArrayList<>();
        teamMessages = new ArrayList<>();
        avatarUrls = new ArrayList<>();
        random = new Random();

        // Each purchase entry picks a random user name and a seconds value from 0 to 58.
        for (int i = 0; i < 10; i++) {
            final RollingEntity rollingEntity = new RollingEntity();
            rollingEntity.setHead("https://res2.media.example/image/userIcon/user" + random.nextInt(15) + ".jpg");
            rollingEntity.setName(userNames[random.nextInt(userNames.length)]);
            rollingEntity.setContent(random.nextInt(59) + "秒前购买成功");
            purchaseMessages.add(rollingEntity);
        }
        // Team entries take userNames[i] in order, so userNames must hold at least 10 names; the
        // number still needed is 1 or 2.
        for (int i = 0; i < 10; i++) {
            final RollingEntity rollingEntity = new RollingEntity();
            rollingEntity.setHead("https://res2.media.example/image/userIcon/user" + random.nextInt(15) + ".jpg");
            rollingEntity.setName(userNames[i]);
            rollingEntity.setContent("只差" + (random.nextInt(2) + 1) + "人成团");
            teamMessages.add(rollingEntity);
        }
        // Withdrawal entries show a randomly picked masked phone number and a fixed amount of 10
        // yuan.
        for (int i = 0; i < 10; i++) {
            final RollingEntity rollingEntity = new RollingEntity();
            rollingEntity.setHead("https://res2.media.example/image/userIcon/user" + random.nextInt(15) + ".jpg");
            rollingEntity.setName(phoneNumbers[random.nextInt(phoneNumbers.length)]);
            random.nextInt(59);
            rollingEntity.setContent("提现了10元");
            withdrawMessages.add(rollingEntity);
        }
        // The four avatars are drawn independently, so repeats are possible.
        for (int i = 0; i < 4; i++)
            avatarUrls.add("https://res2.media.example/image/userIcon/user" + random.nextInt(15) + ".jpg");
    }

    public List<RollingEntity> getPurchaseMessages() {
        return purchaseMessages;
    }

    public List<RollingEntity> getTeamMessages() {
        return teamMessages;
    }

    public List<String> getAvatarUrls() {
        return avatarUrls;
    }

    public List<RollingEntity> getWithdrawMessages() {
        return withdrawMessages;
    }

    public String[] userNames;
    public List<RollingEntity> purchaseMessages;
    public List<RollingEntity> teamMessages;
    public List<RollingEntity> withdrawMessages;
    public List<String> avatarUrls;
    public Random random;
    public String[] phoneNumbers;

    public RollingFeed() {
    }

    /**
     * The holder class builds the instance when it is first initialized, which happens on the
     * first create call.
     */
    public static final class SingletonHolder {

        public static final RollingFeed instance = new RollingFeed();

        public static RollingFeed getInstance() {
            return instance;
        }

    }
}
