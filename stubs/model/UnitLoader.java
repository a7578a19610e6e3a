// Stand-in for the image loader's unit model loader: the model is its own data.
package model;

import app.keys.CacheKey;
import app.modelloading.DataLoader;
import app.modelloading.LoadRequest;
import app.options.LoaderOptions;

public class UnitLoader implements DataLoader {
    public static final UnitLoader INSTANCE = new UnitLoader();

    @Override
    public boolean handles(Object model) {
        return true;
    }

    @Override
    public LoadRequest buildLoadData(Object model, int w, int h, LoaderOptions o) {
        return new LoadRequest(new CacheKey(model), model);
    }
}
