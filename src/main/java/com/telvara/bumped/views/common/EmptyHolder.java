/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.telvara.bumped.views.common;

class EmptyHolder {
}
