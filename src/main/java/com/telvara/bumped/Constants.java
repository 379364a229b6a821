package com.telvara.bumped;

/**
 * Utility class to store constants.
 */
public final class Constants {
}
