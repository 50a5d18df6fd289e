/*
 * Keeps the given resolvers and a Descriptor-to-ResolvedType cache obtained from the storage
 * manager.
 */
package sam.resolution

import descriptors.Descriptor
import storage.Cache
import storage.StorageManager
import types.ResolvedType

public class SamWithReceiverResolverImpl(
    storageManager: StorageManager,
    samWithReceiverResolvers: Iterable<Any>,
) : SamWithReceiverResolver {
    private val samWithReceiverResolvers: Iterable<Any> = samWithReceiverResolvers
    /**
     * One cache per instance, created once at construction.
     */
    private val resolverCache: Cache<Descriptor, ResolvedType> = storageManager.createCache()
}
