/*
 * Adds nothing to CheckNode, so its runCheck always returns false.
 */
package com.xm.ark.debug.check;

final class EmptyCheckSecond extends CheckNode {

    EmptyCheckSecond(CheckNode parent) {
        super(parent);
    }

}
