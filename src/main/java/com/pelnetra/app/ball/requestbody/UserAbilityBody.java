/*
 * Holds a user's height, weight, age, job and play description; the constructor sets all five
 * public fields.
 */
package com.pelnetra.app.ball.requestbody;

public class UserAbilityBody {
    /**
     * height : 180
     * weight : 70
     * age : 27
     * job : guard
     * play : lalala
     */

    public UserAbilityBody(int height, int weight, int age, String job, String play) {
        this.height = height;
        this.weight = weight;
        this.age = age;
        this.job = job;
        this.play = play;
    }

    /**
     * The three int fields have no range check, so any value, including a negative one, is stored
     * as given.
     */
    public int height;
    public int weight;
    public int age;
    public String job;
    public String play;
}
