/*
 * Marker interface with no members, implemented by SimpleFragment.
 */
package com.quavafen.callmodule.simple.base

interface FragmentVisibility {
}
