// Stand-in for the ads library's web source request; carries the framework request.
package app.measurement;

import android.adservices.measurement.WebSourceRegistrationRequest;

public class WebSourceRequest {
    public final WebSourceRegistrationRequest request;

    public WebSourceRequest(WebSourceRegistrationRequest request) {
        this.request = request;
    }
}
