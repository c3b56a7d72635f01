/*
 * Plain JUnit test of HttpException's message: a caller's message, or a default one, followed by
 * ", status code: " and the code.
 */
package app.request;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HttpExceptionTest {
    @Test
    public void messageEndsWithTheStatusCode() {
        assertEquals("Http request failed, status code: 404", new HttpException(404).getMessage());
        assertEquals("Not found, status code: 404", new HttpException("Not found", 404).getMessage());
    }
}
