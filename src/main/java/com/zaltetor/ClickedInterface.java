/*
 * Declares one method, clicked, with no arguments and no result, for implementers to provide.
 */
package com.zaltetor;

public interface ClickedInterface {
    void clicked();
}
