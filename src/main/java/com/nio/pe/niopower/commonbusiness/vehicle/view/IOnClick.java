/*
 * Callback that receives the position of a clicked item.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view;

public interface IOnClick {
    void onClick(int position);
}
