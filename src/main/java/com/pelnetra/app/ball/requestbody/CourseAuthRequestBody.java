/*
 * Wraps an array of relation ids; the constructor stores the given array itself, not a copy.
 */
package com.pelnetra.app.ball.requestbody;

public class CourseAuthRequestBody {
    /**
     * relationIds : ["string"]
     */

    public String[] relationIds;

    public CourseAuthRequestBody(String[] relationIds) {
        this.relationIds = relationIds;
    }
}
