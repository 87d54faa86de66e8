// Stand-in for the platform's licence service (which persons of an app hold a licence for it).
// This stand-in ALWAYS REFUSES: no person holds a licence, whatever the app, entity or persons.
// There is no key, setting, date or call that changes this.
package kd.bos.license;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LicenseService {

    /** The reason given for a person that holds no licence. */
    public static final String REASON_NO_LICENSE = "NOLICENSE";

    private LicenseService() {
    }

    /**
     * Checks whether the given persons hold a licence of an app for an entity. Always refused:
     * every person given is reported as holding no licence.
     */
    public static LicenseCheckResult checkPersons(String appId, String entityNumber, Collection<Long> personIds) {
        List<Long> refused = personIds == null ? new ArrayList<>() : new ArrayList<>(personIds);
        return new LicenseCheckResult(false, REASON_NO_LICENSE, refused, Collections.<Long>emptyList());
    }
}
