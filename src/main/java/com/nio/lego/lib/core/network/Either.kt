/*
 * Holds one of two values, Left or Right, and fold applies the matching function to the unwrapped
 * value, returning its result as Any.
 */
package com.nio.lego.lib.core.network

import androidx.annotation.Keep

@Keep
sealed class Either<out L, out R> {
    fun isLeft() = this is Left

    fun isRight() = this is Right

    fun <L> left(a: L) = Left(a)

    fun <R> right(b: R) = Right(b)

    fun fold(fnL: (L) -> Any, fnR: (R) -> Any): Any =
            when (this) {
                is Left -> fnL(this.unwrap())
                is Right -> fnR(this.unwrap())
            }

    data class Left<out L>(private val a: L) : Either<L, Nothing>() {
        fun unwrap(): L = a
    }

    data class Right<out R>(private val b: R) : Either<Nothing, R>() {
        fun unwrap(): R = b
    }
}
