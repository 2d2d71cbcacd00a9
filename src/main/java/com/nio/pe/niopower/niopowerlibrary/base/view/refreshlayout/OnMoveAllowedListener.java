/*
 * Lets an ignored view claim a move from its raw down and current coordinates.
 */
package com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout;

public interface OnMoveAllowedListener {
    boolean onMoveAllowed(float downRawX, float downRawY, float moveRawX, float moveRawY);
}
