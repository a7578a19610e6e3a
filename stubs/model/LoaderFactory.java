// Stand-in for the image loader's model-loader factory.
package model;

import app.modelloading.DataLoader;

public interface LoaderFactory {
    DataLoader build(LoaderFactories f);
}
