/*
 * Deprecated empty abstract class; it declares no members at all.
 */
package com.lanvevan.app.ad;

@Deprecated
public abstract class AdProvider {
}
