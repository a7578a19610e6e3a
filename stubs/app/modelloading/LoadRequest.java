// Stand-in for the image loader's load data.
package app.modelloading;

import app.keys.CacheKey;

public class LoadRequest {
    public final CacheKey sourceKey;
    public final Object fetcher;

    public LoadRequest(CacheKey sourceKey, Object fetcher) {
        this.sourceKey = sourceKey;
        this.fetcher = fetcher;
    }
}
