/*
 * Holds seven profile fields, all set at once by the constructor, whose parameters follow the
 * field order; since five are Strings and two are ints, swapped arguments of the same type still
 * compile.
 */
package com.pelnetra.app.ball.requestbody;

public class ModifyInfoRequestBody {
    /**
     * avatar : string
     * name : string
     * age : 0
     * sex : 0
     * mobile : string
     * city : string
     * identity : string
     */

    public String avatar;
    public String name;
    /**
     * age and sex are primitive ints, so every instance carries a number for them and never null.
     */
    public int age;
    public int sex;
    public String mobile;
    public String city;
    public String identity;

    public ModifyInfoRequestBody(String avatar, String name, int age, int sex, String mobile, String city, String identity) {
        this.avatar = avatar;
        this.name = name;
        this.age = age;
        this.sex = sex;
        this.mobile = mobile;
        this.city = city;
        this.identity = identity;
    }
}
