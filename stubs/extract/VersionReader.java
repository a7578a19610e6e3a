// Stand-in for the component library's version extractor.
package extract;

public interface VersionReader {
    String extract(Object context);
}
