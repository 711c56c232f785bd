/*
 * Adds nothing to CheckNode, so its runCheck always returns false.
 */
package com.xm.ark.debug.check;

final class EmptyCheckFirst extends CheckNode {
    EmptyCheckFirst(CheckNode parent) {
        super(parent);
    }

}
