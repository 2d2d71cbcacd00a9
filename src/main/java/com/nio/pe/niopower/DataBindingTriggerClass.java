/*
 * Empty class whose only content is the BindingBuildInfo annotation.
 */
package com.nio.pe.niopower;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
