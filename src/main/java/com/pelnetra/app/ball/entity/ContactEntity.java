/*
 * Pairs a CodeInfo entry, holding an English name, a Chinese name and an integer country code,
 * with an int type value. Both objects get their values only from constructors and expose them
 * through getters, though the public fields can still be reassigned.
 */
package com.pelnetra.app.ball.entity;

public class ContactEntity {
    public CodeInfo info;
    public int mType;

    public ContactEntity(CodeInfo info, int mType) {
        this.info = info;
        this.mType = mType;
    }

    public CodeInfo getInfo() {
        return info;
    }

    public int getmType() {
        return mType;
    }

    public static class CodeInfo {
        public String enName;
        public String zhName;
        /**
         * Stored as an int, so a code written with leading zeros loses them.
         */
        public int countryCode;

        public CodeInfo(String enName, String zhName, int countryCode) {
            this.enName = enName;
            this.zhName = zhName;
            this.countryCode = countryCode;
        }

        public String getEnName() {
            return enName;
        }

        public String getZhName() {
            return zhName;
        }

        public int getCountryCode() {
            return countryCode;
        }
    }
}
