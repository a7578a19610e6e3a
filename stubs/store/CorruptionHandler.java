// Stand-in for DataStore's corruption handler: gives the data that replaces a corrupt file
package store;

public interface CorruptionHandler {
    /**
     * Blocking here, unlike DataStore, where handleCorruption is a suspend function.
     */
    Object handleCorruption(CorruptionException e);
}
