/*
 * A plain message object carrying an int code and an optional payload.
 */
package app.webview;

// An event-bus message: 332341 fullscreen video shown, 33221 load the URL in data.
public class AnalyticsEvent {
    public int code;
    public Object data;

    /**
     * This constructor leaves data null, for codes that carry no payload.
     */
    public AnalyticsEvent(int code) {
        this.code = code;
    }

    public AnalyticsEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
