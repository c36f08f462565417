package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * Extra data of a PlatformBean push notification; no field of it is read.
 */
@Keep
public class ExtrasEntity implements Serializable {
}
