// Stand-in for the push SDK's custom (pass-through) message.
package cn.jpush.android.api;

public class CustomMessage {
    public String message;
    /** A JSON string of key/value extras. */
    public String extra;
    public String contentType;
    public String title;

    @Override
    public String toString() {
        return "CustomMessage{title=" + title + ", message=" + message + ", contentType=" + contentType
                + ", extra=" + extra + "}";
    }
}
