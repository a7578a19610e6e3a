// Stand-in for the gRPC protobuf-lite marshalling support: the extension registry.
package marshal;

import com.google.protobuf.ExtensionRegistryLite;

public final class Marshallers {
    public static final ExtensionRegistryLite registry = ExtensionRegistryLite.getEmptyRegistry();

    private Marshallers() {
    }
}
