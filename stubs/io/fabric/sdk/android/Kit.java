// Stand-in for io.fabric.sdk.android.Kit: a Fabric SDK component (Crashlytics is one).
package io.fabric.sdk.android;

/**
 * This Kit has no abstract methods; the real Kit requires subclasses to implement getIdentifier,
 * getVersion and doInBackground.
 */
public abstract class Kit {
}
