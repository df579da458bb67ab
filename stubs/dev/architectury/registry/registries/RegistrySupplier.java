// Stand-in for Architectury: a registered entry, given once its register has registered it.
package dev.architectury.registry.registries;

import java.util.function.Supplier;

public interface RegistrySupplier<T> extends Supplier<T> {
}
