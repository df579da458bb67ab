// Stand-in for NeoForge (the loader): posted on the mod bus for the client's setup.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

public class FMLClientSetupEvent extends Event {
}
