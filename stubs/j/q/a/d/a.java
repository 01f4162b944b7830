// Replacement for the header interceptor of Kongzue BaseOkHttp v3 (shrunk to j.q.a.d.a), which is not served:
// sees and may change every request's headers; register it in j.q.a.a.headerInterceptor.
package j.q.a.d;

import android.content.Context;

import j.q.a.e.f_2;

public interface a {
    f_2 a(Context context, String url, f_2 headers);
}
