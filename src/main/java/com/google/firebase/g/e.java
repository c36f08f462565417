/*
 * Exposes the current f settings object through one getter.
 */
package com.google.firebase.g;

public interface e {
    f getConfigSettings();
}
