// Stand-in for Play services' Result (obfuscated com.google.android.gms.common.api.j).
package com.google.android.gms.common.api;

public interface j {
    Status getStatus();
}
