/*
 * Declares an empty package-private class with no members or behaviour.
 */
package com.xm.ark.debug;

class DebugStub {
}
