/*
 * Holds age, height and weight as Integer, plus job and play as strings, each with a getter and
 * setter. The boxed Integer type lets a number be null when it is not given, where an int would
 * default to 0. Callers unboxing these must check for null first.
 */
package com.pelnetra.app.ball.entity;

public class UserAbilityEntity {
    public Integer age;
    public Integer height;
    public String job;
    public String play;
    public Integer weight;

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getPlay() {
        return play;
    }

    public void setPlay(String play) {
        this.play = play;
    }

    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }
}
