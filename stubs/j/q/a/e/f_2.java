// Replacement for the Parameter map of Kongzue BaseOkHttp v3 (shrunk to j.q.a.e.f_2), which is not served:
// the headers or parameters of one request, sorted by name.
package j.q.a.e;

import java.util.Map;
import java.util.TreeMap;

public class f_2 extends TreeMap<String, Object> {

    /** "k=v&k=v" in name order, values as given (not URL-encoded). */
    public String b() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
