// Stand-in for Minecraft 1.21.1 (a host): the render transform stack; nothing is rendered here.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {}
    public void popPose() {}
    public void translate(double x, double y, double z) {}
}
