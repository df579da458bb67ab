// Stand-in for Cobblemon's JEI plugin: holds the JEI runtime once JEI has handed it over.
package com.cobblemon.mod.common.integration.jei;

import mezz.jei.api.runtime.JeiRuntime;

public class CobblemonJeiPlugin {
    public static final Companion Companion = new Companion();

    public static class Companion {
        private JeiRuntime jeiRuntime;

        public JeiRuntime getJeiRuntime() { return jeiRuntime; }
        public void setJeiRuntime(JeiRuntime jeiRuntime) { this.jeiRuntime = jeiRuntime; }
    }
}
