// Replacement for XXPermissions' OnPermissionCallback (shrunk to j.n.a.d), which is not served.
package j.n.a;

import java.util.List;

public interface d {
    /** The permissions granted; all = every requested permission is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The permissions denied; never = a runtime permission was denied with "don't ask again". */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
