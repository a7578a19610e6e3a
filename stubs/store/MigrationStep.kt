// Stand-in for DataStore's migration step: the migrations, their collected cleanups and the completion
package store

class MigrationStep(
    @JvmField val migrations: List<Any>,
    @JvmField val cleanUps: MutableList<suspend () -> Unit>,
    @JvmField val completion: Any?
)
