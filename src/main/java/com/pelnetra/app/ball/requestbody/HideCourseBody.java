/*
 * Pairs one hide flag with an array of course ids; the constructor stores the array reference
 * without copying.
 */
package com.pelnetra.app.ball.requestbody;

public class HideCourseBody {
    /**
     * hide : true
     * courseIds : ["string"]
     */

    public boolean hide;
    public String[] courseIds;

    public HideCourseBody(boolean hide, String[] courseIds) {
        this.hide = hide;
        this.courseIds = courseIds;
    }

}
