package com.lanvevan.app.data;

/**
 * Type of FloatingVideoWindow.stateHolder, a field that nothing sets or reads; no member of it is
 * called anywhere, so it has none.
 */
public class StateHolder {
}
