// Stand-in for Cobblemon: a player's PC.
package com.cobblemon.mod.common.api.storage.pc;

import java.util.UUID;

public record PCStore(UUID uuid) {
}
