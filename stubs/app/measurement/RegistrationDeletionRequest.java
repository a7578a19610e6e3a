// Stand-in for the ads library's deletion request; carries the framework request.
package app.measurement;

import android.adservices.measurement.DeletionRequest;

public class RegistrationDeletionRequest {
    public final DeletionRequest request;

    public RegistrationDeletionRequest(DeletionRequest request) {
        this.request = request;
    }
}
