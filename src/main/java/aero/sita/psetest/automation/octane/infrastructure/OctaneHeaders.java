/*
 * Builds a new header map on each call, holding Basic credentials, tech-preview client markers and
 * JSON content negotiation.
 */
package aero.sita.psetest.automation.octane.infrastructure;

import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

public class OctaneHeaders {

    public Map<String, String> signInALM(String username, String password) {
        Map<String, String> headers = new HashMap<>();

        try {
            // Credentials are joined as user:password and Base64-encoded using the platform
            // default charset, as HTTP Basic authentication expects.
            final String encodedCredentials = Base64.getEncoder().encodeToString((username + ":" + password).getBytes());
            final String finalAuthenticateValue = "Basic " + encodedCredentials;
            headers.put("Authorization", finalAuthenticateValue);

            headers.put("ALM-OCTANE-TECH-PREVIEW", "true");
            headers.put("HPECLIENTTYPE", "HPE_REST_API_TECH_PREVIEW");

            headers.put("Content-Type", "application/json");
            headers.put("Accept", "application/json");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return headers;
    }

}
