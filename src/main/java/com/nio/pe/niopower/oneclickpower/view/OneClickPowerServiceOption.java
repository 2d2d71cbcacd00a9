/*
 * Mutable holder for the one-click-power service state: error and no-resource flags, two fee
 * packages, a service option list and a nullable business-open flag. It also holds power-mobile
 * package fields. Getters and setters pass values straight through. The static isBusinessOpen
 * treats a missing option as open but a missing flag as closed. @Keep stops shrinking tools from
 * removing or renaming the class.
 */
package com.nio.pe.niopower.oneclickpower.view;

import androidx.annotation.Keep;

import com.nio.pe.niopower.coremodel.oneclickpower.FeePackage;
import com.nio.pe.niopower.coremodel.oneclickpower.ServiceOption;

import java.util.List;

import org.jetbrains.annotations.Nullable;

@Keep
public final class OneClickPowerServiceOption {
    /**
     * Both flags default to false and are set on their own, so both may be true at once.
     */
    private boolean hasError;
    private boolean noResource;
    @Nullable
    private FeePackage pmPackageFee;
    @Nullable
    private FeePackage allPackageFee;
    @Nullable
    private List<ServiceOption> serviceOptionList;
    /**
     * Has three states: null, TRUE or FALSE. The static helper counts null as closed.
     */
    @Nullable
    private Boolean isBusinessOpen;

    public final boolean getHasError() {
        return this.hasError;
    }

    public final void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    public final boolean getNoResource() {
        return this.noResource;
    }

    public final void setNoResource(boolean noResource) {
        this.noResource = noResource;
    }

    @Nullable
    public final FeePackage getPmPackageFee() {
        return this.pmPackageFee;
    }

    public final void setPmPackageFee(@Nullable FeePackage pmPackageFee) {
        this.pmPackageFee = pmPackageFee;
    }

    @Nullable
    public final FeePackage getAllPackageFee() {
        return this.allPackageFee;
    }

    public final void setAllPackageFee(@Nullable FeePackage allPackageFee) {
        this.allPackageFee = allPackageFee;
    }

    @Nullable
    public final List<ServiceOption> getServiceOptionList() {
        return this.serviceOptionList;
    }

    public final void setServiceOptionList(@Nullable List<ServiceOption> serviceOptionList) {
        this.serviceOptionList = serviceOptionList;
    }

    /**
     * Returns the raw Boolean, which may be null, so unboxing it straight into a boolean can throw
     * NullPointerException.
     */
    @Nullable
    public final Boolean isBusinessOpen() {
        return this.isBusinessOpen;
    }

    public final void setBusinessOpen(@Nullable Boolean isBusinessOpen) {
        this.isBusinessOpen = isBusinessOpen;
    }

    /**
     * The price-up text and options of the power-mobile package, and whether that package is
     * offered at a price other than the all-resources one. Nothing fills the first two yet, so
     * they stay null.
     */
    @Nullable
    private String pmPriceUpDesc;
    @Nullable
    private List<PackageOption> pmPackageOption;
    /**
     * Defaults to false and changes only through its setter, whatever pmPackageOption holds.
     */
    private boolean hasPmPackageOption;

    @Nullable
    public final String getPmPriceUpDesc() {
        return this.pmPriceUpDesc;
    }

    @Nullable
    public final List<PackageOption> getPmPackageOption() {
        return this.pmPackageOption;
    }

    public final boolean getHasPmPackageOption() {
        return this.hasPmPackageOption;
    }

    public final void setHasPmPackageOption(boolean hasPmPackageOption) {
        this.hasPmPackageOption = hasPmPackageOption;
    }

    /**
     * For example, a null option gives true, a null flag gives false, FALSE gives false and TRUE
     * gives true.
     */
    public static boolean isBusinessOpen(@Nullable OneClickPowerServiceOption option) {
        return option == null || Boolean.TRUE.equals(option.isBusinessOpen);
    }

    /**
     * Nothing in this class assigns priceUpRatio, so an instance created with new reports 0.0.
     */
    public static final class PackageOption {
        private double priceUpRatio;

        public final double getPriceUpRatio() {
            return this.priceUpRatio;
        }
    }
}
