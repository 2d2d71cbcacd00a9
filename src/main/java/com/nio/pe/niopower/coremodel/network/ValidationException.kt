/*
 * Exception whose error message is set only by the constructor.
 */
package com.nio.pe.niopower.coremodel.network

class ValidationException(errorMessage: String) : Exception() {
    var errorMessage: String? = errorMessage
        private set
}
