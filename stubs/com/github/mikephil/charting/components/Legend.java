// Stand-in for MPAndroidChart 3.1's Legend (not drawn).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
