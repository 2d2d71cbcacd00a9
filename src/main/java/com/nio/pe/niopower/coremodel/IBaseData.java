/*
 * Contract for models that expose an integer kind through getType.
 */
package com.nio.pe.niopower.coremodel;

public interface IBaseData {
    int getType();
}
