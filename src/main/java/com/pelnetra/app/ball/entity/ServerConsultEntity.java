/*
 * Nests two small beans: ConsultationServeBean holding an end time string and ServerBean holding a
 * name string, each read through getters only.
 */
package com.pelnetra.app.ball.entity;

public class ServerConsultEntity {
    public ConsultationServeBean consultationServe;
    public ServerBean server;

    public ConsultationServeBean getConsultationServe() {
        return consultationServe;
    }

    public ServerBean getServer() {
        return server;
    }

    public static class ConsultationServeBean {
        /**
         * Stored as text, so comparing it with a time needs parsing first.
         */
        public String endTime;

        public String getEndTime() {
            return endTime;
        }
    }

    public static class ServerBean {
        public String name;

        public String getName() {
            return name;
        }
    }
}
