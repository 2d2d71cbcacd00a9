/*
 * Declares an empty final class that has no fields, constructors or methods of its own.
 */
package com.nio.pe.niopower.community.article.gridimage;

public final class UGCGridImageBinderKt {
}
