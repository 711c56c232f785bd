/*
 * Declares an empty package-private marker interface with no methods.
 */
package com.xm.ark.adcore.ad.loader;

interface AdLoadMarker {
}
