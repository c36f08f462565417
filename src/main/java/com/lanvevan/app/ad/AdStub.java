/*
 * Empty final class that declares no fields, constructors or methods.
 */
package com.lanvevan.app.ad;

public final class AdStub {
}
