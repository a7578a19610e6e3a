// Stand-in for the image loader's load options.
package app.options;

public final class LoaderOptions {
}
