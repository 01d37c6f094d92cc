package app.signin

/** Loads the pending orders kept in PendingOrderStore's file. */
class FileTask {
    @Suppress("UNUSED_PARAMETER")
    suspend fun run(context: Any?, name: Any?, orders: Any?): Any? = PendingOrderStore.loadAll()
}
