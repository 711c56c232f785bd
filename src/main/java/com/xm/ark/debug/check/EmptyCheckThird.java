/*
 * Adds nothing to CheckNode, so its runCheck always returns false.
 */
package com.xm.ark.debug.check;

final class EmptyCheckThird extends CheckNode {
    EmptyCheckThird(CheckNode parent) {
        super(parent);
    }

}
