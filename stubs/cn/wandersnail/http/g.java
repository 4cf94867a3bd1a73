// Stand-in for the HTTP library's request configuration (timeout in seconds, request headers), read by the builders in j.
package cn.wandersnail.http;

import java.util.Map;

/** Per-request configuration: {@code b} is the timeout in seconds, {@code d} the headers to send. */
public class g {
    /** Timeout in seconds for connect, read, write and the whole call; 0 or less means the default (10 s). */
    public int b = 10;
    /** Headers added to the request; may be null. */
    public Map<String, String> d;
}
