package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The playlist part of an UploadPlayList request body; no field of it is set.
 */
@Keep
public class UploadMenu implements Serializable {
}
