package compose.saveable

/**
 * Registry of values that are saved and restored by key.
 */
public interface SaveableStateRegistry {

    public fun consumeValue(key: String): Any?

    public fun canBeSaved(value: Any): Boolean

    public fun saveAll(): Map<String, List<Any?>>

    /**
     * Registers [valueProvider] under [key]; the returned entry undoes the registration.
     */
    public fun registerProvider(
        key: String,
        valueProvider: () -> Any?
    ): RegistryEntry

    /**
     * SaveableUpdateAction calls unregister before registering again under a new registry or key.
     */
    public interface RegistryEntry {

        public fun unregister()
    }
}
