// Stand-in for the HTTP library's request callback interface, called on the main thread by the builders in j.
package cn.wandersnail.http.r;

import retrofit2.Response;

/** Result of a request made through {@link cn.wandersnail.http.j}; both methods run on the main thread. */
public interface d_2<T> {
    /**
     * The server answered. {@code t} is the body converted by the request's converter, or null when
     * the body is empty or could not be converted.
     */
    void c(Response<?> response, T t);

    /** The request failed: no connection, timeout, or a non-2xx answer whose body could not be converted. */
    void onError(Throwable t);
}
