/*
 * Checks how ExceptionHandler.handle turns a failure into a RespondThrowable. An APIErrorException
 * keeps its own status and message, timeouts, refused connections and JSON parse errors get their
 * own constant codes, and any other exception gets UNKNOWN_ERROR.
 */
package com.veldatra.library.net;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParseException;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/** How a failed request becomes the code and message the screens act on (401 logs out, 403 ...). */
public class ExceptionHandlerTest {

    @Test
    public void anErrorResponseKeepsItsStatusAndMessage() {
        // The 400 status and the message pass through unchanged.
        ExceptionHandler.RespondThrowable r = ExceptionHandler.handle(new ExceptionHandler.APIErrorException("验证码错误", 400));
        assertEquals(400, r.code);
        assertEquals("验证码错误", r.message);
    }

    @Test
    public void transportAndParseFailuresGetTheirOwnCodes() {
        // For example, SocketTimeoutException gives TIMEOUT_ERROR and ConnectException gives
        // NETWORK_ERROR.
        assertEquals(ExceptionHandler.TIMEOUT_ERROR, ExceptionHandler.handle(new SocketTimeoutException()).code);
        assertEquals(ExceptionHandler.NETWORK_ERROR, ExceptionHandler.handle(new ConnectException()).code);
        assertEquals(ExceptionHandler.PARSE_ERROR, ExceptionHandler.handle(new JsonParseException("x")).code);
        // IllegalStateException stands for any exception the handler has no case for.
        assertEquals(ExceptionHandler.UNKNOWN_ERROR, ExceptionHandler.handle(new IllegalStateException()).code);
    }
}
