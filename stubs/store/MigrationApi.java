// Stand-in for DataStore's data-update entry used by migrations: applies a step to the stored data
package store;

public interface MigrationApi {
    Object update(MigrationStep step);
}
