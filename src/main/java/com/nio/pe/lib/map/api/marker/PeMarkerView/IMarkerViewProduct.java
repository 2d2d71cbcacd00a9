package com.nio.pe.lib.map.api.marker.PeMarkerView;

import android.content.Context;
import android.view.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMarkerViewProduct {
    @NotNull
    View createClusterView(@NotNull Context context, @Nullable IMarkerViewData iMarkerViewData) throws InterruptedException;

    @NotNull
    View createMarkerView(@NotNull Context context, @Nullable IMarkerViewData iMarkerViewData) throws InterruptedException;

    @NotNull
    View openMarkerView(@NotNull Context context, @Nullable String str, @Nullable IMarkerViewData iMarkerViewData) throws InterruptedException;

    final class DefaultImpls {
        /**
         * Fills in omitted arguments. Bit 2 in mask marks str as omitted, and a non-null superCall always
         * throws.
         */
        public static View openMarkerView(IMarkerViewProduct iMarkerViewProduct, Context context, String str, IMarkerViewData iMarkerViewData, int mask, Object superCall) throws InterruptedException {
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: productOpenMarkerView");
            }
            // For example, mask = 2 passes null instead of str, while mask = 0 passes str unchanged.
            return iMarkerViewProduct.openMarkerView(context, (mask & 2) != 0 ? null : str, iMarkerViewData);
        }
    }

}
