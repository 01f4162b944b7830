// Replacement for the response listener of Kongzue BaseOkHttp v3 (shrunk to j.q.a.d.c), which is not served.
package j.q.a.d;

public abstract class c {
    /** Called on the main thread: the response text, or (null, the error) when the request failed. */
    public abstract void onResponse(String response, Exception error);
}
