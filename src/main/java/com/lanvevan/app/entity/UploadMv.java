package com.lanvevan.app.entity;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * One item of an UploadPlayList request body; no field of it is set.
 */
@Keep
public class UploadMv implements Serializable {
}
