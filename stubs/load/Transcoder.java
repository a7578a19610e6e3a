// Stand-in for the image loader's resource transcoder.
package load;

import app.options.LoaderOptions;
import resource.ResourceHolder;

public interface Transcoder {
    ResourceHolder transcode(ResourceHolder r, LoaderOptions o);
}
