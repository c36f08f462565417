/*
 * Abstract class that has no members.
 */
package net.belvevo.listener;

public abstract class AdBannerAdapter {
}
