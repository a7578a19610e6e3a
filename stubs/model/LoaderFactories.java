// Stand-in for the image loader's multi-model factory (marker).
package model;

public interface LoaderFactories {
}
