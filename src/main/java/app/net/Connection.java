/*
 * Covers the request headers and method, connecting, reading the response code, headers and body
 * stream, and closing the stream. createConnection opens another connection for a given URL.
 */
package app.net;

import java.io.IOException;
import java.io.InputStream;
import java.net.ProtocolException;
import java.util.Map;

/** One URL connection. */
public interface Connection {
    void addHeader(String name, String value);

    void connect() throws IOException;

    boolean setHttpMethod() throws ProtocolException;

    String getHeader(String name);

    Connection createConnection(String url) throws IOException;

    InputStream openInputStream() throws IOException;

    void closeStream();

    Map getHeaderFields();

    int getResponseCode() throws IOException;

    Map getRequestProperties();
}
