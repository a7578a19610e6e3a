// Stand-in for the component library's version factory: reads the version from the context.
package versioninfo;

import extract.VersionReader;

public class VersionFactory {
    private final VersionReader reader;
    private final String sdkName;

    public VersionFactory(int variant, VersionReader reader, String sdkName) {
        this.reader = reader;
        this.sdkName = sdkName;
    }

    public Object create(Object context) {
        return new VersionEntry(sdkName, reader.extract(context));
    }
}
