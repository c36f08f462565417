package com.lanvevan.app.a.b;

/**
 * Module which provides all required dependencies about presenters
 */
public final class PresenterModule {}
