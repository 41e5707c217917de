/*
 * Holds a list of keyed groups, where each group pairs a key string with a list of entries, and
 * each entry carries an int countryCode and two text labels, en and zh.
 */
package com.pelnetra.app.ball.entity;

import java.util.List;

public class AreaCodeEntity {
    /**
     * Stays null until assigned; getList returns it as it is, with no empty-list default.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String key;
        public List<ValueBean> value;

        public String getKey() {
            return key;
        }

        public List<ValueBean> getValue() {
            return value;
        }

        public static class ValueBean {
            public int countryCode;
            public String en;
            public String zh;

            public int getCountryCode() {
                return countryCode;
            }

            public String getEn() {
                return en;
            }

            public String getZh() {
                return zh;
            }
        }
    }
}
