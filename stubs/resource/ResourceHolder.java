// Stand-in for the image loader's resource holder (marker).
package resource;

public interface ResourceHolder {
}
