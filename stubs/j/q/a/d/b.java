// Replacement for the parameter interceptor of Kongzue BaseOkHttp v3 (shrunk to j.q.a.d.b), which is not served:
// sees and may change every request's parameters; register it in j.q.a.a.parameterInterceptor.
package j.q.a.d;

import android.content.Context;

public interface b<T> {
    T a(Context context, String url, T parameters);
}
