/*
 * Empty abstract base that leaves getType from IBaseData to subclasses.
 */
package com.nio.pe.niopower.coremodel;

public abstract class BaseData implements IBaseData {
}
