/*
 * A concrete subclass keeps the Panel element type, which erasure would drop from a bare generic
 * list.
 */
package com.quanenix.servicestore.modules.panel.bean;

import java.util.ArrayList;

public class PanelResult extends ArrayList<Panel> {
}
