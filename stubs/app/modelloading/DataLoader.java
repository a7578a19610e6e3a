// Stand-in for the image loader's model loader.
package app.modelloading;

import app.options.LoaderOptions;

public interface DataLoader {
    boolean handles(Object model);

    LoadRequest buildLoadData(Object model, int w, int h, LoaderOptions o);
}
