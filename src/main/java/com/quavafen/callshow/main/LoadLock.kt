/*
 * Declares an empty class; its instances hold no state and expose no methods.
 */
package com.quavafen.callshow.main

class LoadLock
