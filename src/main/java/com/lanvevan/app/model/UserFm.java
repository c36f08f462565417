package com.lanvevan.app.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The user part of a UserFMInfo; no field of it is read.
 */
@Keep
public class UserFm implements Serializable {
}
