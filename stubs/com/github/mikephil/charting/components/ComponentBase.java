// Stand-in for MPAndroidChart (a chart renderer, not served by a registry): a part of a chart that can be turned off.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    public void setEnabled(boolean enabled) {
    }
}
