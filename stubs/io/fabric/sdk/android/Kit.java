// Stand-in for Fabric (io.fabric.sdk.android.Kit), which no registry here serves; no crash reporting is done.
package io.fabric.sdk.android;

public abstract class Kit {
}
