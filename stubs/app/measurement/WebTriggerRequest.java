// Stand-in for the ads library's web trigger request; carries the framework request.
package app.measurement;

import android.adservices.measurement.WebTriggerRegistrationRequest;

public class WebTriggerRequest {
    public final WebTriggerRegistrationRequest request;

    public WebTriggerRequest(WebTriggerRegistrationRequest request) {
        this.request = request;
    }
}
