/*
 * Declares an empty final class with no fields or methods.
 */
package com.nio.pe.niopower.community.article.gridimage;

public final class ActionButtonBinderKt {

}
